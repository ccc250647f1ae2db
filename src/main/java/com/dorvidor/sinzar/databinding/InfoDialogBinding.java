/*
 * Binds the info_dialog layout to typed final fields, one per required child view, covering its
 * text views, buttons, toolbar parts, list, refresh layout and animation view. Both inflate
 * overloads inflate the layout and pass the root to bind. bind resolves each ID in a fixed order
 * and either builds the binding or throws an exception naming the first ID it could not find.
 * Callers then reach every view through these fields and the whole dialog content through getRoot,
 * a LinearLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.view.ShadowLinearLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Each public field is filled only after its lookup returned non-null, so no field can be null
 * once a binding exists. Views of the same kind use different classes here: some image views are
 * AppCompatImageView and others ImageView, and some buttons are LinearLayout while others are
 * QMUILinearLayout, each matching the class bind assigns the view to.
 */
public final class InfoDialogBinding implements ViewBinding {
  /**
   * The top element of info_dialog must be a LinearLayout, because bind casts the root to that
   * type before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UIText catsTv;

  @NonNull
  public final AppCompatImageView closeImg;

  @NonNull
  public final LinearLayout collectBtn;

  @NonNull
  public final AppCompatImageView collectImg;

  @NonNull
  public final UIText collectTv;

  @NonNull
  public final UIText commentsCountTv;

  @NonNull
  public final LinearLayout commentsHeaderBox;

  @NonNull
  public final FrameLayout desBox;

  @NonNull
  public final UIText desTv;

  @NonNull
  public final ImageView img;

  @NonNull
  public final CollapsingToolbarLayout infoCollapsing;

  @NonNull
  public final RecyclerView mRec;

  @NonNull
  public final UIText nameTv;

  @NonNull
  public final ShadowLinearLayout playBtn;

  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final UIText scoreTv;

  @NonNull
  public final LinearLayout shareBtn;

  @NonNull
  public final UIText tagsTv;

  @NonNull
  public final Toolbar tmpToolbar;

  /**
   * Typed as plain View, so only View methods are available on it without a cast. Its lookup
   * accepts a view of any class under this ID.
   */
  @NonNull
  public final View ttsPlay;

  @NonNull
  public final AppCompatImageView ttsPlayImg;

  @NonNull
  public final LottieAnimationView ttsPlayLottie;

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
   * Private; bind is the only caller and passes the found views in the same order as these
   * parameters.
   */
  private InfoDialogBinding(@NonNull LinearLayout rootView, @NonNull UIText catsTv,
      @NonNull AppCompatImageView closeImg, @NonNull LinearLayout collectBtn,
      @NonNull AppCompatImageView collectImg, @NonNull UIText collectTv,
      @NonNull UIText commentsCountTv, @NonNull LinearLayout commentsHeaderBox,
      @NonNull FrameLayout desBox, @NonNull UIText desTv, @NonNull ImageView img,
      @NonNull CollapsingToolbarLayout infoCollapsing, @NonNull RecyclerView mRec,
      @NonNull UIText nameTv, @NonNull ShadowLinearLayout playBtn,
      @NonNull SmartRefreshLayout refreshView, @NonNull UIText scoreTv,
      @NonNull LinearLayout shareBtn, @NonNull UIText tagsTv, @NonNull Toolbar tmpToolbar,
      @NonNull View ttsPlay, @NonNull AppCompatImageView ttsPlayImg,
      @NonNull LottieAnimationView ttsPlayLottie, @NonNull QMUILinearLayout yugaoMuxtariBtn,
      @NonNull ImageView yugaoMuxtariImg, @NonNull UIText yugaoMuxtariNumTv,
      @NonNull UIText yugaoMuxtariTv, @NonNull QMUILinearLayout zhuijuBtn,
      @NonNull ImageView zhuijuImg, @NonNull UIText zhuijuTv) {
    this.rootView = rootView;
    this.catsTv = catsTv;
    this.closeImg = closeImg;
    this.collectBtn = collectBtn;
    this.collectImg = collectImg;
    this.collectTv = collectTv;
    this.commentsCountTv = commentsCountTv;
    this.commentsHeaderBox = commentsHeaderBox;
    this.desBox = desBox;
    this.desTv = desTv;
    this.img = img;
    this.infoCollapsing = infoCollapsing;
    this.mRec = mRec;
    this.nameTv = nameTv;
    this.playBtn = playBtn;
    this.refreshView = refreshView;
    this.scoreTv = scoreTv;
    this.shareBtn = shareBtn;
    this.tagsTv = tagsTv;
    this.tmpToolbar = tmpToolbar;
    this.ttsPlay = ttsPlay;
    this.ttsPlayImg = ttsPlayImg;
    this.ttsPlayLottie = ttsPlayLottie;
    this.yugaoMuxtariBtn = yugaoMuxtariBtn;
    this.yugaoMuxtariImg = yugaoMuxtariImg;
    this.yugaoMuxtariNumTv = yugaoMuxtariNumTv;
    this.yugaoMuxtariTv = yugaoMuxtariTv;
    this.zhuijuBtn = zhuijuBtn;
    this.zhuijuImg = zhuijuImg;
    this.zhuijuTv = zhuijuTv;
  }

