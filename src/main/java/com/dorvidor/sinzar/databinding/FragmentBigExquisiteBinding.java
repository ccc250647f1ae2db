/*
 * Declares the typed view holder for the fragment_big_exquisite layout: six public fields point at
 * its blur view, tab slider, pager, search image, status area and title. No binding variable is
 * declared, so the class only stores the views a subclass passes to the constructor. The inflate
 * and bind overloads all lead to ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_big_exquisite, and they use DataBindingUtil.getDefaultComponent() when no
 * component is given.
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

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.view.TabSlider;
import com.github.mmin18.widget.RealtimeBlurView;

public abstract class FragmentBigExquisiteBinding extends ViewDataBinding {
  @NonNull
  public final RealtimeBlurView blurView;

  @NonNull
  public final TabSlider exquisiteTab;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ImageView searchImg;

  @NonNull
  public final FrameLayout statusView;

  @NonNull
  public final UIText titleTv;

  /**
   * The views arrive already located and cast by a subclass; _localFieldCount is the number of
   * observable objects the base class may watch.
   */
  protected FragmentBigExquisiteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RealtimeBlurView blurView, TabSlider exquisiteTab, ViewPager2 pager, ImageView searchImg,
      FrameLayout statusView, UIText titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blurView = blurView;
    this.exquisiteTab = exquisiteTab;
    this.pager = pager;
    this.searchImg = searchImg;
    this.statusView = statusView;
    this.titleTv = titleTv;
  }

  @NonNull
  public static FragmentBigExquisiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBigExquisiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, a non-null root only supplies layout parameters.
    return ViewDataBinding.<FragmentBigExquisiteBinding>inflateInternal(inflater, R.layout.fragment_big_exquisite, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBigExquisiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBigExquisiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root gets no container layout parameters and stays detached.
    return ViewDataBinding.<FragmentBigExquisiteBinding>inflateInternal(inflater, R.layout.fragment_big_exquisite, null, false, component);
  }

  public static FragmentBigExquisiteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBigExquisiteBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view already inflated from this layout; the cast narrows the general ViewDataBinding
    // that the base bind returns.
    return (FragmentBigExquisiteBinding)bind(component, view, R.layout.fragment_big_exquisite);
  }
}
