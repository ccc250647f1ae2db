/*
 * Holds typed references to the feed_right_item layout: a LinearLayout root and thirty required
 * views beneath it. It follows the same flow as the left-item binding. The inflate overloads
 * inflate R.layout.feed_right_item and pass the root to bind. bind resolves each id in a fixed
 * order and either constructs the binding or throws with the name of the first absent id. Several
 * ids here are written in camelCase rather than snake_case. Each field name follows its id as
 * written.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.view.VoiceImageView;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * Constructed only through bind. The fields are final and all point into the tree returned by
 * getRoot.
 */
public final class FeedRightItemBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the incoming view to this type without checking it first.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIFrameLayout audioBox;

  @NonNull
  public final QMUIFrameLayout avatarBox;

  @NonNull
  public final ImageView avatarImg;

  @NonNull
  public final FrameLayout centerBox;

  @NonNull
  public final UIText contentTv;

  @NonNull
  public final QMUIRadiusImageView img;

  @NonNull
  public final QMUILinearLayout kapianBox;

  @NonNull
  public final ImageView kapianImg;

  @NonNull
  public final UIText kapianTitleTv;

  @NonNull
  public final TextView numTv;

  /**
   * Typed as QMUILinearLayout, so layout methods can be called on it directly without a cast.
   */
  @NonNull
  public final QMUILinearLayout orderBox;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout progressBox;

  @NonNull
  public final ImageView reRequestImg;

  @NonNull
  public final UIText readTv;

  @NonNull
  public final QMUIFrameLayout sanjiao;

  @NonNull
  public final LinearLayout soalBox;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final QMUILinearLayout tvBox;

  @NonNull
  public final UIText tvName;

  @NonNull
  public final UIText tvOrderNo;

  @NonNull
  public final UIText tvOrderNoPre;

  @NonNull
  public final UIText tvPrice;

  @NonNull
  public final UIText tvPricePre;

  @NonNull
  public final UIText tvTime;

  @NonNull
  public final UIText ugTv;

  @NonNull
  public final QMUIFrameLayout videoBox;

  @NonNull
  public final ImageView videoImg;

  @NonNull
  public final ImageView vipImg;

  @NonNull
  public final VoiceImageView voiceImg;

  /**
   * Takes thirty-one arguments by position, many of the same type. Swapping two UIText arguments
   * would still compile, so this list, the fields and the call in bind must stay in the same
   * order.
   */
  private FeedRightItemBinding(@NonNull LinearLayout rootView, @NonNull QMUIFrameLayout audioBox,
      @NonNull QMUIFrameLayout avatarBox, @NonNull ImageView avatarImg,
      @NonNull FrameLayout centerBox, @NonNull UIText contentTv, @NonNull QMUIRadiusImageView img,
      @NonNull QMUILinearLayout kapianBox, @NonNull ImageView kapianImg,
      @NonNull UIText kapianTitleTv, @NonNull TextView numTv, @NonNull QMUILinearLayout orderBox,
      @NonNull ProgressBar progressBar, @NonNull FrameLayout progressBox,
      @NonNull ImageView reRequestImg, @NonNull UIText readTv, @NonNull QMUIFrameLayout sanjiao,
      @NonNull LinearLayout soalBox, @NonNull TextView timeTv, @NonNull QMUILinearLayout tvBox,
      @NonNull UIText tvName, @NonNull UIText tvOrderNo, @NonNull UIText tvOrderNoPre,
      @NonNull UIText tvPrice, @NonNull UIText tvPricePre, @NonNull UIText tvTime,
      @NonNull UIText ugTv, @NonNull QMUIFrameLayout videoBox, @NonNull ImageView videoImg,
      @NonNull ImageView vipImg, @NonNull VoiceImageView voiceImg) {
    this.rootView = rootView;
    this.audioBox = audioBox;
    this.avatarBox = avatarBox;
    this.avatarImg = avatarImg;
    this.centerBox = centerBox;
    this.contentTv = contentTv;
    this.img = img;
    this.kapianBox = kapianBox;
    this.kapianImg = kapianImg;
    this.kapianTitleTv = kapianTitleTv;
    this.numTv = numTv;
    this.orderBox = orderBox;
    this.progressBar = progressBar;
    this.progressBox = progressBox;
    this.reRequestImg = reRequestImg;
    this.readTv = readTv;
    this.sanjiao = sanjiao;
    this.soalBox = soalBox;
    this.timeTv = timeTv;
    this.tvBox = tvBox;
    this.tvName = tvName;
    this.tvOrderNo = tvOrderNo;
    this.tvOrderNoPre = tvOrderNoPre;
    this.tvPrice = tvPrice;
    this.tvPricePre = tvPricePre;
    this.tvTime = tvTime;
    this.ugTv = ugTv;
    this.videoBox = videoBox;
    this.videoImg = videoImg;
    this.vipImg = vipImg;
    this.voiceImg = voiceImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was passed to bind.
    return rootView;
  }

  @NonNull
  public static FeedRightItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling inflate(inflater, null, false). The root gets no LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedRightItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the parent is used only to build LayoutParams, and the
    // layout root itself is returned.
    View root = inflater.inflate(R.layout.feed_right_item, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true; otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedRightItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each null lookup breaks out of this block with id left at the missing view's id. The method
    // then falls through to the throw after it.
    missingId: {
      id = R.id.audio_box;
      // findChildViewById returns null when no view under rootView has the id.
      QMUIFrameLayout audioBox = ViewBindings.findChildViewById(rootView, id);
      if (audioBox == null) {
        break missingId;
      }

      id = R.id.avatar_box;
      QMUIFrameLayout avatarBox = ViewBindings.findChildViewById(rootView, id);
      if (avatarBox == null) {
        break missingId;
      }

      id = R.id.avatar_img;
      ImageView avatarImg = ViewBindings.findChildViewById(rootView, id);
      if (avatarImg == null) {
        break missingId;
      }

      id = R.id.center_box;
      FrameLayout centerBox = ViewBindings.findChildViewById(rootView, id);
      if (centerBox == null) {
        break missingId;
      }

      id = R.id.content_tv;
      UIText contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.img;
      QMUIRadiusImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.kapian_box;
      QMUILinearLayout kapianBox = ViewBindings.findChildViewById(rootView, id);
      if (kapianBox == null) {
        break missingId;
      }

      id = R.id.kapian_img;
      ImageView kapianImg = ViewBindings.findChildViewById(rootView, id);
      if (kapianImg == null) {
        break missingId;
      }

      id = R.id.kapian_title_tv;
      UIText kapianTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (kapianTitleTv == null) {
        break missingId;
      }

      id = R.id.num_tv;
      TextView numTv = ViewBindings.findChildViewById(rootView, id);
      if (numTv == null) {
        break missingId;
      }

      id = R.id.order_box;
      QMUILinearLayout orderBox = ViewBindings.findChildViewById(rootView, id);
      if (orderBox == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_box;
      FrameLayout progressBox = ViewBindings.findChildViewById(rootView, id);
      if (progressBox == null) {
        break missingId;
      }

      // This id and the tvName through tvTime ids below are camelCase. Renaming one in the layout
      // breaks the R.id reference here.
      id = R.id.reRequestImg;
      ImageView reRequestImg = ViewBindings.findChildViewById(rootView, id);
      if (reRequestImg == null) {
        break missingId;
      }

      id = R.id.read_tv;
      UIText readTv = ViewBindings.findChildViewById(rootView, id);
      if (readTv == null) {
        break missingId;
      }

      id = R.id.sanjiao;
      QMUIFrameLayout sanjiao = ViewBindings.findChildViewById(rootView, id);
      if (sanjiao == null) {
        break missingId;
      }

      id = R.id.soal_box;
      LinearLayout soalBox = ViewBindings.findChildViewById(rootView, id);
      if (soalBox == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.tv_box;
      QMUILinearLayout tvBox = ViewBindings.findChildViewById(rootView, id);
      if (tvBox == null) {
        break missingId;
      }

      id = R.id.tvName;
      UIText tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOrderNo;
      UIText tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tvOrderNoPre;
      UIText tvOrderNoPre = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNoPre == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      UIText tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPricePre;
      UIText tvPricePre = ViewBindings.findChildViewById(rootView, id);
      if (tvPricePre == null) {
        break missingId;
      }

      id = R.id.tvTime;
      UIText tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.ug_tv;
      UIText ugTv = ViewBindings.findChildViewById(rootView, id);
      if (ugTv == null) {
        break missingId;
      }

      id = R.id.video_box;
      QMUIFrameLayout videoBox = ViewBindings.findChildViewById(rootView, id);
      if (videoBox == null) {
        break missingId;
      }

      id = R.id.video_img;
      ImageView videoImg = ViewBindings.findChildViewById(rootView, id);
      if (videoImg == null) {
        break missingId;
      }

      id = R.id.vip_img;
      ImageView vipImg = ViewBindings.findChildViewById(rootView, id);
      if (vipImg == null) {
        break missingId;
      }

      id = R.id.voice_img;
      VoiceImageView voiceImg = ViewBindings.findChildViewById(rootView, id);
      if (voiceImg == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FeedRightItemBinding((LinearLayout) rootView, audioBox, avatarBox, avatarImg,
          centerBox, contentTv, img, kapianBox, kapianImg, kapianTitleTv, numTv, orderBox,
          progressBar, progressBox, reRequestImg, readTv, sanjiao, soalBox, timeTv, tvBox, tvName,
          tvOrderNo, tvOrderNoPre, tvPrice, tvPricePre, tvTime, ugTv, videoBox, videoImg, vipImg,
          voiceImg);
    }
    // Builds a readable package:type/entry name from the numeric id for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    // When several views are absent, only the first in lookup order is named. For example, if
    // progress_bar and vip_img are both gone, the message names progress_bar.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
