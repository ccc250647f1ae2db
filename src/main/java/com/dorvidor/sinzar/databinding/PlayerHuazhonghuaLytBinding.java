/*
 * Holds typed references to the player_huazhonghua_lyt layout: back, play and next images, a seek
 * bar, close and exit controls, top and bottom bars and the player container. Callers either
 * inflate or bind. bind finds nine children by id and stops at the first absent one with a
 * NullPointerException that names it. The root QMUIFrameLayout is exposed both through getRoot and
 * as parentBox, so both refer to one view.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.sinzar.R;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;

public final class PlayerHuazhonghuaLytBinding implements ViewBinding {
  @NonNull
  private final QMUIFrameLayout rootView;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final LinearLayout bottomBox;

  @NonNull
  public final SeekBar bottomSeekBar;

  @NonNull
  public final QMUIFrameLayout closeImg;

  @NonNull
  public final QMUIFrameLayout exitImg;

  @NonNull
  public final ImageView nextImg;

  /**
   * Not looked up by id, so bind can never report it as the missing view.
   */
  @NonNull
  public final QMUIFrameLayout parentBox;

  @NonNull
  public final ImageView playImg;

  @NonNull
  public final RelativeLayout playerBox;

  @NonNull
  public final FrameLayout topBox;

  private PlayerHuazhonghuaLytBinding(@NonNull QMUIFrameLayout rootView,
      @NonNull ImageView backImg, @NonNull LinearLayout bottomBox,
      @NonNull SeekBar bottomSeekBar, @NonNull QMUIFrameLayout closeImg,
      @NonNull QMUIFrameLayout exitImg, @NonNull ImageView nextImg,
      @NonNull QMUIFrameLayout parentBox, @NonNull ImageView playImg,
      @NonNull RelativeLayout playerBox, @NonNull FrameLayout topBox) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.bottomBox = bottomBox;
    this.bottomSeekBar = bottomSeekBar;
    this.closeImg = closeImg;
    this.exitImg = exitImg;
    this.nextImg = nextImg;
    this.parentBox = parentBox;
    this.playImg = playImg;
    this.playerBox = playerBox;
    this.topBox = topBox;
  }

  @Override
  @NonNull
  public QMUIFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerHuazhonghuaLytBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerHuazhonghuaLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the root is returned; the explicit addView then needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.player_huazhonghua_lyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerHuazhonghuaLytBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block with id still holding that lookup's id, which the
    // code after the block reports.
    missingId: {
      id = R.id.backImg;
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.bottomBox;
      LinearLayout bottomBox = ViewBindings.findChildViewById(rootView, id);
      if (bottomBox == null) {
        break missingId;
      }

      id = R.id.bottomSeekBar;
      SeekBar bottomSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeekBar == null) {
        break missingId;
      }

      id = R.id.closeImg;
      QMUIFrameLayout closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.exitImg;
      QMUIFrameLayout exitImg = ViewBindings.findChildViewById(rootView, id);
      if (exitImg == null) {
        break missingId;
      }

      id = R.id.nextImg;
      ImageView nextImg = ViewBindings.findChildViewById(rootView, id);
      if (nextImg == null) {
        break missingId;
      }

      // The root view itself serves as parentBox
      QMUIFrameLayout parentBox = (QMUIFrameLayout) rootView;

      // parentBox is assigned between lookups without changing id, so a later failure still
      // reports its own id.
      id = R.id.playImg;
      ImageView playImg = ViewBindings.findChildViewById(rootView, id);
      if (playImg == null) {
        break missingId;
      }

      id = R.id.playerBox;
      RelativeLayout playerBox = ViewBindings.findChildViewById(rootView, id);
      if (playerBox == null) {
        break missingId;
      }

      id = R.id.topBox;
      FrameLayout topBox = ViewBindings.findChildViewById(rootView, id);
      if (topBox == null) {
        break missingId;
      }

      // The root is cast a second time here, so this argument and parentBox hold the same
      // instance.
      return new PlayerHuazhonghuaLytBinding((QMUIFrameLayout) rootView, backImg, bottomBox,
          bottomSeekBar, closeImg, exitImg, nextImg, parentBox, playImg, playerBox, topBox);
    }
    // Reached only through a break. For example, if topBox is absent, every earlier lookup
    // succeeded and the message names topBox's resource id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
