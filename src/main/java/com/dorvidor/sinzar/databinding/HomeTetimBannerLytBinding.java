/*
 * Holds typed references to the nine child views of the home_tetim_banner_lyt layout, beneath a
 * FrameLayout root. inflate builds the tree, attaches it if asked, and passes the root to bind.
 * bind finds each child by id in turn and builds the binding only when all nine exist. A missing
 * child stops the lookups at once and raises a NullPointerException carrying that child's resource
 * name, so later children are not checked.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;

public final class HomeTetimBannerLytBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout collectBtn;

  @NonNull
  public final ImageView collectImg;

  @NonNull
  public final LinearLayout detailBtn;

  @NonNull
  public final LinearLayout playBtn;

  @NonNull
  public final ImageView playVoiceImg;

  @NonNull
  public final ImageView topImg;

  @NonNull
  public final UIText topInfoTv;

  @NonNull
  public final ImageView topWordImg;

  @NonNull
  public final FrameLayout videoContainer;

  /**
   * The constructor is private, so the only way to get an instance is through bind, which has
   * already verified that every argument is non-null.
   */
  private HomeTetimBannerLytBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout collectBtn, @NonNull ImageView collectImg,
      @NonNull LinearLayout detailBtn, @NonNull LinearLayout playBtn,
      @NonNull ImageView playVoiceImg, @NonNull ImageView topImg, @NonNull UIText topInfoTv,
      @NonNull ImageView topWordImg, @NonNull FrameLayout videoContainer) {
    this.rootView = rootView;
    this.collectBtn = collectBtn;
    this.collectImg = collectImg;
    this.detailBtn = detailBtn;
    this.playBtn = playBtn;
    this.playVoiceImg = playVoiceImg;
    this.topImg = topImg;
    this.topInfoTv = topInfoTv;
    this.topWordImg = topWordImg;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTetimBannerLytBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTetimBannerLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only, and the root is added below when attachToParent is
    // true. In that case a null parent fails at addView.
    View root = inflater.inflate(R.layout.home_tetim_banner_lyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTetimBannerLytBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is written to id before its lookup, so the labeled break leaves the failing id
    // available for the message below. The order here decides which view is reported when several
    // are missing.
    missingId: {
      id = R.id.collectBtn;
      LinearLayout collectBtn = ViewBindings.findChildViewById(rootView, id);
      if (collectBtn == null) {
        break missingId;
      }

      id = R.id.collectImg;
      ImageView collectImg = ViewBindings.findChildViewById(rootView, id);
      if (collectImg == null) {
        break missingId;
      }

      id = R.id.detailBtn;
      LinearLayout detailBtn = ViewBindings.findChildViewById(rootView, id);
      if (detailBtn == null) {
        break missingId;
      }

      id = R.id.playBtn;
      LinearLayout playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      // The ids mix naming styles: this one and the three top ids are written in snake case.
      // Search the layout for play_voice_img, not for the field name playVoiceImg.
      id = R.id.play_voice_img;
      ImageView playVoiceImg = ViewBindings.findChildViewById(rootView, id);
      if (playVoiceImg == null) {
        break missingId;
      }

      id = R.id.top_img;
      ImageView topImg = ViewBindings.findChildViewById(rootView, id);
      if (topImg == null) {
        break missingId;
      }

      id = R.id.top_info_tv;
      UIText topInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (topInfoTv == null) {
        break missingId;
      }

      id = R.id.top_word_img;
      ImageView topWordImg = ViewBindings.findChildViewById(rootView, id);
      if (topWordImg == null) {
        break missingId;
      }

      // videoContainer is the last lookup, so it is reported only when all eight earlier views
      // were found.
      id = R.id.videoContainer;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all nine lookups succeed, so a wrong root type
      // shows up as ClassCastException here.
      return new HomeTetimBannerLytBinding((FrameLayout) rootView, collectBtn, collectImg,
          detailBtn, playBtn, playVoiceImg, topImg, topInfoTv, topWordImg, videoContainer);
    }
    // getResourceName converts the int id left by the break into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
