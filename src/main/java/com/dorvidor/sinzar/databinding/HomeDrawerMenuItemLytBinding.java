/*
 * Holds typed references to the views of the home_drawer_menu_item_lyt layout: the root container,
 * an image, the QMUIFrameLayout img_bg and a UIText. inflate creates the layout and ends in bind,
 * which checks three children by id in order and throws NullPointerException naming the first that
 * is missing.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;

public final class HomeDrawerMenuItemLytBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout box;

  public final ImageView img;

  public final QMUIFrameLayout imgBg;

  public final UIText tv;

  private HomeDrawerMenuItemLytBinding(LinearLayout rootView, LinearLayout box, ImageView img,
      QMUIFrameLayout imgBg, UIText tv) {
    this.rootView = rootView;
    this.box = box;
    this.img = img;
    this.imgBg = imgBg;
    this.tv = tv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HomeDrawerMenuItemLytBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeDrawerMenuItemLytBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_drawer_menu_item_lyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeDrawerMenuItemLytBinding bind(View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // box is the root itself, taken by cast instead of a lookup, because the lookups below
      // search only the root's children; box and rootView are the same object. A root that is not
      // a LinearLayout throws ClassCastException here.
      LinearLayout box = (LinearLayout) rootView;

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // Lookups run in the order img, img_bg, tv. If img_bg is missing, tv is not checked and the
      // message names img_bg.
      id = R.id.img_bg;
      QMUIFrameLayout imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.tv;
      UIText tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      return new HomeDrawerMenuItemLytBinding((LinearLayout) rootView, box, img, imgBg, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
