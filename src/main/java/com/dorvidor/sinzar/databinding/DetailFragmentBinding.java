/*
 * Holds typed references to the id-bearing views of detail_fragment so that callers reach them as
 * fields instead of finding them by id. Each non-deprecated inflate or bind overload fetches the
 * default DataBindingComponent and passes it to a deprecated overload. That overload does the work
 * through ViewDataBinding with R.layout.detail_fragment. The constructor only forwards the
 * component, root and local field count to ViewDataBinding and stores the views, one per field.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.playerkit.player.playback.VideoView;
import com.dorvidor.base.UIText;
import com.dorvidor.base.UiEditText;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.view.ActorSlider;
import com.dorvidor.sinzar.view.HorizontalRecyclerview;
import com.dorvidor.sinzar.view.StateLayout;
import com.dorvidor.sinzar.view.TabScrollSlider;
import com.nex3z.flowlayout.FlowLayout;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Abstract: callers get instances from inflate or bind, which return the binding the data-binding
 * library builds for detail_fragment, typed as this class.
 */
public abstract class DetailFragmentBinding extends ViewDataBinding {

  // views

  @NonNull
  public final LinearLayout actorHeaderBox;

  @NonNull
  public final ActorSlider actorSlider;

  /**
   * advBox, commentsEdtBox, downloadStateBox, lineView, musicRedView, refrehKisimBox and tabBtnBox
   * are declared as QMUIFrameLayout, so FrameLayout methods work on them without a cast.
   */
  @NonNull
  public final QMUIFrameLayout advBox;

  @NonNull
  public final ImageView advImg;

  @NonNull
  public final AppCompatImageView aiCommentsSendImg;

  /**
   * aiProgress and musicPlayProgress are the two ProgressBar fields.
   */
  @NonNull
  public final ProgressBar aiProgress;

  @NonNull
  public final LinearLayout allPlayBox;

  @NonNull
  public final LinearLayout bigKisimBox;

  @NonNull
  public final UIText bigKisimHeaderStateTv;

  @NonNull
  public final RecyclerView bigKisimRec;

  @NonNull
  public final LinearLayout buyBox;

  @NonNull
  public final UIText buyMessageTv;

  @NonNull
  public final UIText buyPriceTv;

  /**
   * buyVideo, buyVip, qualityBox, selectBtn, yugaoMuxtariBtn and zhuijuBtn are declared as
   * QMUILinearLayout, a LinearLayout subclass.
   */
  @NonNull
  public final QMUILinearLayout buyVideo;

  @NonNull
  public final QMUILinearLayout buyVip;

  @NonNull
  public final UIText buyVipPriceTv;

  @NonNull
  public final UIText buyVipYuanjiaPriceTv;

  @NonNull
  public final UIText catInfosTv;

  /**
   * Declared as plain View, as are ttsPlay and yiqikanSizeView, so only View methods are reachable
   * without a cast.
   */
  @NonNull
  public final View changeInputSizeView;

  @NonNull
  public final LinearLayout collectBtn;

  @NonNull
  public final ImageView collectImg;

  @NonNull
  public final LinearLayout commentsBox;

  /**
   * Declared as the project's UiEditText, so its own methods are reachable here without a cast.
   */
  @NonNull
  public final UiEditText commentsEdt;

  @NonNull
  public final QMUIFrameLayout commentsEdtBox;

  @NonNull
  public final RecyclerView commentsRecycle;

  /**
   * One of two SmartRefreshLayout fields; the other is yiqikanRefReshView.
   */
  @NonNull
  public final SmartRefreshLayout commentsRefresh;

  @NonNull
  public final AppCompatImageView commentsSendImg;

  @NonNull
  public final LinearLayout commontsBtn;

  @NonNull
  public final UIText commontsNumTv;

  @NonNull
  public final LinearLayout downStateBox;

  /**
   * downloadBtn, musicBtn, musicView, playerBox, successView and titleBar are declared as
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout downloadBtn;

  @NonNull
  public final UIText downloadCountTv;

  @NonNull
  public final ImageView downloadDoneImg;

  @NonNull
  public final ImageView downloadImg;

  @NonNull
  public final QMUIFrameLayout downloadStateBox;

  @NonNull
  public final UIText downloadTv;

  @NonNull
  public final LinearLayout gengduoBigBox;

  @NonNull
  public final LinearLayout gengduoBox;

  /**
   * One of two FlowLayout fields; the other is qualityFlow.
   */
  @NonNull
  public final FlowLayout gengduoFlow;

