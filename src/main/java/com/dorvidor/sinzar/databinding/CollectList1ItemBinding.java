/*
 * Binds the collect_list_1_item layout. Its FrameLayout root holds a rounded image, an info
 * LinearLayout, three ImageViews (labels, score and selection) and two UIText views for score and
 * title. bind fetches all seven children in sequence and stops at the first one not found,
 * throwing a NullPointerException that carries its resource name. A returned binding therefore has
 * every field filled. Both inflate overloads inflate the layout detached and delegate to bind,
 * attaching to the parent only when asked.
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
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class CollectList1ItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final QMUIRadiusImageView img;

  @NonNull
  public final LinearLayout infoBox;

  @NonNull
  public final ImageView lablesImg;

  @NonNull
  public final ImageView scoreImg;

  @NonNull
  public final UIText scoreTv;

  @NonNull
  public final ImageView selectImg;

  @NonNull
  public final UIText tv;

  private CollectList1ItemBinding(@NonNull FrameLayout rootView, @NonNull QMUIRadiusImageView img,
      @NonNull LinearLayout infoBox, @NonNull ImageView lablesImg, @NonNull ImageView scoreImg,
      @NonNull UIText scoreTv, @NonNull ImageView selectImg, @NonNull UIText tv) {
    this.rootView = rootView;
    this.img = img;
    this.infoBox = infoBox;
    this.lablesImg = lablesImg;
    this.scoreImg = scoreImg;
    this.scoreTv = scoreTv;
    this.selectImg = selectImg;
    this.tv = tv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectList1ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectList1ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the layout's FrameLayout and not the parent. If
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.collect_list_1_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectList1ItemBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked as img, infoBox, lablesImg, scoreImg, scoreTv, selectImg, tv. For
    // example, if scoreTv and tv are both absent, the break at scoreTv means only scoreTv is
    // reported.
    missingId: {
      QMUIRadiusImageView img = ViewBindings.findChildViewById(rootView, R.id.img);
      if (img == null) {
        id = R.id.img;
        break missingId;
      }

      LinearLayout infoBox = ViewBindings.findChildViewById(rootView, R.id.infoBox);
      if (infoBox == null) {
        id = R.id.infoBox;
        break missingId;
      }

      // The id is spelled lablesImg, and the field keeps the same spelling.
      ImageView lablesImg = ViewBindings.findChildViewById(rootView, R.id.lablesImg);
      if (lablesImg == null) {
        id = R.id.lablesImg;
        break missingId;
      }

      ImageView scoreImg = ViewBindings.findChildViewById(rootView, R.id.scoreImg);
      if (scoreImg == null) {
        id = R.id.scoreImg;
        break missingId;
      }

      UIText scoreTv = ViewBindings.findChildViewById(rootView, R.id.scoreTv);
      if (scoreTv == null) {
        id = R.id.scoreTv;
        break missingId;
      }

      ImageView selectImg = ViewBindings.findChildViewById(rootView, R.id.selectImg);
      if (selectImg == null) {
        id = R.id.selectImg;
        break missingId;
      }

      UIText tv = ViewBindings.findChildViewById(rootView, R.id.tv);
      if (tv == null) {
        id = R.id.tv;
        break missingId;
      }

      // The cast needs a FrameLayout root; any other root type throws ClassCastException.
      return new CollectList1ItemBinding((FrameLayout) rootView, img, infoBox, lablesImg, scoreImg,
          scoreTv, selectImg, tv);
    }
    // The id recorded at the break becomes a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
