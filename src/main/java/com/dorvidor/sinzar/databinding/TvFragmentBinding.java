/*
 * Declares the typed view references of a data-bound screen layout, as an abstract ViewDataBinding
 * that a concrete subclass fills through the protected constructor. The layout includes a
 * ConstraintLayout grid of guidelines, two video views of different types, a looping channel list,
 * wave views, a text clock, and button and image views. Every static inflate overload ends in
 * ViewDataBinding.inflateInternal with the tv_fragment layout, and both bind overloads end in
 * ViewDataBinding.bind. Each factory uses either the component the caller supplies or
 * DataBindingUtil.getDefaultComponent(). The object returned is cast to this abstract type, so
 * callers reach the views only through these public final fields.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.playerkit.player.playback.VideoView;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.view.MyWaveView;
import com.dorvidor.sinzar.view.RLoopRecyclerView;
import com.dorvidor.sinzar.view.ScaleTextView;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class TvFragmentBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final AppCompatImageView appCompatImageView4;

  @NonNull
  public final AppCompatImageView bgImg;

  @NonNull
  public final ConstraintLayout bigBox;

  @NonNull
  public final AppCompatImageView catImg;

  @NonNull
  public final AppCompatImageView channelImg;

  @NonNull
  public final AppCompatImageView channelLED;

  /**
   * channelLightFrame is typed as a plain View, so only View methods are reachable on it without a
   * cast.
   */
  @NonNull
  public final View channelLightFrame;

  /**
   * Typed as the project's RLoopRecyclerView, so its own methods are reachable without a cast.
   */
  @NonNull
  public final RLoopRecyclerView channelRec;

  @NonNull
  public final QMUIFrameLayout controlBtn;

  @NonNull
  public final AppCompatImageView controlLED;

  @NonNull
  public final AppCompatImageView errtvImg;

  @NonNull
  public final AppCompatImageView fullScreenBtnLight;

  @NonNull
  public final AppCompatImageView fullScreenBtnNoLight;

  @NonNull
  public final AppCompatImageView fullScreenLightFrame;

  /**
   * The guideline fields follow the layout's ids, which are not consecutive: guideline2 is
   * followed by guideline25, and guideline53 is absent. The names are sorted as strings, which is
   * why guideline3 comes after guideline29 and guideline6 comes last.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline25;

  @NonNull
  public final Guideline guideline26;

  @NonNull
  public final Guideline guideline27;

  @NonNull
  public final Guideline guideline28;

  @NonNull
  public final Guideline guideline29;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline30;

  @NonNull
  public final Guideline guideline31;

  @NonNull
  public final Guideline guideline32;

  @NonNull
  public final Guideline guideline33;

  @NonNull
  public final Guideline guideline34;

  @NonNull
  public final Guideline guideline35;

  @NonNull
  public final Guideline guideline36;

  @NonNull
  public final Guideline guideline37;

  @NonNull
  public final Guideline guideline38;

  @NonNull
  public final Guideline guideline39;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline40;

  @NonNull
  public final Guideline guideline41;

  @NonNull
  public final Guideline guideline42;

  @NonNull
  public final Guideline guideline43;

  @NonNull
  public final Guideline guideline44;

  @NonNull
  public final Guideline guideline45;

  @NonNull
  public final Guideline guideline46;

  @NonNull
  public final Guideline guideline47;

  @NonNull
  public final Guideline guideline48;

  @NonNull
  public final Guideline guideline49;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline50;

  @NonNull
  public final Guideline guideline51;

  @NonNull
  public final Guideline guideline52;

  @NonNull
  public final Guideline guideline54;

  @NonNull
  public final Guideline guideline6;

  /**
   * micBtn, pgDownBtn, pgUpBtn, playStopBtn, powerBtn, volumeDownBtn and volumeUpBtn are all plain
   * Views. Their images are held in separate AppCompatImageView fields such as micImg and
   * powerImg.
   */
  @NonNull
  public final View micBtn;

  @NonNull
  public final AppCompatImageView micImg;

  @NonNull
  public final View pgDownBtn;

  @NonNull
  public final View pgUpBtn;

  @NonNull
  public final View playStopBtn;

  @NonNull
  public final AppCompatImageView playStopImg;

  @NonNull
  public final View powerBtn;

  @NonNull
  public final AppCompatImageView powerImg;

  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final AppCompatImageView rotateChannel;

  @NonNull
  public final AppCompatImageView rotateVolume;

  @NonNull
  public final ConstraintLayout tvBox;

  @NonNull
  public final AppCompatImageView tvLightDot;

  /**
   * tvPlayer is the playerkit VideoView, while videoView below is android.widget.VideoView. The
   * fully qualified type on videoView is required because the imported simple name VideoView
   * already refers to the playerkit class.
   */
  @NonNull
  public final VideoView tvPlayer;

  @NonNull
  public final AppCompatImageView tvStateFrame;

  /**
   * TextClock is a platform widget that keeps its own displayed time current.
   */
  @NonNull
  public final TextClock tvTimeTv;

  @NonNull
  public final ScaleTextView tvloadingTv;

  @NonNull
  public final android.widget.VideoView videoView;

  @NonNull
  public final View view;

  @NonNull
  public final AppCompatImageView viptvImg;

  @NonNull
  public final View volumeDownBtn;

  @NonNull
  public final AppCompatImageView volumeImg;

  @NonNull
  public final View volumeUpBtn;

  @NonNull
  public final View waveLiteView;

  /**
   * waveView is a MyWaveView, while waveLiteView is typed only as View, so only waveView exposes
   * MyWaveView methods.
   */
  @NonNull
  public final MyWaveView waveView;

  /**
   * The parameter order must match the order in which the concrete subclass passes its views.
   * Adding, removing or reordering a view means changing both sides together, or views land in the
   * wrong fields or fail their casts. _localFieldCount goes to the superclass as the number of
   * observable fields it tracks.
   */
  protected TvFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView4,
      AppCompatImageView bgImg, ConstraintLayout bigBox, AppCompatImageView catImg,
      AppCompatImageView channelImg, AppCompatImageView channelLED, View channelLightFrame,
      RLoopRecyclerView channelRec, QMUIFrameLayout controlBtn, AppCompatImageView controlLED,
      AppCompatImageView errtvImg, AppCompatImageView fullScreenBtnLight,
      AppCompatImageView fullScreenBtnNoLight, AppCompatImageView fullScreenLightFrame,
      Guideline guideline1, Guideline guideline2, Guideline guideline25, Guideline guideline26,
      Guideline guideline27, Guideline guideline28, Guideline guideline29, Guideline guideline3,
      Guideline guideline30, Guideline guideline31, Guideline guideline32, Guideline guideline33,
      Guideline guideline34, Guideline guideline35, Guideline guideline36, Guideline guideline37,
      Guideline guideline38, Guideline guideline39, Guideline guideline4, Guideline guideline40,
      Guideline guideline41, Guideline guideline42, Guideline guideline43, Guideline guideline44,
      Guideline guideline45, Guideline guideline46, Guideline guideline47, Guideline guideline48,
      Guideline guideline49, Guideline guideline5, Guideline guideline50, Guideline guideline51,
      Guideline guideline52, Guideline guideline54, Guideline guideline6, View micBtn,
      AppCompatImageView micImg, View pgDownBtn, View pgUpBtn, View playStopBtn,
      AppCompatImageView playStopImg, View powerBtn, AppCompatImageView powerImg,
      SmartRefreshLayout refreshView, AppCompatImageView rotateChannel,
      AppCompatImageView rotateVolume, ConstraintLayout tvBox, AppCompatImageView tvLightDot,
      VideoView tvPlayer, AppCompatImageView tvStateFrame, TextClock tvTimeTv,
      ScaleTextView tvloadingTv, android.widget.VideoView videoView, View view, AppCompatImageView viptvImg,
      View volumeDownBtn, AppCompatImageView volumeImg, View volumeUpBtn, View waveLiteView,
      MyWaveView waveView) {
    // The super call must come first. The assignments after it only copy references and perform no
    // lookups.
    super(_bindingComponent, _root, _localFieldCount);
    this.appCompatImageView = appCompatImageView;
    this.appCompatImageView4 = appCompatImageView4;
    this.bgImg = bgImg;
    this.bigBox = bigBox;
    this.catImg = catImg;
    this.channelImg = channelImg;
    this.channelLED = channelLED;
    this.channelLightFrame = channelLightFrame;
    this.channelRec = channelRec;
    this.controlBtn = controlBtn;
    this.controlLED = controlLED;
    this.errtvImg = errtvImg;
    this.fullScreenBtnLight = fullScreenBtnLight;
    this.fullScreenBtnNoLight = fullScreenBtnNoLight;
    this.fullScreenLightFrame = fullScreenLightFrame;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline25 = guideline25;
    this.guideline26 = guideline26;
    this.guideline27 = guideline27;
    this.guideline28 = guideline28;
    this.guideline29 = guideline29;
    this.guideline3 = guideline3;
    this.guideline30 = guideline30;
    this.guideline31 = guideline31;
    this.guideline32 = guideline32;
    this.guideline33 = guideline33;
    this.guideline34 = guideline34;
    this.guideline35 = guideline35;
    this.guideline36 = guideline36;
    this.guideline37 = guideline37;
    this.guideline38 = guideline38;
    this.guideline39 = guideline39;
    this.guideline4 = guideline4;
    this.guideline40 = guideline40;
    this.guideline41 = guideline41;
    this.guideline42 = guideline42;
    this.guideline43 = guideline43;
    this.guideline44 = guideline44;
    this.guideline45 = guideline45;
    this.guideline46 = guideline46;
    this.guideline47 = guideline47;
    this.guideline48 = guideline48;
    this.guideline49 = guideline49;
    this.guideline5 = guideline5;
    this.guideline50 = guideline50;
    this.guideline51 = guideline51;
    this.guideline52 = guideline52;
    this.guideline54 = guideline54;
    this.guideline6 = guideline6;
    this.micBtn = micBtn;
    this.micImg = micImg;
    this.pgDownBtn = pgDownBtn;
    this.pgUpBtn = pgUpBtn;
    this.playStopBtn = playStopBtn;
    this.playStopImg = playStopImg;
    this.powerBtn = powerBtn;
    this.powerImg = powerImg;
    this.refreshView = refreshView;
    this.rotateChannel = rotateChannel;
    this.rotateVolume = rotateVolume;
    this.tvBox = tvBox;
    this.tvLightDot = tvLightDot;
    this.tvPlayer = tvPlayer;
    this.tvStateFrame = tvStateFrame;
    this.tvTimeTv = tvTimeTv;
    this.tvloadingTv = tvloadingTv;
    this.videoView = videoView;
    this.view = view;
    this.viptvImg = viptvImg;
    this.volumeDownBtn = volumeDownBtn;
    this.volumeImg = volumeImg;
    this.volumeUpBtn = volumeUpBtn;
    this.waveLiteView = waveLiteView;
    this.waveView = waveView;
  }

  @NonNull
  public static TvFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component from DataBindingUtil, which is null unless one was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives a DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static TvFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates tv_fragment into root, attaching it only when attachToRoot is true, and casts the
    // resulting binding to this type. root may be null only when attachToRoot is false.
    return ViewDataBinding.<TvFragmentBinding>inflateInternal(inflater, R.layout.tv_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static TvFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone, with no parent and no attach, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives a DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static TvFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attach false, the caller must add the returned binding's root view to a
    // parent itself.
    return ViewDataBinding.<TvFragmentBinding>inflateInternal(inflater, R.layout.tv_fragment, null, false, component);
  }

  @NonNull
  public static TvFragmentBinding bind(@NonNull View view) {
    // Binds an already inflated tv_fragment view tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives a DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static TvFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id tells the base bind which layout the view belongs to. The result is
    // then cast to this abstract type.
    return (TvFragmentBinding)bind(component, view, R.layout.tv_fragment);
  }
}
