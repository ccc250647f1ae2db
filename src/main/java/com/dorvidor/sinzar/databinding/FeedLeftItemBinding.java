/*
 * Holds typed references to the feed_left_item layout: a LinearLayout root and nineteen required
 * views beneath it. Both inflate overloads build the tree from R.layout.feed_left_item and hand it
 * to bind. bind looks up each child by id in a fixed order. It then either builds the binding with
 * all of them or throws, naming the first id it could not find. Every reference is final, so
 * callers read the fields directly instead of searching the tree again.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Instances come only from bind, since the constructor is private. All fields refer to views
 * inside the single tree that getRoot returns.
 */
public final class FeedLeftItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts whatever view it receives to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIFrameLayout audioBox;

  @NonNull
  public final ImageView avatarImg;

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
  public final UIText nameTv;

  @NonNull
  public final TextView numTv;

  /**
   * Declared as a plain View, unlike the other fields, so only View methods are available here
   * without a cast.
   */
  @NonNull
  public final View orderBox;

  @NonNull
  public final QMUIFrameLayout sanjiao;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final UIText tvAiAssistant;

  @NonNull
  public final QMUILinearLayout tvBox;

  @NonNull
  public final UIText ugTv;

  @NonNull
  public final LinearLayout valBox;

  @NonNull
  public final QMUIFrameLayout videoBox;

  @NonNull
  public final ImageView videoImg;

  @NonNull
  public final VoiceImageView voiceImg;

  private FeedLeftItemBinding(@NonNull LinearLayout rootView, @NonNull QMUIFrameLayout audioBox,
      @NonNull ImageView avatarImg, @NonNull UIText contentTv, @NonNull QMUIRadiusImageView img,
      @NonNull QMUILinearLayout kapianBox, @NonNull ImageView kapianImg,
      @NonNull UIText kapianTitleTv, @NonNull UIText nameTv, @NonNull TextView numTv,
      @NonNull View orderBox, @NonNull QMUIFrameLayout sanjiao, @NonNull TextView timeTv,
      @NonNull UIText tvAiAssistant, @NonNull QMUILinearLayout tvBox, @NonNull UIText ugTv,
      @NonNull LinearLayout valBox, @NonNull QMUIFrameLayout videoBox,
      @NonNull ImageView videoImg, @NonNull VoiceImageView voiceImg) {
    this.rootView = rootView;
    this.audioBox = audioBox;
    this.avatarImg = avatarImg;
    this.contentTv = contentTv;
    this.img = img;
    this.kapianBox = kapianBox;
    this.kapianImg = kapianImg;
    this.kapianTitleTv = kapianTitleTv;
    this.nameTv = nameTv;
    this.numTv = numTv;
    this.orderBox = orderBox;
    this.sanjiao = sanjiao;
    this.timeTv = timeTv;
    this.tvAiAssistant = tvAiAssistant;
    this.tvBox = tvBox;
    this.ugTv = ugTv;
    this.valBox = valBox;
    this.videoBox = videoBox;
    this.videoImg = videoImg;
    this.voiceImg = voiceImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows the View return type of the ViewBinding interface to LinearLayout, so callers need
    // no cast.
    return rootView;
  }

  @NonNull
  public static FeedLeftItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not turned into LayoutParams, so the
    // caller must supply them when adding the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedLeftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent only supplies LayoutParams, and the
    // returned view is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.feed_left_item, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation. Passing attachToParent true with a null parent
      // fails here with a NullPointerException.
      parent.addView(root);
    }
    // bind runs the same way whether or not the root was attached.
    return bind(root);
  }

  @NonNull
  public static FeedLeftItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A failed lookup jumps past the return to the throw below, with id still holding the id that
    // was not found. For example, if avatar_img and video_img are both absent, the search stops at
    // avatar_img, and only that one is reported.
    missingId: {
      id = R.id.audio_box;
      // findChildViewById returns null when no view under rootView carries the id. That null is
      // what triggers the break.
      QMUIFrameLayout audioBox = ViewBindings.findChildViewById(rootView, id);
      if (audioBox == null) {
        break missingId;
      }

      id = R.id.avatar_img;
      ImageView avatarImg = ViewBindings.findChildViewById(rootView, id);
      if (avatarImg == null) {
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

      id = R.id.name_tv;
      UIText nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.num_tv;
      TextView numTv = ViewBindings.findChildViewById(rootView, id);
      if (numTv == null) {
        break missingId;
      }

      id = R.id.order_box;
      View orderBox = ViewBindings.findChildViewById(rootView, id);
      if (orderBox == null) {
        break missingId;
      }

      id = R.id.sanjiao;
      QMUIFrameLayout sanjiao = ViewBindings.findChildViewById(rootView, id);
      if (sanjiao == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.tv_ai_assistant;
      UIText tvAiAssistant = ViewBindings.findChildViewById(rootView, id);
      if (tvAiAssistant == null) {
        break missingId;
      }

      id = R.id.tv_box;
      QMUILinearLayout tvBox = ViewBindings.findChildViewById(rootView, id);
      if (tvBox == null) {
        break missingId;
      }

      id = R.id.ug_tv;
      UIText ugTv = ViewBindings.findChildViewById(rootView, id);
      if (ugTv == null) {
        break missingId;
      }

      id = R.id.val_box;
      LinearLayout valBox = ViewBindings.findChildViewById(rootView, id);
      if (valBox == null) {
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

      id = R.id.voice_img;
      VoiceImageView voiceImg = ViewBindings.findChildViewById(rootView, id);
      if (voiceImg == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed. The cast requires the root to be a
      // LinearLayout; any other root type throws ClassCastException here.
      return new FeedLeftItemBinding((LinearLayout) rootView, audioBox, avatarImg, contentTv, img,
          kapianBox, kapianImg, kapianTitleTv, nameTv, numTv, orderBox, sanjiao, timeTv,
          tvAiAssistant, tvBox, ugTv, valBox, videoBox, videoImg, voiceImg);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message
    // can be read. An id unknown to the resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view ends here, so a partly filled binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
