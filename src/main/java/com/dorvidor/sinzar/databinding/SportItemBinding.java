/*
 * Binds the sport_item layout, a LinearLayout root with sixteen descendant views exposed as final
 * fields: five ImageViews, eight UIText views, a LinearLayout, a QMUILinearLayout and a
 * QMUIRadiusImageView. Both inflate overloads hand the fresh root to bind. bind resolves the ids
 * in declaration order and calls the private constructor only after all sixteen are found. A
 * missing view stops the lookup and raises a NullPointerException whose message carries that
 * view's resource name, so no binding exists with an unset field.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class SportItemBinding implements ViewBinding {
  /**
   * Not public, so outside code reaches the root only through getRoot, which returns this same
   * instance.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView aImg;

  @NonNull
  public final UIText aResTv;

  @NonNull
  public final UIText aTv;

  @NonNull
  public final ImageView bImg;

  @NonNull
  public final UIText bResTv;

  @NonNull
  public final UIText bTv;

  @NonNull
  public final ImageView bgImg;

  @NonNull
  public final UIText catTv;

  @NonNull
  public final LinearLayout infoBox;

  @NonNull
  public final UIText infoTv;

  @NonNull
  public final ImageView lablesImg;

  @NonNull
  public final QMUILinearLayout playBtn;

  @NonNull
  public final ImageView playImg;

  @NonNull
  public final UIText playTv;

  @NonNull
  public final QMUIRadiusImageView smallImg;

  @NonNull
  public final UIText titleTv;

  /**
   * Parameters follow the same order as the lookups in bind. Since many share a type, swapping two
   * UIText or ImageView arguments would still compile but would wire the wrong views to the
   * fields.
   */
  private SportItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView aImg,
      @NonNull UIText aResTv, @NonNull UIText aTv, @NonNull ImageView bImg, @NonNull UIText bResTv,
      @NonNull UIText bTv, @NonNull ImageView bgImg, @NonNull UIText catTv,
      @NonNull LinearLayout infoBox, @NonNull UIText infoTv, @NonNull ImageView lablesImg,
      @NonNull QMUILinearLayout playBtn, @NonNull ImageView playImg, @NonNull UIText playTv,
      @NonNull QMUIRadiusImageView smallImg, @NonNull UIText titleTv) {
    this.rootView = rootView;
    this.aImg = aImg;
    this.aResTv = aResTv;
    this.aTv = aTv;
    this.bImg = bImg;
    this.bResTv = bResTv;
    this.bTv = bTv;
    this.bgImg = bgImg;
    this.catTv = catTv;
    this.infoBox = infoBox;
    this.infoTv = infoTv;
    this.lablesImg = lablesImg;
    this.playBtn = playBtn;
    this.playImg = playImg;
    this.playTv = playTv;
    this.smallImg = smallImg;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params and is not attached by the inflater, so root is the
    // sport_item root itself, which is what bind casts and searches.
    View root = inflater.inflate(R.layout.sport_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order of the lookups decides which view is reported. For example, when only playBtn is
    // missing, the first eleven lookups succeed, id becomes R.id.playBtn, and playImg through
    // titleTv are skipped.
    missingId: {
      id = R.id.aImg;
      ImageView aImg = ViewBindings.findChildViewById(rootView, id);
      if (aImg == null) {
        break missingId;
      }

      id = R.id.aResTv;
      UIText aResTv = ViewBindings.findChildViewById(rootView, id);
      if (aResTv == null) {
        break missingId;
      }

      id = R.id.aTv;
      UIText aTv = ViewBindings.findChildViewById(rootView, id);
      if (aTv == null) {
        break missingId;
      }

      id = R.id.bImg;
      ImageView bImg = ViewBindings.findChildViewById(rootView, id);
      if (bImg == null) {
        break missingId;
      }

      id = R.id.bResTv;
      UIText bResTv = ViewBindings.findChildViewById(rootView, id);
      if (bResTv == null) {
        break missingId;
      }

      id = R.id.bTv;
      UIText bTv = ViewBindings.findChildViewById(rootView, id);
      if (bTv == null) {
        break missingId;
      }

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

      id = R.id.lablesImg;
      ImageView lablesImg = ViewBindings.findChildViewById(rootView, id);
      if (lablesImg == null) {
        break missingId;
      }

      id = R.id.playBtn;
      QMUILinearLayout playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.playImg;
      ImageView playImg = ViewBindings.findChildViewById(rootView, id);
      if (playImg == null) {
        break missingId;
      }

      id = R.id.playTv;
      UIText playTv = ViewBindings.findChildViewById(rootView, id);
      if (playTv == null) {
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

      // Reached only after all sixteen lookups succeed; the cast then requires the layout root to
      // be a LinearLayout, or a ClassCastException is thrown.
      return new SportItemBinding((LinearLayout) rootView, aImg, aResTv, aTv, bImg, bResTv, bTv,
          bgImg, catTv, infoBox, infoTv, lablesImg, playBtn, playImg, playTv, smallImg, titleTv);
    }
    // Converts the stored id into its resource name so the exception text names the missing view
    // rather than a bare integer; an id unknown to these resources would make this call throw
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
