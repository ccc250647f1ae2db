/*
 * Binds the select_tab_item layout: an image, a text view, and the LinearLayout root, which is
 * also exposed as qualityBox. bind searches for the two children by id and casts the root, and
 * either inflate overload creates the tree before calling bind.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;

public final class SelectTabItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final LinearLayout qualityBox;

  @NonNull
  public final UIText tv;

  private SelectTabItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView img,
      @NonNull LinearLayout qualityBox, @NonNull UIText tv) {
    this.rootView = rootView;
    this.img = img;
    this.qualityBox = qualityBox;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectTabItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.img;
      AppCompatImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // qualityBox is the root itself, not a child, so it and getRoot return the same
      // LinearLayout, and nothing is searched for it. A root that is not a LinearLayout fails here
      // with ClassCastException.
      LinearLayout qualityBox = (LinearLayout) rootView;

      id = R.id.tv;
      UIText tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // The root appears twice because the constructor takes it once as rootView and once as
      // qualityBox.
      return new SelectTabItemBinding((LinearLayout) rootView, img, qualityBox, tv);
    }
    // Names the id that was being searched for when a lookup returned null: either img or tv,
    // whichever came first in the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
