/*
 * Holds typed references to the views of the home_menu_header_item_lyt layout: the LinearLayout
 * root, an ImageView and a UIText. inflate creates the layout and always ends in bind, which
 * checks the two children by id and throws NullPointerException naming the first one missing.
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

public final class HomeMenuHeaderItemLytBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout box;

  public final ImageView img;

  public final UIText tv;

  private HomeMenuHeaderItemLytBinding(LinearLayout rootView, LinearLayout box, ImageView img,
      UIText tv) {
    this.rootView = rootView;
    this.box = box;
    this.img = img;
    this.tv = tv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HomeMenuHeaderItemLytBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeMenuHeaderItemLytBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater uses parent only for layout params; attaching happens next and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.home_menu_header_item_lyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeMenuHeaderItemLytBinding bind(View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // box is the root itself, so box and getRoot() return the same view; only img and tv are
      // looked up.
      LinearLayout box = (LinearLayout) rootView;

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.tv;
      UIText tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new HomeMenuHeaderItemLytBinding((LinearLayout) rootView, box, img, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
