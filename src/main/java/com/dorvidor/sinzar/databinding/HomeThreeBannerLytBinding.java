/*
 * Gives typed access to the views of the home_three_banner_lyt layout, so callers need no
 * findViewById calls of their own. Both inflate overloads inflate the layout and pass the result
 * to bind. bind looks up every required child by ID and throws an exception naming the first one
 * it cannot find; only when all are found does it call the private constructor. The resulting
 * object holds final references, so each view is resolved once per binding, and getRoot returns
 * the FrameLayout that all of them sit under.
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
import com.dorvidor.sinzar.view.MyUltraViewpager;
import com.dorvidor.sinzar.view.ShadowLinearLayout;

/**
 * Instances come only from bind, so every public field is non-null for the life of the binding.
 * The fields reference the same view objects that live in the inflated hierarchy.
 */
public final class HomeThreeBannerLytBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the root to FrameLayout, so the layout's
   * top element must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout centerTextBox;

  @NonNull
  public final UIText centerTopInfoTv;

  @NonNull
  public final ImageView centerTopWordImg;

  @NonNull
  public final LinearLayout collectBtn;

  @NonNull
  public final ImageView collectImg;

  @NonNull
  public final LinearLayout detailBtn;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final LinearLayout leftTextBox;

  @NonNull
  public final UIText leftTopInfoTv;

  @NonNull
  public final ImageView leftTopWordImg;

  @NonNull
  public final MyUltraViewpager pager;

  @NonNull
  public final LinearLayout playBtn;

  @NonNull
  public final ShadowLinearLayout playTetimImg;

  @NonNull
  public final LinearLayout rightTextBox;

  @NonNull
  public final UIText rightTopInfoTv;

  @NonNull
  public final ImageView rightTopWordImg;

  @NonNull
  public final FrameLayout speedBox;

  /**
   * Private, so the only way in is bind, which has already checked every argument for null before
   * calling this.
   */
  private HomeThreeBannerLytBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout centerTextBox, @NonNull UIText centerTopInfoTv,
      @NonNull ImageView centerTopWordImg, @NonNull LinearLayout collectBtn,
      @NonNull ImageView collectImg, @NonNull LinearLayout detailBtn, @NonNull ImageView img1,
      @NonNull ImageView img2, @NonNull LinearLayout leftTextBox, @NonNull UIText leftTopInfoTv,
      @NonNull ImageView leftTopWordImg, @NonNull MyUltraViewpager pager,
      @NonNull LinearLayout playBtn, @NonNull ShadowLinearLayout playTetimImg,
      @NonNull LinearLayout rightTextBox, @NonNull UIText rightTopInfoTv,
      @NonNull ImageView rightTopWordImg, @NonNull FrameLayout speedBox) {
    this.rootView = rootView;
    this.centerTextBox = centerTextBox;
    this.centerTopInfoTv = centerTopInfoTv;
    this.centerTopWordImg = centerTopWordImg;
    this.collectBtn = collectBtn;
    this.collectImg = collectImg;
    this.detailBtn = detailBtn;
    this.img1 = img1;
    this.img2 = img2;
    this.leftTextBox = leftTextBox;
    this.leftTopInfoTv = leftTopInfoTv;
    this.leftTopWordImg = leftTopWordImg;
    this.pager = pager;
    this.playBtn = playBtn;
    this.playTetimImg = playTetimImg;
    this.rightTextBox = rightTextBox;
    this.rightTopInfoTv = rightTopInfoTv;
    this.rightTopWordImg = rightTopWordImg;
    this.speedBox = speedBox;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, so callers can use FrameLayout methods on
   * the root without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeThreeBannerLytBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build LayoutParams from, so the root's own
    // layout_ attributes are dropped until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeThreeBannerLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent with attachToRoot false. That lets it build LayoutParams from
    // the root's layout_ attributes, while the actual attach is left to the next step.
    View root = inflater.inflate(R.layout.home_three_banner_lyt, parent, false);
    // When attachToParent is true, parent must be non-null. The one-argument overload passes null
    // only together with false, which is why it never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing the exception is thrown with the root
    // already attached to parent.
    return bind(root);
  }

  @NonNull
  public static HomeThreeBannerLytBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after the block can still read which lookup
    // failed.
    int id;
    // Each failed lookup breaks out of this block, skips the return and falls through to the
    // throw. The lookups run in a fixed order, so if several views are missing, only the first in
    // this order is reported; for example, center_textBox is reported ahead of speedBox.
    missingId: {
      id = R.id.center_textBox;
      // findChildViewById searches below rootView and returns null when no view has this ID. The
      // result is assigned to the declared type with no check, so a view of a different class
      // under this ID fails with ClassCastException instead of the missing-view error.
      LinearLayout centerTextBox = ViewBindings.findChildViewById(rootView, id);
      if (centerTextBox == null) {
        break missingId;
      }

      id = R.id.center_top_info_tv;
      UIText centerTopInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (centerTopInfoTv == null) {
        break missingId;
      }

      id = R.id.center_top_word_img;
      ImageView centerTopWordImg = ViewBindings.findChildViewById(rootView, id);
      if (centerTopWordImg == null) {
        break missingId;
      }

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

      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.left_textBox;
      LinearLayout leftTextBox = ViewBindings.findChildViewById(rootView, id);
      if (leftTextBox == null) {
        break missingId;
      }

      id = R.id.left_top_info_tv;
      UIText leftTopInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (leftTopInfoTv == null) {
        break missingId;
      }

      id = R.id.left_top_word_img;
      ImageView leftTopWordImg = ViewBindings.findChildViewById(rootView, id);
      if (leftTopWordImg == null) {
        break missingId;
      }

      id = R.id.pager;
      MyUltraViewpager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.playBtn;
      LinearLayout playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.play_tetim_img;
      ShadowLinearLayout playTetimImg = ViewBindings.findChildViewById(rootView, id);
      if (playTetimImg == null) {
        break missingId;
      }

      id = R.id.right_textBox;
      LinearLayout rightTextBox = ViewBindings.findChildViewById(rootView, id);
      if (rightTextBox == null) {
        break missingId;
      }

      id = R.id.right_top_info_tv;
      UIText rightTopInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (rightTopInfoTv == null) {
        break missingId;
      }

      id = R.id.right_top_word_img;
      ImageView rightTopWordImg = ViewBindings.findChildViewById(rootView, id);
      if (rightTopWordImg == null) {
        break missingId;
      }

      id = R.id.speedBox;
      FrameLayout speedBox = ViewBindings.findChildViewById(rootView, id);
      if (speedBox == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the view
      // passed to bind is not a FrameLayout.
      return new HomeThreeBannerLytBinding((FrameLayout) rootView, centerTextBox, centerTopInfoTv,
          centerTopWordImg, collectBtn, collectImg, detailBtn, img1, img2, leftTextBox,
          leftTopInfoTv, leftTopWordImg, pager, playBtn, playTetimImg, rightTextBox, rightTopInfoTv,
          rightTopWordImg, speedBox);
    }
    // getResourceName turns the integer ID left in id back into its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is built from the ID of the first lookup that returned null, so fixing one
    // missing view may expose the next one on the following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
