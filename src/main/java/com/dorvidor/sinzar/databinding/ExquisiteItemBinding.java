/*
 * Binds the exquisite_item layout, whose root LinearLayout holds twenty required children. They
 * are ImageView and QMUIRadiusImageView images, several UIText views, three QMUILinearLayout
 * boxes, and FrameLayout and LinearLayout containers. inflate creates the tree detached,
 * optionally attaches it to the given parent, and passes the root to bind. bind looks up each
 * child by id in the order the fields are declared, from bgImg to titleTv. It constructs the
 * binding only when all twenty are found; otherwise it throws, naming the first missing id. The
 * fields are public and final, so holders read them directly after a single bind.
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
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class ExquisiteItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bgImg;

  @NonNull
  public final QMUILinearLayout biCollectBox;

  @NonNull
  public final UIText bigCatTv;

  @NonNull
  public final ImageView bigCollectImg;

  @NonNull
  public final UIText bigCollectTv;

  @NonNull
  public final QMUIRadiusImageView bigImg;

  @NonNull
  public final UIText bigInfoTv;

  @NonNull
  public final UIText bigTitleTv;

  @NonNull
  public final UIText catTv;

  @NonNull
  public final QMUILinearLayout collectBtn;

  @NonNull
  public final ImageView collectImg;

  @NonNull
  public final UIText collectTv;

  @NonNull
  public final LinearLayout infoBox;

  @NonNull
  public final UIText infoTv;

  @NonNull
  public final QMUILinearLayout playBtn;

  /**
   * Required like every other child: a layout without a playerBox id under the root makes bind
   * throw.
   */
  @NonNull
  public final FrameLayout playerBox;

  @NonNull
  public final LinearLayout refBox;

  @NonNull
  public final ImageView refImg;

  @NonNull
  public final QMUIRadiusImageView smallImg;

  @NonNull
  public final UIText titleTv;

  /**
   * Private, so instances come only from bind, which passes no null. Argument order must match
   * bind's final constructor call. Many arguments share a type, such as the nine UIText views, so
   * a swapped pair would still compile and bind the wrong views.
   */
  private ExquisiteItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView bgImg,
      @NonNull QMUILinearLayout biCollectBox, @NonNull UIText bigCatTv,
      @NonNull ImageView bigCollectImg, @NonNull UIText bigCollectTv,
      @NonNull QMUIRadiusImageView bigImg, @NonNull UIText bigInfoTv, @NonNull UIText bigTitleTv,
      @NonNull UIText catTv, @NonNull QMUILinearLayout collectBtn, @NonNull ImageView collectImg,
      @NonNull UIText collectTv, @NonNull LinearLayout infoBox, @NonNull UIText infoTv,
      @NonNull QMUILinearLayout playBtn, @NonNull FrameLayout playerBox,
      @NonNull LinearLayout refBox, @NonNull ImageView refImg,
      @NonNull QMUIRadiusImageView smallImg, @NonNull UIText titleTv) {
    this.rootView = rootView;
    this.bgImg = bgImg;
    this.biCollectBox = biCollectBox;
    this.bigCatTv = bigCatTv;
    this.bigCollectImg = bigCollectImg;
    this.bigCollectTv = bigCollectTv;
    this.bigImg = bigImg;
    this.bigInfoTv = bigInfoTv;
    this.bigTitleTv = bigTitleTv;
    this.catTv = catTv;
    this.collectBtn = collectBtn;
    this.collectImg = collectImg;
    this.collectTv = collectTv;
    this.infoBox = infoBox;
    this.infoTv = infoTv;
    this.playBtn = playBtn;
    this.playerBox = playerBox;
    this.refBox = refBox;
    this.refImg = refImg;
    this.smallImg = smallImg;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for a detached inflate with no parent.
   */
  @NonNull
  public static ExquisiteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExquisiteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root bind expects; parent only
    // contributes LayoutParams.
    View root = inflater.inflate(R.layout.exquisite_item, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExquisiteItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its id.
    int id;
    missingId: {
      // id is overwritten before every lookup so that, after any break, it names exactly the child
      // that failed.
      id = R.id.bgImg;
      ImageView bgImg = ViewBindings.findChildViewById(rootView, id);
      if (bgImg == null) {
        break missingId;
      }

      id = R.id.biCollectBox;
      // The implicit cast on assignment throws ClassCastException when the view under this id has
      // another type, a failure separate from the missing-id path.
      QMUILinearLayout biCollectBox = ViewBindings.findChildViewById(rootView, id);
      if (biCollectBox == null) {
        break missingId;
      }

      id = R.id.bigCatTv;
      UIText bigCatTv = ViewBindings.findChildViewById(rootView, id);
      if (bigCatTv == null) {
        break missingId;
      }

      id = R.id.bigCollectImg;
      ImageView bigCollectImg = ViewBindings.findChildViewById(rootView, id);
      if (bigCollectImg == null) {
        break missingId;
      }

      id = R.id.bigCollectTv;
      UIText bigCollectTv = ViewBindings.findChildViewById(rootView, id);
      if (bigCollectTv == null) {
        break missingId;
      }

      id = R.id.bigImg;
      QMUIRadiusImageView bigImg = ViewBindings.findChildViewById(rootView, id);
      if (bigImg == null) {
        break missingId;
      }

      id = R.id.bigInfoTv;
      UIText bigInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (bigInfoTv == null) {
        break missingId;
      }

      id = R.id.bigTitleTv;
      UIText bigTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (bigTitleTv == null) {
        break missingId;
      }

      id = R.id.catTv;
      UIText catTv = ViewBindings.findChildViewById(rootView, id);
      if (catTv == null) {
        break missingId;
      }

      id = R.id.collectBtn;
      QMUILinearLayout collectBtn = ViewBindings.findChildViewById(rootView, id);
      if (collectBtn == null) {
        break missingId;
      }

      id = R.id.collectImg;
      ImageView collectImg = ViewBindings.findChildViewById(rootView, id);
      if (collectImg == null) {
        break missingId;
      }

      id = R.id.collectTv;
      UIText collectTv = ViewBindings.findChildViewById(rootView, id);
      if (collectTv == null) {
        break missingId;
      }

      id = R.id.infoBox;
      LinearLayout infoBox = ViewBindings.findChildViewById(rootView, id);
      if (infoBox == null) {
        break missingId;
      }

      id = R.id.infoTv;
      UIText infoTv = ViewBindings.findChildViewById(rootView, id);
      if (infoTv == null) {
        break missingId;
      }

      id = R.id.playBtn;
      QMUILinearLayout playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.playerBox;
      FrameLayout playerBox = ViewBindings.findChildViewById(rootView, id);
      if (playerBox == null) {
        break missingId;
      }

      id = R.id.refBox;
      // Example: if refBox is absent, id is R.id.refBox when the break fires, so the message names
      // refBox. refImg, smallImg and titleTv are never searched, even if present.
      LinearLayout refBox = ViewBindings.findChildViewById(rootView, id);
      if (refBox == null) {
        break missingId;
      }

      id = R.id.refImg;
      ImageView refImg = ViewBindings.findChildViewById(rootView, id);
      if (refImg == null) {
        break missingId;
      }

      id = R.id.smallImg;
      QMUIRadiusImageView smallImg = ViewBindings.findChildViewById(rootView, id);
      if (smallImg == null) {
        break missingId;
      }

      id = R.id.titleTv;
      UIText titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // All twenty lookups succeeded; the root cast requires exquisite_item's top element to be a
      // LinearLayout.
      return new ExquisiteItemBinding((LinearLayout) rootView, bgImg, biCollectBox, bigCatTv,
          bigCollectImg, bigCollectTv, bigImg, bigInfoTv, bigTitleTv, catTv, collectBtn, collectImg,
          collectTv, infoBox, infoTv, playBtn, playerBox, refBox, refImg, smallImg, titleTv);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