  /**
   * Returns the same LinearLayout that bind received, which callers use as the dialog's content
   * view or add to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's layout_ attributes are not turned into
    // LayoutParams until the root is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The attach, if requested, is done by hand with addView,
    // and bind then works on the root view itself rather than on the parent that inflate would
    // return on attach.
    View root = inflater.inflate(R.layout.info_dialog, parent, false);
    // Requires parent to be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoDialogBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so the failure path after it can read the last ID that was
    // tried.
    int id;
    // Every lookup that returns null breaks out of this block, skipping the return. Lookups run
    // from catsTv down to zhuijuTv, so with several views missing only the earliest one in this
    // order is reported.
    missingId: {
      id = R.id.catsTv;
      // findChildViewById searches the views below rootView and returns null when none has this
      // ID. The unchecked assignment throws ClassCastException if the view found is not a UIText.
      UIText catsTv = ViewBindings.findChildViewById(rootView, id);
      if (catsTv == null) {
        break missingId;
      }

      id = R.id.closeImg;
      AppCompatImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.collectBtn;
      LinearLayout collectBtn = ViewBindings.findChildViewById(rootView, id);
      if (collectBtn == null) {
        break missingId;
      }

      id = R.id.collect_img;
      AppCompatImageView collectImg = ViewBindings.findChildViewById(rootView, id);
      if (collectImg == null) {
        break missingId;
      }

      id = R.id.collect_tv;
      UIText collectTv = ViewBindings.findChildViewById(rootView, id);
      if (collectTv == null) {
        break missingId;
      }

      id = R.id.commentsCountTv;
      UIText commentsCountTv = ViewBindings.findChildViewById(rootView, id);
      if (commentsCountTv == null) {
        break missingId;
      }

      id = R.id.commentsHeaderBox;
      LinearLayout commentsHeaderBox = ViewBindings.findChildViewById(rootView, id);
      if (commentsHeaderBox == null) {
        break missingId;
      }

      id = R.id.desBox;
      FrameLayout desBox = ViewBindings.findChildViewById(rootView, id);
      if (desBox == null) {
        break missingId;
      }

      id = R.id.desTv;
      UIText desTv = ViewBindings.findChildViewById(rootView, id);
      if (desTv == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.infoCollapsing;
      CollapsingToolbarLayout infoCollapsing = ViewBindings.findChildViewById(rootView, id);
      if (infoCollapsing == null) {
        break missingId;
      }

      id = R.id.mRec;
      RecyclerView mRec = ViewBindings.findChildViewById(rootView, id);
      if (mRec == null) {
        break missingId;
      }

      id = R.id.name_tv;
      UIText nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.playBtn;
      ShadowLinearLayout playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.refreshView;
      SmartRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.scoreTv;
      UIText scoreTv = ViewBindings.findChildViewById(rootView, id);
      if (scoreTv == null) {
        break missingId;
      }

      id = R.id.shareBtn;
      LinearLayout shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.tagsTv;
      UIText tagsTv = ViewBindings.findChildViewById(rootView, id);
      if (tagsTv == null) {
        break missingId;
      }

      id = R.id.tmpToolbar;
      Toolbar tmpToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tmpToolbar == null) {
        break missingId;
      }

      id = R.id.tts_play;
      // The lookup for the plain View field, so any view class under tts_play passes.
      View ttsPlay = ViewBindings.findChildViewById(rootView, id);
      if (ttsPlay == null) {
        break missingId;
      }

      id = R.id.tts_play_img;
      AppCompatImageView ttsPlayImg = ViewBindings.findChildViewById(rootView, id);
      if (ttsPlayImg == null) {
        break missingId;
      }

      id = R.id.tts_play_lottie;
      LottieAnimationView ttsPlayLottie = ViewBindings.findChildViewById(rootView, id);
      if (ttsPlayLottie == null) {
        break missingId;
      }

      id = R.id.yugaoMuxtariBtn;
      QMUILinearLayout yugaoMuxtariBtn = ViewBindings.findChildViewById(rootView, id);
      if (yugaoMuxtariBtn == null) {
        break missingId;
      }

      id = R.id.yugaoMuxtariImg;
      ImageView yugaoMuxtariImg = ViewBindings.findChildViewById(rootView, id);
      if (yugaoMuxtariImg == null) {
        break missingId;
      }

      id = R.id.yugaoMuxtariNumTv;
      UIText yugaoMuxtariNumTv = ViewBindings.findChildViewById(rootView, id);
      if (yugaoMuxtariNumTv == null) {
        break missingId;
      }

      id = R.id.yugaoMuxtariTv;
      UIText yugaoMuxtariTv = ViewBindings.findChildViewById(rootView, id);
      if (yugaoMuxtariTv == null) {
        break missingId;
      }

      id = R.id.zhuijuBtn;
      QMUILinearLayout zhuijuBtn = ViewBindings.findChildViewById(rootView, id);
      if (zhuijuBtn == null) {
        break missingId;
      }

      id = R.id.zhuijuImg;
      ImageView zhuijuImg = ViewBindings.findChildViewById(rootView, id);
      if (zhuijuImg == null) {
        break missingId;
      }

      id = R.id.zhuijuTv;
      UIText zhuijuTv = ViewBindings.findChildViewById(rootView, id);
      if (zhuijuTv == null) {
        break missingId;
      }

      // Reached only after all lookups succeeded; the cast throws ClassCastException if rootView
      // is not a LinearLayout.
      return new InfoDialogBinding((LinearLayout) rootView, catsTv, closeImg, collectBtn, collectImg,
          collectTv, commentsCountTv, commentsHeaderBox, desBox, desTv, img, infoCollapsing, mRec,
          nameTv, playBtn, refreshView, scoreTv, shareBtn, tagsTv, tmpToolbar, ttsPlay, ttsPlayImg,
          ttsPlayLottie, yugaoMuxtariBtn, yugaoMuxtariImg, yugaoMuxtariNumTv, yugaoMuxtariTv,
          zhuijuBtn, zhuijuImg, zhuijuTv);
    }
    // The message gives the resource name, for example "com.dorvidor.sinzar:id/zhuijuTv", instead of
    // the bare integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown whichever view is missing, so callers catch one type for
    // every missing ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
