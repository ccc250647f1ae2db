/*
 * Declares typed references to the activity_bug views and the static ways to obtain them. The
 * inflate overloads load R.layout.activity_bug through ViewDataBinding.inflateInternal, and bind
 * wraps a view that has already been inflated. Either way the result is an ActivityBugBindingImpl
 * whose constructor fills the final fields. Callers then read views such as btnClose, tvMessage or
 * progress directly instead of finding them by id.
 */
package com.dorvidor.dict.netdiag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dorvidor.base.MaxHeightScrollView;
import com.dorvidor.base.UIText;
import com.dorvidor.dict.netdiag.R;

/**
 * Abstract, so that locating the views is left to ActivityBugBindingImpl; each of the fourteen
 * final fields is assigned exactly once in the constructor.
 */
public abstract class ActivityBugBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatImageView btnCopyImg;

  @NonNull
  public final UIText btnTv;

  @NonNull
  public final UIText currentCount;

  @NonNull
  public final LottieAnimationView img;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final MaxHeightScrollView mScroll;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final UIText totalCount;

  @NonNull
  public final UIText tvMessage;

  @NonNull
  public final LinearLayout tvOk;

  @NonNull
  public final UIText tvTitile;

  /**
   * Root of the layout: the subclass passes bindings[0], the root slot, to this parameter.
   */
  @NonNull
  public final ConstraintLayout weihuBox;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; ActivityBugBindingImpl
   * passes 0.
   */
  protected ActivityBugBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnClose, AppCompatImageView btnCopyImg, UIText btnTv,
      UIText currentCount, LottieAnimationView img, LinearLayout linearLayout,
      MaxHeightScrollView mScroll, ProgressBar progress, ProgressBar progressView,
      UIText totalCount, UIText tvMessage, LinearLayout tvOk, UIText tvTitile,
      ConstraintLayout weihuBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnCopyImg = btnCopyImg;
    this.btnTv = btnTv;
    this.currentCount = currentCount;
    this.img = img;
    this.linearLayout = linearLayout;
    this.mScroll = mScroll;
    this.progress = progress;
    this.progressView = progressView;
    this.totalCount = totalCount;
    this.tvMessage = tvMessage;
    this.tvOk = tvOk;
    this.tvTitile = tvTitile;
    this.weihuBox = weihuBox;
  }

  /**
   * Uses the default DataBindingComponent; as with LayoutInflater, attachToRoot true adds the
   * inflated layout to root.
   */
  @NonNull
  public static ActivityBugBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The two inflate chains both end in inflateInternal with R.layout.activity_bug, so this class
   * always inflates that one layout.
   */
  @Deprecated
  @NonNull
  public static ActivityBugBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBugBinding>inflateInternal(inflater, R.layout.activity_bug, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so LayoutInflater applies no parent layout
   * params and the view is attached nowhere.
   */
  @NonNull
  public static ActivityBugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBugBinding>inflateInternal(inflater, R.layout.activity_bug, null, false, component);
  }

  /**
   * For a view that was inflated elsewhere from activity_bug; its root tag must be
   * "layout/activity_bug_0" or DataBinderMapperImpl throws.
   */
  public static ActivityBugBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds because the mapper builds ActivityBugBindingImpl for this layout id.
   */
  @Deprecated
  public static ActivityBugBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBugBinding)bind(component, view, R.layout.activity_bug);
  }
}