  @NonNull
  public final ImageView gengduoImg;

  @NonNull
  public final RecyclerView gengduoRec;

  @NonNull
  public final UIText infoBottomTv;

  @NonNull
  public final LinearLayout infoBox;

  @NonNull
  public final LinearLayout infoBtns;

  @NonNull
  public final AppCompatImageView infoDownStateImg;

  @NonNull
  public final ImageView infoImg;

  /**
   * One of two TabScrollSlider fields; the other is infoToplamSlider.
   */
  @NonNull
  public final TabScrollSlider infoKisimFilterTab;

  @NonNull
  public final LinearLayout infoKisimGengDuoBox;

  @NonNull
  public final LinearLayout infoKisimHeaderBox;

  @NonNull
  public final UIText infoKisimTextTv;

  @NonNull
  public final UIText infoLeftTv;

  @NonNull
  public final LinearLayout infoMessageBox;

  @NonNull
  public final UIText infoTitleTv;

  @NonNull
  public final LinearLayout infoTopBox;

  @NonNull
  public final LinearLayout infoToplamHeaderBox;

  @NonNull
  public final TabScrollSlider infoToplamSlider;

  @NonNull
  public final LinearLayout inputBox;

  /**
   * One of two VideoView fields; the other is videoView, a separate view reference.
   */
  @NonNull
  public final VideoView introVideoView;

  @NonNull
  public final LinearLayout jubaoBtn;

  /**
   * Declared as the project's HorizontalRecyclerview, while bigKisimRec, commentsRecycle,
   * gengduoRec and yiqikanRec are plain RecyclerView.
   */
  @NonNull
  public final HorizontalRecyclerview kisimLinearRec;

  @NonNull
  public final LinearLayout kisimTab;

  @NonNull
  public final UIText kisimTavNumTv;

  @NonNull
  public final ImageView lablesImg;

  @NonNull
  public final AppCompatImageView leftImg;

  @NonNull
  public final QMUIFrameLayout lineView;

  /**
   * The only NestedScrollView field.
   */
  @NonNull
  public final NestedScrollView mBigScroll;

  @NonNull
  public final LinearLayout moveInfoBox;

  @NonNull
  public final UIText movieInfosTv;

  @NonNull
  public final ImageView movieLevelImg;

  @NonNull
  public final AppCompatImageView musicBack15Img;

  @NonNull
  public final LinearLayout musicBox;

  @NonNull
  public final FrameLayout musicBtn;

  @NonNull
  public final AppCompatImageView musicCloseImg;

  @NonNull
  public final LinearLayout musicContentBox;

  /**
   * The only QMUIRadiusImageView field; the other image fields are ImageView or
   * AppCompatImageView.
   */
  @NonNull
  public final QMUIRadiusImageView musicImg;

  @NonNull
  public final UIText musicNameTv;

  @NonNull
  public final AppCompatImageView musicNext15Img;

  @NonNull
  public final ImageView musicPlayImg;

  @NonNull
  public final ProgressBar musicPlayProgress;

  @NonNull
  public final QMUIFrameLayout musicRedView;

  @NonNull
  public final FrameLayout musicView;

  @NonNull
  public final UIText noVipTv;

  @NonNull
  public final FrameLayout playerBox;

  @NonNull
  public final QMUILinearLayout qualityBox;

  @NonNull
  public final FlowLayout qualityFlow;

  @NonNull
  public final QMUIFrameLayout refrehKisimBox;

  @NonNull
  public final LinearLayout roomCountBox;

  @NonNull
  public final UIText roomCountTv;

  @NonNull
  public final LinearLayout roomInfoBox;

  @NonNull
  public final LinearLayout roomNumBtn;

  @NonNull
  public final ImageView scoreImg;

  @NonNull
  public final UIText scoreTv;

  @NonNull
  public final QMUILinearLayout selectBtn;

  @NonNull
  public final UIText selectBtnCommontsNumTv;

  @NonNull
  public final UIText selectBtnTv;

  @NonNull
  public final LinearLayout shareWechatBtn;

  @NonNull
  public final ImageView stateGradientImg;

  /**
   * This binding stores only the StateLayout reference and calls none of its methods.
   */
  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final FrameLayout successView;

  @NonNull
  public final QMUIFrameLayout tabBtnBox;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final UIText titleTv;

  @NonNull
  public final LinearLayout toplamBox;

  @NonNull
  public final ImageView toplamImg;

