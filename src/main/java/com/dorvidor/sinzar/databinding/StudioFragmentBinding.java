/*
 * Holds typed references to the views of the studio_fragment layout and creates them either by
 * inflating that layout or by binding a view that is already inflated. Every inflate and bind
 * overload ends in a ViewDataBinding helper with R.layout.studio_fragment, which builds the
 * concrete subclass that fills the final fields through the protected constructor. The overloads
 * without a component argument pass DataBindingUtil's default component, so callers normally use
 * those and not the deprecated ones.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.view.TabSlider;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Abstract so that only a subclass such as StudioFragmentBindingImpl, which knows where each view
 * sits in the inflated tree, can supply the view references; callers see only these fields.
 */
public abstract class StudioFragmentBinding extends ViewDataBinding {
  @NonNull
  public final UIText actorTitleTv;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout circleBtn;

  @NonNull
  public final LinearLayout collectBtn;

  @NonNull
  public final ImageView collectImg;

  @NonNull
  public final FrameLayout desBox;

  @NonNull
  public final UIText desTv;

  @NonNull
  public final LinearLayout downStateBox;

  /**
   * In StudioFragmentBindingImpl this box is also the parent of an included layout, bound there as
   * an EmptyDetailBinding.
   */
  @NonNull
  public final NestedScrollView emptyBox;

  @NonNull
  public final LinearLayout headerBox;

  @NonNull
  public final LinearLayout headerCountBox;

  @NonNull
  public final UIText headerTotalCountTv;

  @NonNull
  public final UIText headerTv;

  @NonNull
  public final CollapsingToolbarLayout infoCollapsing;

  @NonNull
  public final ImageView infoDownStateImg;

  @NonNull
  public final ImageView leftImg;

  @NonNull
  public final RecyclerView mRec;

  @NonNull
  public final ImageView playMuteImg;

  @NonNull
  public final FrameLayout playerBox;

  @NonNull
  public final LinearLayout recBox;

  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final FrameLayout statusView;

  @NonNull
  public final TabSlider tabSlider;

  @NonNull
  public final Toolbar tmpToolbar;

  @NonNull
  public final ImageView topImg;

  @NonNull
  public final LinearLayout topInfoBox;

  @NonNull
  public final ImageView topWordImg;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View ttsPlay;

  @NonNull
  public final AppCompatImageView ttsPlayImg;

  @NonNull
  public final LottieAnimationView ttsPlayLottie;

  @NonNull
  public final LinearLayout wechatBtn;

  @NonNull
  public final ImageView zhuijiImg;

  @NonNull
  public final LinearLayout zhuijuBtn;

  /**
   * Each view argument is stored once in a final field, and the order of the parameters must match
   * the order in which the subclass passes its looked-up views. _localFieldCount tells
   * ViewDataBinding how many observable fields to watch; StudioFragmentBindingImpl passes 0.
   */
  protected StudioFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UIText actorTitleTv, AppBarLayout appBar, LinearLayout circleBtn, LinearLayout collectBtn,
      ImageView collectImg, FrameLayout desBox, UIText desTv, LinearLayout downStateBox,
      NestedScrollView emptyBox, LinearLayout headerBox, LinearLayout headerCountBox,
      UIText headerTotalCountTv, UIText headerTv, CollapsingToolbarLayout infoCollapsing,
      ImageView infoDownStateImg, ImageView leftImg, RecyclerView mRec, ImageView playMuteImg,
      FrameLayout playerBox, LinearLayout recBox, SmartRefreshLayout refreshView,
      FrameLayout statusView, TabSlider tabSlider, Toolbar tmpToolbar, ImageView topImg,
      LinearLayout topInfoBox, ImageView topWordImg, View ttsPlay, AppCompatImageView ttsPlayImg,
      LottieAnimationView ttsPlayLottie, LinearLayout wechatBtn, ImageView zhuijiImg,
      LinearLayout zhuijuBtn) {
    // Java requires the super call first, so the base binding state, including the root view,
    // exists before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.actorTitleTv = actorTitleTv;
    this.appBar = appBar;
    this.circleBtn = circleBtn;
    this.collectBtn = collectBtn;
    this.collectImg = collectImg;
    this.desBox = desBox;
    this.desTv = desTv;
    this.downStateBox = downStateBox;
    this.emptyBox = emptyBox;
    this.headerBox = headerBox;
    this.headerCountBox = headerCountBox;
    this.headerTotalCountTv = headerTotalCountTv;
    this.headerTv = headerTv;
    this.infoCollapsing = infoCollapsing;
    this.infoDownStateImg = infoDownStateImg;
    this.leftImg = leftImg;
    this.mRec = mRec;
    this.playMuteImg = playMuteImg;
    this.playerBox = playerBox;
    this.recBox = recBox;
    this.refreshView = refreshView;
    this.statusView = statusView;
    this.tabSlider = tabSlider;
    this.tmpToolbar = tmpToolbar;
    this.topImg = topImg;
    this.topInfoBox = topInfoBox;
    this.topWordImg = topWordImg;
    this.ttsPlay = ttsPlay;
    this.ttsPlayImg = ttsPlayImg;
    this.ttsPlayLottie = ttsPlayLottie;
    this.wechatBtn = wechatBtn;
    this.zhuijiImg = zhuijiImg;
    this.zhuijuBtn = zhuijuBtn;
  }

  @NonNull
  public static StudioFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added to root; when it is false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudioFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil and returns the binding created
    // for its root; the component is handed to that binding.
    return ViewDataBinding.<StudioFragmentBinding>inflateInternal(inflater, R.layout.studio_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static StudioFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root-level layout parameters are not applied until
    // the view is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudioFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the new view is neither attached nor given a parent's layout
    // parameters.
    return ViewDataBinding.<StudioFragmentBinding>inflateInternal(inflater, R.layout.studio_fragment, null, false, component);
  }

  /**
   * Used when the layout was inflated elsewhere; the view must be the root of studio_fragment.
   */
  public static StudioFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudioFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id matching this binding type; a view from another layout
    // would not yield a StudioFragmentBinding.
    return (StudioFragmentBinding)bind(component, view, R.layout.studio_fragment);
  }
}
