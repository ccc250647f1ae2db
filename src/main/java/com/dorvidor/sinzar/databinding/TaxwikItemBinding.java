/*
 * Binds the taxwik_item layout: a LinearLayout root with fifteen descendants, namely images,
 * UIText labels, QMUI button containers and a player_box frame. inflate creates the tree and hands
 * the root to bind. bind finds each view by ID in a fixed order and constructs the binding only
 * when all of them are present; the first missing one is named in a NullPointerException. The
 * fields are final, so binding a different root means calling bind again.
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
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class TaxwikItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bgImg;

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
  public final LinearLayout infoBox;

  @NonNull
  public final QMUILinearLayout kutimanBtn;

  @NonNull
  public final ImageView kutimanImg;

  @NonNull
  public final UIText kutimanTv;

  @NonNull
  public final FrameLayout playerBox;

  @NonNull
  public final QMUILinearLayout shareBtn;

  @NonNull
  public final LinearLayout tagBox;

  @NonNull
  public final UIText timeTv;

  @NonNull
  public final ImageView titleImg;

  /**
   * Private: callers get an instance only through bind, which has checked every argument for null.
   */
  private TaxwikItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView bgImg,
      @NonNull UIText catTv, @NonNull QMUILinearLayout detailBtn,
      @NonNull QMUILinearLayout hartBtn, @NonNull ImageView hartImg, @NonNull UIText hartTv,
      @NonNull LinearLayout infoBox, @NonNull QMUILinearLayout kutimanBtn,
      @NonNull ImageView kutimanImg, @NonNull UIText kutimanTv, @NonNull FrameLayout playerBox,
      @NonNull QMUILinearLayout shareBtn, @NonNull LinearLayout tagBox, @NonNull UIText timeTv,
      @NonNull ImageView titleImg) {
    this.rootView = rootView;
    this.bgImg = bgImg;
    this.catTv = catTv;
    this.detailBtn = detailBtn;
    this.hartBtn = hartBtn;
    this.hartImg = hartImg;
    this.hartTv = hartTv;
    this.infoBox = infoBox;
    this.kutimanBtn = kutimanBtn;
    this.kutimanImg = kutimanImg;
    this.kutimanTv = kutimanTv;
    this.playerBox = playerBox;
    this.shareBtn = shareBtn;
    this.tagBox = tagBox;
    this.timeTv = timeTv;
    this.titleImg = titleImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaxwikItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaxwikItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params during inflation; attaching happens through the
    // addView below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.taxwik_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaxwikItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups follow the field order. If hartImg and tagBox are both absent, the break fires at
    // hartImg and the message names only that ID, so fixing one layout problem can reveal the next
    // one on a later run.
    missingId: {
      id = R.id.bgImg;
      ImageView bgImg = ViewBindings.findChildViewById(rootView, id);
      if (bgImg == null) {
        break missingId;
      }

      id = R.id.catTv;
      UIText catTv = ViewBindings.findChildViewById(rootView, id);
      if (catTv == null) {
        break missingId;
      }

      id = R.id.detailBtn;
      QMUILinearLayout detailBtn = ViewBindings.findChildViewById(rootView, id);
      if (detailBtn == null) {
        break missingId;
      }

      id = R.id.hartBtn;
      QMUILinearLayout hartBtn = ViewBindings.findChildViewById(rootView, id);
      if (hartBtn == null) {
        break missingId;
      }

      id = R.id.hartImg;
      ImageView hartImg = ViewBindings.findChildViewById(rootView, id);
      if (hartImg == null) {
        break missingId;
      }

      id = R.id.hartTv;
      UIText hartTv = ViewBindings.findChildViewById(rootView, id);
      if (hartTv == null) {
        break missingId;
      }

      id = R.id.infoBox;
      LinearLayout infoBox = ViewBindings.findChildViewById(rootView, id);
      if (infoBox == null) {
        break missingId;
      }

      id = R.id.kutimanBtn;
      QMUILinearLayout kutimanBtn = ViewBindings.findChildViewById(rootView, id);
      if (kutimanBtn == null) {
        break missingId;
      }

      id = R.id.kutimanImg;
      ImageView kutimanImg = ViewBindings.findChildViewById(rootView, id);
      if (kutimanImg == null) {
        break missingId;
      }

      id = R.id.kutimanTv;
      UIText kutimanTv = ViewBindings.findChildViewById(rootView, id);
      if (kutimanTv == null) {
        break missingId;
      }

      // This resource ID is spelled player_box, while the field is playerBox, so searching the
      // layout for the field name will not find it.
      id = R.id.player_box;
      FrameLayout playerBox = ViewBindings.findChildViewById(rootView, id);
      if (playerBox == null) {
        break missingId;
      }

      id = R.id.shareBtn;
      QMUILinearLayout shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.tagBox;
      LinearLayout tagBox = ViewBindings.findChildViewById(rootView, id);
      if (tagBox == null) {
        break missingId;
      }

      id = R.id.timeTv;
      UIText timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.titleImg;
      ImageView titleImg = ViewBindings.findChildViewById(rootView, id);
      if (titleImg == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; the fifteen children were found
      // beneath it, not in it.
      return new TaxwikItemBinding((LinearLayout) rootView, bgImg, catTv, detailBtn, hartBtn,
          hartImg, hartTv, infoBox, kutimanBtn, kutimanImg, kutimanTv, playerBox, shareBtn, tagBox,
          timeTv, titleImg);
    }
    // Turns the integer ID into its full resource name, of the form package:id/entry, so that the
    // message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