  @NonNull
  public final View ttsPlay;

  @NonNull
  public final AppCompatImageView ttsPlayImg;

  /**
   * The only LottieAnimationView field.
   */
  @NonNull
  public final LottieAnimationView ttsPlayLottie;

  /**
   * It shares the name tv with the text field in DetailEmptyCommentsLytBinding, but this one comes
   * from detail_fragment and is a different view.
   */
  @NonNull
  public final UIText tv;

  @NonNull
  public final UIText videoInfoBtn;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final UIText vipTv;

  @NonNull
  public final UIText vipYuanjiaTv;

  @NonNull
  public final LinearLayout yiqikanBox;

  @NonNull
  public final LinearLayout yiqikanBtn;

  @NonNull
  public final UIText yiqikanNumTv;

  @NonNull
  public final RecyclerView yiqikanRec;

  @NonNull
  public final SmartRefreshLayout yiqikanRefReshView;

  @NonNull
  public final View yiqikanSizeView;

  @NonNull
  public final QMUILinearLayout yugaoMuxtariBtn;

  @NonNull
  public final ImageView yugaoMuxtariImg;

  @NonNull
  public final UIText yugaoMuxtariNumTv;

  @NonNull
  public final UIText yugaoMuxtariTv;

  @NonNull
  public final QMUILinearLayout zhuijuBtn;

  @NonNull
  public final ImageView zhuijuImg;

  @NonNull
  public final UIText zhuijuTv;

