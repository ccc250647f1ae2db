/*
 * Declares the data-binding base for the collection_fragment layout: thirty public final view
 * references that a concrete subclass fills through the protected constructor. Instances come from
 * the static inflate and bind methods, which hand the layout resource to ViewDataBinding's
 * internal inflation or binding and cast the result to this type. The overloads without a
 * component argument pass DataBindingUtil's default component into the deprecated overloads that
 * take one.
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

public abstract class CollectionFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout bigBox;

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
   * A NestedScrollView here, whereas the list fragment binding's emptyBox is a FrameLayout.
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
  public final LinearLayout jubaoBtn;

  @NonNull
  public final ImageView leftImg;

  @NonNull
  public final LinearLayout listBox;

  @NonNull
  public final RecyclerView mRec;

  @NonNull
  public final ImageView playMuteImg;

  @NonNull
  public final FrameLayout playerBox;

  @NonNull
  public final FrameLayout statusView;

  @NonNull
  public final TabSlider tabSlider;

  @NonNull
  public final Toolbar tmpToolbar;

  @NonNull
  public final ImageView topImg;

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

  /**
   * Views arrive already found, and each is assigned to the field of the same position in this
   * parameter list. A subclass must pass them in exactly this order. _localFieldCount is the
   * number of observable fields the subclass tracks.
   */
  protected CollectionFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, LinearLayout bigBox, LinearLayout circleBtn, LinearLayout collectBtn,
      ImageView collectImg, FrameLayout desBox, UIText desTv, LinearLayout downStateBox,
      NestedScrollView emptyBox, LinearLayout headerBox, LinearLayout headerCountBox,
      UIText headerTotalCountTv, UIText headerTv, CollapsingToolbarLayout infoCollapsing,
      ImageView infoDownStateImg, LinearLayout jubaoBtn, ImageView leftImg, LinearLayout listBox,
      RecyclerView mRec, ImageView playMuteImg, FrameLayout playerBox, FrameLayout statusView,
      TabSlider tabSlider, Toolbar tmpToolbar, ImageView topImg, ImageView topWordImg, View ttsPlay,
      AppCompatImageView ttsPlayImg, LottieAnimationView ttsPlayLottie, LinearLayout wechatBtn) {
    // The base class records the component, root and field count before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.bigBox = bigBox;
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
    this.jubaoBtn = jubaoBtn;
    this.leftImg = leftImg;
    this.listBox = listBox;
    this.mRec = mRec;
    this.playMuteImg = playMuteImg;
    this.playerBox = playerBox;
    this.statusView = statusView;
    this.tabSlider = tabSlider;
    this.tmpToolbar = tmpToolbar;
    this.topImg = topImg;
    this.topWordImg = topWordImg;
    this.ttsPlay = ttsPlay;
    this.ttsPlayImg = ttsPlayImg;
    this.ttsPlayLottie = ttsPlayLottie;
    this.wechatBtn = wechatBtn;
  }

  @NonNull
  public static CollectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CollectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates collection_fragment into root, attaching only when attachToRoot is
    // true, and returns the binding for the new tree.
    return ViewDataBinding.<CollectionFragmentBinding>inflateInternal(inflater, R.layout.collection_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CollectionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CollectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the inflated tree stays detached and gets no parent layout
    // params.
    return ViewDataBinding.<CollectionFragmentBinding>inflateInternal(inflater, R.layout.collection_fragment, null, false, component);
  }

  public static CollectionFragmentBinding bind(@NonNull View view) {
    // The view must be the root of an inflated collection_fragment layout, because the lookup
    // below is keyed on that layout ID.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollectionFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind resolves the binding for this layout on the given view; the
    // result is cast to the abstract type.
    return (CollectionFragmentBinding)bind(component, view, R.layout.collection_fragment);
  }
}
