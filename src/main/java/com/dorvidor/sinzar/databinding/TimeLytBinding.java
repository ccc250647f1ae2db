/*
 * Holds typed references to the views of the time_lyt screen and a bindable TimesFragment variable
 * named my. It provides static factories that inflate that layout or bind an existing view. The
 * views include an intro section with its own surface, image and two text buttons, and a main
 * section with a pager, a tab slider, a year range gallery, a video view and several icon-and-text
 * buttons. A concrete subclass implements setMy and fills every view through the constructor,
 * while this class only stores them and returns the variable.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bytedance.playerkit.player.playback.VideoView;
import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.fragment.TimesFragment;
import com.dorvidor.sinzar.view.GalleryView;
import com.dorvidor.sinzar.view.TabSlider;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public abstract class TimeLytBinding extends ViewDataBinding {
  /**
   * The field has the same simple name as its type; Java tells them apart by context, so
   * QMUIFrameLayout still works as a type name in declarations here.
   */
  @NonNull
  public final QMUIFrameLayout QMUIFrameLayout;

  @NonNull
  public final AppCompatImageView appCompatImageView2;

  @NonNull
  public final AppCompatImageView bgImg;

  @NonNull
  public final UIText btnIntroClose;

  @NonNull
  public final UIText btnIntroOk;

  @NonNull
  public final UIText catTv;

  @NonNull
  public final QMUILinearLayout detailBtn;

  @NonNull
  public final QMUILinearLayout hartBtn;

  @NonNull
  public final ImageView hartImg;

  @NonNull
  public final UIText hartTv;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final AppCompatImageView imgIntro;

  @NonNull
  public final LinearLayout infoBox;

  @NonNull
  public final ConstraintLayout introBox;

  @NonNull
  public final QMUIFrameLayout introMsgBox;

  @NonNull
  public final SurfaceView introPlayer;

  @NonNull
  public final QMUILinearLayout kutimanBtn;

  @NonNull
  public final ImageView kutimanImg;

  @NonNull
  public final UIText kutimanNumTv;

  @NonNull
  public final UIText kutimanTv;

  @NonNull
  public final AppCompatImageView leftImg;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final VideoView player;

  @NonNull
  public final QMUILinearLayout shareBtn;

  /**
   * status is typed only as View, so callers get no widget-specific methods from it.
   */
  @NonNull
  public final View status;

  @NonNull
  public final TabSlider tabView;

  @NonNull
  public final AppCompatImageView titleImg;

  @NonNull
  public final UIText titleTv;

  @NonNull
  public final UIText tvIntroMsg;

  @NonNull
  public final GalleryView yearRangeView;

  @Bindable
  protected TimesFragment mMy;

  /**
   * Thirty view parameters are passed by position, and many share a type, for example eleven
   * UIText and six AppCompatImageView. A caller that swaps two same-typed arguments compiles
   * cleanly but wires the wrong view, so the order must match the assignments below.
   */
  protected TimeLytBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIFrameLayout QMUIFrameLayout, AppCompatImageView appCompatImageView2,
      AppCompatImageView bgImg, UIText btnIntroClose, UIText btnIntroOk, UIText catTv,
      QMUILinearLayout detailBtn, QMUILinearLayout hartBtn, ImageView hartImg, UIText hartTv,
      ImageView imageView, AppCompatImageView imgIntro, LinearLayout infoBox,
      ConstraintLayout introBox, QMUIFrameLayout introMsgBox, SurfaceView introPlayer,
      QMUILinearLayout kutimanBtn, ImageView kutimanImg, UIText kutimanNumTv, UIText kutimanTv,
      AppCompatImageView leftImg, ViewPager2 pager, VideoView player,
      QMUILinearLayout shareBtn, View status, TabSlider tabView,
      AppCompatImageView titleImg, UIText titleTv, UIText tvIntroMsg,
      GalleryView yearRangeView) {
    // The parent is built first, so the fields below are still unset while its constructor runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.QMUIFrameLayout = QMUIFrameLayout;
    this.appCompatImageView2 = appCompatImageView2;
    this.bgImg = bgImg;
    this.btnIntroClose = btnIntroClose;
    this.btnIntroOk = btnIntroOk;
    this.catTv = catTv;
    this.detailBtn = detailBtn;
    this.hartBtn = hartBtn;
    this.hartImg = hartImg;
    this.hartTv = hartTv;
    this.imageView = imageView;
    this.imgIntro = imgIntro;
    this.infoBox = infoBox;
    this.introBox = introBox;
    this.introMsgBox = introMsgBox;
    this.introPlayer = introPlayer;
    this.kutimanBtn = kutimanBtn;
    this.kutimanImg = kutimanImg;
    this.kutimanNumTv = kutimanNumTv;
    this.kutimanTv = kutimanTv;
    this.leftImg = leftImg;
    this.pager = pager;
    this.player = player;
    this.shareBtn = shareBtn;
    this.status = status;
    this.tabView = tabView;
    this.titleImg = titleImg;
    this.titleTv = titleTv;
    this.tvIntroMsg = tvIntroMsg;
    this.yearRangeView = yearRangeView;
  }

  /**
   * Left to the subclass, which decides how the new value is stored and whether a rebind is
   * requested.
   */
  public abstract void setMy(@Nullable TimesFragment my);

  @Nullable
  public TimesFragment getMy() {
    // Returns whatever mMy currently holds; this is null until a value has been assigned.
    return mMy;
  }

  @NonNull
  public static TimeLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // Uses DataBindingUtil's default component, so it matches the deprecated overload given that
    // component.
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TimeLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    // root supplies layout params, and attachToParent decides whether the inflated tree is added
    // to it.
    return ViewDataBinding.<TimeLytBinding>inflateInternal(inflater, R.layout.time_lyt, root, attachToParent, component);
  }

  @NonNull
  public static TimeLytBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TimeLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the root in a
    // container.
    return ViewDataBinding.<TimeLytBinding>inflateInternal(inflater, R.layout.time_lyt, null, false, component);
  }

  public static TimeLytBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TimeLytBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a time_lyt inflation for the cast to succeed.
    return (TimeLytBinding)bind(component, view, R.layout.time_lyt);
  }
}
