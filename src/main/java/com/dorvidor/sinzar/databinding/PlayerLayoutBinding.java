/*
 * Binds the views of the player_layout resource to typed final fields, so callers reach each view
 * without looking it up again. Both inflate overloads build the root from R.layout.player_layout
 * and pass it to bind. bind looks up nineteen child ids in a fixed order and, only when every one
 * is found, passes the results to the private constructor. If any lookup fails, no binding is
 * created and bind throws with the resource name of the first missing id.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.view.GeciView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class PlayerLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reached only through getRoot; bind casts it to FrameLayout, so
   * the layout's top element must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView back15Img;

  @NonNull
  public final ImageView blueImg1;

  @NonNull
  public final ImageView blueImg2;

  @NonNull
  public final GeciView geciView;

  @NonNull
  public final ImageView ivNeedle;

  /**
   * Found under R.id.left_img, not an id spelled like the field, so renaming the field does not
   * change the lookup in bind.
   */
  @NonNull
  public final AppCompatImageView leftImg;

  @NonNull
  public final TextView leftTimeTv;

  @NonNull
  public final QMUIRadiusImageView musicImg;

  @NonNull
  public final FrameLayout musicImgBox;

  /**
   * Found under R.id.music_top_box; the field name and the layout id differ, and only the id in
   * bind decides which view is bound.
   */
  @NonNull
  public final FrameLayout musicTopBox;

  @NonNull
  public final ImageView next15Img;

  @NonNull
  public final ImageView playImg;

  @NonNull
  public final ProgressBar playProgress;

  @NonNull
  public final FrameLayout playeView;

  @NonNull
  public final TextView rightTimeTv;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final FrameLayout statusView;

  @NonNull
  public final UIText titleTv;

  @NonNull
  public final SeekBar volumeSeekBar;

  /**
   * Only bind calls this, after each lookup returned non-null, so every field holds a found view;
   * all fields are final and never change once set.
   */
  private PlayerLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView back15Img,
      @NonNull ImageView blueImg1, @NonNull ImageView blueImg2, @NonNull GeciView geciView,
      @NonNull ImageView ivNeedle, @NonNull AppCompatImageView leftImg,
      @NonNull TextView leftTimeTv, @NonNull QMUIRadiusImageView musicImg,
      @NonNull FrameLayout musicImgBox, @NonNull FrameLayout musicTopBox,
      @NonNull ImageView next15Img, @NonNull ImageView playImg, @NonNull ProgressBar playProgress,
      @NonNull FrameLayout playeView, @NonNull TextView rightTimeTv, @NonNull SeekBar seekBar,
      @NonNull FrameLayout statusView, @NonNull UIText titleTv, @NonNull SeekBar volumeSeekBar) {
    this.rootView = rootView;
    this.back15Img = back15Img;
    this.blueImg1 = blueImg1;
    this.blueImg2 = blueImg2;
    this.geciView = geciView;
    this.ivNeedle = ivNeedle;
    this.leftImg = leftImg;
    this.leftTimeTv = leftTimeTv;
    this.musicImg = musicImg;
    this.musicImgBox = musicImgBox;
    this.musicTopBox = musicTopBox;
    this.next15Img = next15Img;
    this.playImg = playImg;
    this.playProgress = playProgress;
    this.playeView = playeView;
    this.rightTimeTv = rightTimeTv;
    this.seekBar = seekBar;
    this.statusView = statusView;
    this.titleTv = titleTv;
    this.volumeSeekBar = volumeSeekBar;
  }

  /**
   * Returns the same view that was inflated or passed to bind, so adding it to a container shows
   * every bound field with it.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a container and is
   * attached nowhere until the caller adds it.
   */
  @NonNull
  public static PlayerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit its type; false
    // stops the inflater from attaching, so the call returns the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.player_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Each step stores the id before its lookup, so after a break id still holds the one that
    // failed. For example, if back15Img and blueImg1 exist but blueImg2 does not, id equals
    // R.id.blueImg2 when control leaves the block, and the later sixteen lookups are skipped.
    missingId: {
      id = R.id.back15Img;
      ImageView back15Img = ViewBindings.findChildViewById(rootView, id);
      if (back15Img == null) {
        break missingId;
      }

      id = R.id.blueImg1;
      ImageView blueImg1 = ViewBindings.findChildViewById(rootView, id);
      if (blueImg1 == null) {
        break missingId;
      }

      id = R.id.blueImg2;
      ImageView blueImg2 = ViewBindings.findChildViewById(rootView, id);
      if (blueImg2 == null) {
        break missingId;
      }

      id = R.id.geciView;
      GeciView geciView = ViewBindings.findChildViewById(rootView, id);
      if (geciView == null) {
        break missingId;
      }

      id = R.id.ivNeedle;
      ImageView ivNeedle = ViewBindings.findChildViewById(rootView, id);
      if (ivNeedle == null) {
        break missingId;
      }

      id = R.id.left_img;
      // The field type must match the view in the layout, because the generic result of
      // findChildViewById is cast to AppCompatImageView when it is assigned.
      AppCompatImageView leftImg = ViewBindings.findChildViewById(rootView, id);
      if (leftImg == null) {
        break missingId;
      }

      id = R.id.leftTimeTv;
      TextView leftTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (leftTimeTv == null) {
        break missingId;
      }

      id = R.id.musicImg;
      QMUIRadiusImageView musicImg = ViewBindings.findChildViewById(rootView, id);
      if (musicImg == null) {
        break missingId;
      }

      id = R.id.musicImgBox;
      FrameLayout musicImgBox = ViewBindings.findChildViewById(rootView, id);
      if (musicImgBox == null) {
        break missingId;
      }

      id = R.id.music_top_box;
      FrameLayout musicTopBox = ViewBindings.findChildViewById(rootView, id);
      if (musicTopBox == null) {
        break missingId;
      }

      id = R.id.next15Img;
      ImageView next15Img = ViewBindings.findChildViewById(rootView, id);
      if (next15Img == null) {
        break missingId;
      }

      id = R.id.playImg;
      ImageView playImg = ViewBindings.findChildViewById(rootView, id);
      if (playImg == null) {
        break missingId;
      }

      id = R.id.playProgress;
      ProgressBar playProgress = ViewBindings.findChildViewById(rootView, id);
      if (playProgress == null) {
        break missingId;
      }

      id = R.id.playeView;
      FrameLayout playeView = ViewBindings.findChildViewById(rootView, id);
      if (playeView == null) {
        break missingId;
      }

      id = R.id.rightTimeTv;
      TextView rightTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (rightTimeTv == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.statusView;
      FrameLayout statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.titleTv;
      UIText titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.volumeSeekBar;
      SeekBar volumeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (volumeSeekBar == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed; the cast then requires the root to be a
      // FrameLayout, or a ClassCastException is thrown here.
      return new PlayerLayoutBinding((FrameLayout) rootView, back15Img, blueImg1, blueImg2,
          geciView, ivNeedle, leftImg, leftTimeTv, musicImg, musicImgBox, musicTopBox, next15Img,
          playImg, playProgress, playeView, rightTimeTv, seekBar, statusView, titleTv, volumeSeekBar
          );
    }
    // getResourceName turns the numeric id into its full name, ending in id/left_img when leftImg
    // is missing, so the message names the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
