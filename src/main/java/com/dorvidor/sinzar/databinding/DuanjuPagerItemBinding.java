/*
 * Exposes the views of the duanju_pager_item layout as final typed fields: a RelativeLayout named
 * rootView, a FrameLayout named videoBox, an AppCompatImageView named imgThumb, a
 * LottieAnimationView and a plain View named bottomView. Callers create it through the static
 * inflate overloads, which build the tree from R.layout.duanju_pager_item, or wrap an existing
 * tree with bind. Each path ends in ViewDataBinding and returns the concrete subclass that fills
 * the fields.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dorvidor.sinzar.R;

@SuppressWarnings("unused")
public abstract class DuanjuPagerItemBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so callers get only the base View methods without a cast.
   */
  @NonNull
  public final View bottomView;

  @NonNull
  public final AppCompatImageView imgThumb;

  @NonNull
  public final LottieAnimationView lottieLoading;

  /**
   * An ordinary field filled by the subclass; ViewDataBinding's getRoot() is a separate accessor
   * for the inflated root.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout videoBox;

  /**
   * Parameters come in field-name order, which the subclass must match when it passes its mapped
   * views.
   */
  protected DuanjuPagerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomView, AppCompatImageView imgThumb, LottieAnimationView lottieLoading,
      RelativeLayout rootView, FrameLayout videoBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomView = bottomView;
    this.imgThumb = imgThumb;
    this.lottieLoading = lottieLoading;
    this.rootView = rootView;
    this.videoBox = videoBox;
  }

  /**
   * Passing a parent with attachToRoot false lets the root take that parent's layout params
   * without being added to it.
   */
  @NonNull
  public static DuanjuPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DuanjuPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DuanjuPagerItemBinding>inflateInternal(inflater, R.layout.duanju_pager_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static DuanjuPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DuanjuPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DuanjuPagerItemBinding>inflateInternal(inflater, R.layout.duanju_pager_item, null, false, component);
  }

  /**
   * Returns the binding already attached to view if there is one; otherwise builds one for
   * duanju_pager_item.
   */
  @NonNull
  public static DuanjuPagerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component; the cast narrows the base type returned by ViewDataBinding.bind.
   */
  @Deprecated
  @NonNull
  public static DuanjuPagerItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (DuanjuPagerItemBinding)bind(component, view, R.layout.duanju_pager_item);
  }
}
