/*
 * Declares the typed view fields for the kino_big_faragment data-binding layout and the static
 * ways to create one. The concrete subclass that fills the fields is chosen by the data binding
 * runtime from the layout ID. The non-deprecated inflate and bind forms pass DataBindingUtil's
 * default component to the deprecated overloads. Every path therefore ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.kino_big_faragment.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.view.TabSlider;
import com.github.mmin18.widget.RealtimeBlurView;

public abstract class KinoBigFaragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bgBox;

  @NonNull
  public final RealtimeBlurView blurView;

  @NonNull
  public final LottieAnimationView logoAnimImg;

  @NonNull
  public final ImageView logoImg;

  @NonNull
  public final LottieAnimationView modeAnimImg;

  @NonNull
  public final ImageView searchImg;

  @NonNull
  public final FrameLayout statusView;

  @NonNull
  public final TabSlider tabView;

  @NonNull
  public final UIText titleTv;

  @NonNull
  public final ViewPager2 vp;

  /**
   * Protected because only a generated implementation supplies the views; _localFieldCount is the
   * number of observable fields the binding tracks and is handed straight to ViewDataBinding.
   */
  protected KinoBigFaragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bgBox, RealtimeBlurView blurView, LottieAnimationView logoAnimImg,
      ImageView logoImg, LottieAnimationView modeAnimImg, ImageView searchImg,
      FrameLayout statusView, TabSlider tabView, UIText titleTv, ViewPager2 vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgBox = bgBox;
    this.blurView = blurView;
    this.logoAnimImg = logoAnimImg;
    this.logoImg = logoImg;
    this.modeAnimImg = modeAnimImg;
    this.searchImg = searchImg;
    this.statusView = statusView;
    this.tabView = tabView;
    this.titleTv = titleTv;
    this.vp = vp;
  }

  @NonNull
  public static KinoBigFaragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated overload, with the default binding component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KinoBigFaragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root and returns the binding created for it;
    // attachToRoot decides whether the new view is added to root.
    return ViewDataBinding.<KinoBigFaragmentBinding>inflateInternal(inflater, R.layout.kino_big_faragment, root, attachToRoot, component);
  }

  @NonNull
  public static KinoBigFaragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the default component is used.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KinoBigFaragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the view is inflated without a parent and stays detached.
    return ViewDataBinding.<KinoBigFaragmentBinding>inflateInternal(inflater, R.layout.kino_big_faragment, null, false, component);
  }

  public static KinoBigFaragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static KinoBigFaragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime picks the binding class from the layout ID passed here, so the cast holds only
    // for a view inflated from kino_big_faragment.
    return (KinoBigFaragmentBinding)bind(component, view, R.layout.kino_big_faragment);
  }
}