  /**
   * Arguments follow the fields in alphabetical order and must be passed in exactly this order.
   * Many neighbouring arguments share a type, such as the LinearLayout, UIText and ImageView runs,
   * so a swapped pair still compiles but binds the wrong view.
   */
  protected DetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actorHeaderBox, ActorSlider actorSlider, QMUIFrameLayout advBox,
      ImageView advImg, AppCompatImageView aiCommentsSendImg, ProgressBar aiProgress,
      LinearLayout allPlayBox, LinearLayout bigKisimBox, UIText bigKisimHeaderStateTv,
      RecyclerView bigKisimRec, LinearLayout buyBox, UIText buyMessageTv, UIText buyPriceTv,
      QMUILinearLayout buyVideo, QMUILinearLayout buyVip, UIText buyVipPriceTv,
      UIText buyVipYuanjiaPriceTv, UIText catInfosTv, View changeInputSizeView,
      LinearLayout collectBtn, ImageView collectImg, LinearLayout commentsBox,
      UiEditText commentsEdt, QMUIFrameLayout commentsEdtBox, RecyclerView commentsRecycle,
      SmartRefreshLayout commentsRefresh, AppCompatImageView commentsSendImg,
      LinearLayout commontsBtn, UIText commontsNumTv, LinearLayout downStateBox,
      FrameLayout downloadBtn, UIText downloadCountTv, ImageView downloadDoneImg,
      ImageView downloadImg, QMUIFrameLayout downloadStateBox, UIText downloadTv,
      LinearLayout gengduoBigBox, LinearLayout gengduoBox, FlowLayout gengduoFlow,
      ImageView gengduoImg, RecyclerView gengduoRec, UIText infoBottomTv, LinearLayout infoBox,
      LinearLayout infoBtns, AppCompatImageView infoDownStateImg, ImageView infoImg,
      TabScrollSlider infoKisimFilterTab, LinearLayout infoKisimGengDuoBox,
      LinearLayout infoKisimHeaderBox, UIText infoKisimTextTv, UIText infoLeftTv,
      LinearLayout infoMessageBox, UIText infoTitleTv, LinearLayout infoTopBox,
      LinearLayout infoToplamHeaderBox, TabScrollSlider infoToplamSlider, LinearLayout inputBox,
      VideoView introVideoView, LinearLayout jubaoBtn, HorizontalRecyclerview kisimLinearRec,
      LinearLayout kisimTab, UIText kisimTavNumTv, ImageView lablesImg, AppCompatImageView leftImg,
      QMUIFrameLayout lineView, NestedScrollView mBigScroll, LinearLayout moveInfoBox,
      UIText movieInfosTv, ImageView movieLevelImg, AppCompatImageView musicBack15Img,
      LinearLayout musicBox, FrameLayout musicBtn, AppCompatImageView musicCloseImg,
      LinearLayout musicContentBox, QMUIRadiusImageView musicImg, UIText musicNameTv,
      AppCompatImageView musicNext15Img, ImageView musicPlayImg, ProgressBar musicPlayProgress,
      QMUIFrameLayout musicRedView, FrameLayout musicView, UIText noVipTv, FrameLayout playerBox,
      QMUILinearLayout qualityBox, FlowLayout qualityFlow, QMUIFrameLayout refrehKisimBox,
      LinearLayout roomCountBox, UIText roomCountTv, LinearLayout roomInfoBox,
      LinearLayout roomNumBtn, ImageView scoreImg, UIText scoreTv, QMUILinearLayout selectBtn,
      UIText selectBtnCommontsNumTv, UIText selectBtnTv, LinearLayout shareWechatBtn,
      ImageView stateGradientImg, StateLayout stateLayout, FrameLayout successView,
      QMUIFrameLayout tabBtnBox, FrameLayout titleBar, UIText titleTv, LinearLayout toplamBox,
      ImageView toplamImg, View ttsPlay, AppCompatImageView ttsPlayImg,
      LottieAnimationView ttsPlayLottie, UIText tv, UIText videoInfoBtn, VideoView videoView,
      UIText vipTv, UIText vipYuanjiaTv, LinearLayout yiqikanBox, LinearLayout yiqikanBtn,
      UIText yiqikanNumTv, RecyclerView yiqikanRec, SmartRefreshLayout yiqikanRefReshView,
      View yiqikanSizeView, QMUILinearLayout yugaoMuxtariBtn, ImageView yugaoMuxtariImg,
      UIText yugaoMuxtariNumTv, UIText yugaoMuxtariTv, QMUILinearLayout zhuijuBtn,
      ImageView zhuijuImg, UIText zhuijuTv) {
    // The superclass keeps the component and root, and uses the local field count to size its
    // table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.actorHeaderBox = actorHeaderBox;
    this.actorSlider = actorSlider;
    this.advBox = advBox;
    this.advImg = advImg;
    this.aiCommentsSendImg = aiCommentsSendImg;
    this.aiProgress = aiProgress;
    this.allPlayBox = allPlayBox;
    this.bigKisimBox = bigKisimBox;
    this.bigKisimHeaderStateTv = bigKisimHeaderStateTv;
    this.bigKisimRec = bigKisimRec;
    this.buyBox = buyBox;
    this.buyMessageTv = buyMessageTv;
    this.buyPriceTv = buyPriceTv;
    this.buyVideo = buyVideo;
    this.buyVip = buyVip;
    this.buyVipPriceTv = buyVipPriceTv;
    this.buyVipYuanjiaPriceTv = buyVipYuanjiaPriceTv;
    this.catInfosTv = catInfosTv;
    this.changeInputSizeView = changeInputSizeView;
    this.collectBtn = collectBtn;
    this.collectImg = collectImg;
    this.commentsBox = commentsBox;
    this.commentsEdt = commentsEdt;
    this.commentsEdtBox = commentsEdtBox;
    this.commentsRecycle = commentsRecycle;
    this.commentsRefresh = commentsRefresh;
    this.commentsSendImg = commentsSendImg;
    this.commontsBtn = commontsBtn;
    this.commontsNumTv = commontsNumTv;
    this.downStateBox = downStateBox;
    this.downloadBtn = downloadBtn;
    this.downloadCountTv = downloadCountTv;
    this.downloadDoneImg = downloadDoneImg;
    this.downloadImg = downloadImg;
    this.downloadStateBox = downloadStateBox;
    this.downloadTv = downloadTv;
    this.gengduoBigBox = gengduoBigBox;
    this.gengduoBox = gengduoBox;
    this.gengduoFlow = gengduoFlow;
    this.gengduoImg = gengduoImg;
    this.gengduoRec = gengduoRec;
    this.infoBottomTv = infoBottomTv;
    this.infoBox = infoBox;
    this.infoBtns = infoBtns;
    this.infoDownStateImg = infoDownStateImg;
    this.infoImg = infoImg;
    this.infoKisimFilterTab = infoKisimFilterTab;
    this.infoKisimGengDuoBox = infoKisimGengDuoBox;
    this.infoKisimHeaderBox = infoKisimHeaderBox;
    this.infoKisimTextTv = infoKisimTextTv;
    this.infoLeftTv = infoLeftTv;
    this.infoMessageBox = infoMessageBox;
    this.infoTitleTv = infoTitleTv;
    this.infoTopBox = infoTopBox;
    this.infoToplamHeaderBox = infoToplamHeaderBox;
    this.infoToplamSlider = infoToplamSlider;
    this.inputBox = inputBox;
    this.introVideoView = introVideoView;
    this.jubaoBtn = jubaoBtn;
    this.kisimLinearRec = kisimLinearRec;
    this.kisimTab = kisimTab;
    this.kisimTavNumTv = kisimTavNumTv;
    this.lablesImg = lablesImg;
    this.leftImg = leftImg;
    this.lineView = lineView;
    this.mBigScroll = mBigScroll;
    this.moveInfoBox = moveInfoBox;
    this.movieInfosTv = movieInfosTv;
    this.movieLevelImg = movieLevelImg;
    this.musicBack15Img = musicBack15Img;
    this.musicBox = musicBox;
    this.musicBtn = musicBtn;
    this.musicCloseImg = musicCloseImg;
    this.musicContentBox = musicContentBox;
    this.musicImg = musicImg;
    this.musicNameTv = musicNameTv;
    this.musicNext15Img = musicNext15Img;
    this.musicPlayImg = musicPlayImg;
    this.musicPlayProgress = musicPlayProgress;
    this.musicRedView = musicRedView;
    this.musicView = musicView;
    this.noVipTv = noVipTv;
    this.playerBox = playerBox;
    this.qualityBox = qualityBox;
    this.qualityFlow = qualityFlow;
    this.refrehKisimBox = refrehKisimBox;
    this.roomCountBox = roomCountBox;
    this.roomCountTv = roomCountTv;
    this.roomInfoBox = roomInfoBox;
    this.roomNumBtn = roomNumBtn;
    this.scoreImg = scoreImg;
    this.scoreTv = scoreTv;
    this.selectBtn = selectBtn;
    this.selectBtnCommontsNumTv = selectBtnCommontsNumTv;
    this.selectBtnTv = selectBtnTv;
    this.shareWechatBtn = shareWechatBtn;
    this.stateGradientImg = stateGradientImg;
    this.stateLayout = stateLayout;
    this.successView = successView;
    this.tabBtnBox = tabBtnBox;
    this.titleBar = titleBar;
    this.titleTv = titleTv;
    this.toplamBox = toplamBox;
    this.toplamImg = toplamImg;
    this.ttsPlay = ttsPlay;
    this.ttsPlayImg = ttsPlayImg;
    this.ttsPlayLottie = ttsPlayLottie;
    this.tv = tv;
    this.videoInfoBtn = videoInfoBtn;
    this.videoView = videoView;
    this.vipTv = vipTv;
    this.vipYuanjiaTv = vipYuanjiaTv;
    this.yiqikanBox = yiqikanBox;
    this.yiqikanBtn = yiqikanBtn;
    this.yiqikanNumTv = yiqikanNumTv;
    this.yiqikanRec = yiqikanRec;
    this.yiqikanRefReshView = yiqikanRefReshView;
    this.yiqikanSizeView = yiqikanSizeView;
    this.yugaoMuxtariBtn = yugaoMuxtariBtn;
    this.yugaoMuxtariImg = yugaoMuxtariImg;
    this.yugaoMuxtariNumTv = yugaoMuxtariNumTv;
    this.yugaoMuxtariTv = yugaoMuxtariTv;
    this.zhuijuBtn = zhuijuBtn;
    this.zhuijuImg = zhuijuImg;
    this.zhuijuTv = zhuijuTv;
  }

  @NonNull
  public static DetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fetches the default component, then delegates; the new view is attached to root only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}, which uses the DataBindingComponent
   */
  @Deprecated
  @NonNull
  public static DetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates detail_fragment and returns the binding for it; the type argument
    // types the result as this class.
    return ViewDataBinding.<DetailFragmentBinding>inflateInternal(inflater, R.layout.detail_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static DetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater)}, which uses the DataBindingComponent
   */
  @Deprecated
  @NonNull
  public static DetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // null root and false mean the result is detached and gets no layout params from a parent.
    return ViewDataBinding.<DetailFragmentBinding>inflateInternal(inflater, R.layout.detail_fragment, null, false, component);
  }

  @NonNull
  public static DetailFragmentBinding bind(@NonNull View view) {
    // Binds a view tree that already exists, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(View)}, which uses the DataBindingComponent
   */
  @Deprecated
  @NonNull
  public static DetailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // bind looks up the binding for the view by the detail_fragment layout id and casts the
    // result, so the view should come from that layout.
    return (DetailFragmentBinding)bind(component, view, R.layout.detail_fragment);
  }
}
