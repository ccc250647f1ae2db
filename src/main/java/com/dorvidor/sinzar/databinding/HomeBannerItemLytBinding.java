/*
 * Holds typed references to the views of the home_banner_item_lyt layout: an image, a score icon,
 * two UIText views and a text container. inflate builds the layout and always hands its root to
 * bind, which finds the five children by id in a fixed order and creates the holder only if all of
 * them exist.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;

public final class HomeBannerItemLytBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatImageView img;

  public final ImageView scoreImg;

  public final UIText scoreTv;

  public final UIText tv;

  public final LinearLayout tvBox;

  private HomeBannerItemLytBinding(LinearLayout rootView, AppCompatImageView img,
      ImageView scoreImg, UIText scoreTv, UIText tv, LinearLayout tvBox) {
    this.rootView = rootView;
    this.img = img;
    this.scoreImg = scoreImg;
    this.scoreTv = scoreTv;
    this.tv = tv;
    this.tvBox = tvBox;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HomeBannerItemLytBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeBannerItemLytBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can apply its layout params, and attaching is done
    // below. With attachToParent true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.home_banner_item_lyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeBannerItemLytBinding bind(View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it naming the failed view. If img and
      // scoreImg exist but scoreTv does not, the message names scoreTv, and tv and tvBox are never
      // looked up.
      id = R.id.img;
      AppCompatImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.scoreImg;
      ImageView scoreImg = ViewBindings.findChildViewById(rootView, id);
      if (scoreImg == null) {
        break missingId;
      }

      id = R.id.scoreTv;
      UIText scoreTv = ViewBindings.findChildViewById(rootView, id);
      if (scoreTv == null) {
        break missingId;
      }

      id = R.id.tv;
      UIText tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tvBox;
      LinearLayout tvBox = ViewBindings.findChildViewById(rootView, id);
      if (tvBox == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new HomeBannerItemLytBinding((LinearLayout) rootView, img, scoreImg, scoreTv, tv,
          tvBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
