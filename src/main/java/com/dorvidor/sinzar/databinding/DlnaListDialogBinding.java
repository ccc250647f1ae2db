/*
 * Abstract data-binding holder for the dlna list dialog layout. It exposes four named views as
 * final fields that a concrete subclass fills in. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.dlna_list_dialog. When the
 * caller gives no component, DataBindingUtil's default component is used instead.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dorvidor.sinzar.R;

public abstract class DlnaListDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout dlnaBox;

  @NonNull
  public final LottieAnimationView loadingView;

  @NonNull
  public final ImageView refreshImg;

  @NonNull
  public final FrameLayout stateBox;

  /**
   * The fields are set once here and never reassigned. _localFieldCount tells the superclass how
   * many observable fields the subclass tracks.
   */
  protected DlnaListDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout dlnaBox, LottieAnimationView loadingView, ImageView refreshImg,
      FrameLayout stateBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dlnaBox = dlnaBox;
    this.loadingView = loadingView;
    this.refreshImg = refreshImg;
    this.stateBox = stateBox;
  }

  @NonNull
  public static DlnaListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This forwards to the component overload with the process-wide default component, so callers
    // never need to pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlnaListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, typed through the generic
    // argument.
    return ViewDataBinding.<DlnaListDialogBinding>inflateInternal(inflater, R.layout.dlna_list_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static DlnaListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlnaListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent and left detached, so the caller must add
    // binding.getRoot() to a container itself.
    return ViewDataBinding.<DlnaListDialogBinding>inflateInternal(inflater, R.layout.dlna_list_dialog, null, false, component);
  }

  public static DlnaListDialogBinding bind(@NonNull View view) {
    // This binds an already-inflated view from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlnaListDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The component is passed through as Object, and the library's result is cast to this type.
    return (DlnaListDialogBinding)bind(component, view, R.layout.dlna_list_dialog);
  }
}
