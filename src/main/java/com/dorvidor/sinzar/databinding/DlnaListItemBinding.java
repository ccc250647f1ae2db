/*
 * Holds direct references to the three child views of the dlna list item layout, found once at
 * bind time. inflate creates the layout detached, adds it to the parent only on request, and then
 * hands the root to bind. bind looks up each required id in a fixed order and throws on the first
 * one that is missing.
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

public final class DlnaListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView selectImg;

  @NonNull
  public final UIText tv;

  /**
   * The constructor is private, so the only way to get an instance is bind, which has already
   * checked that every view is non-null.
   */
  private DlnaListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView img,
      @NonNull ImageView selectImg, @NonNull UIText tv) {
    this.rootView = rootView;
    this.img = img;
    this.selectImg = selectImg;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlnaListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload returns a detached root that the caller must add to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlnaListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated with attach false, so the parent only supplies layout params;
    // the view is added to the parent only by the explicit addView. Passing attachToParent true
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dlna_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlnaListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so after a break, id names the first missing view.
    // If img is found but select_img is not, id is R.id.select_img.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.select_img;
      ImageView selectImg = ViewBindings.findChildViewById(rootView, id);
      if (selectImg == null) {
        break missingId;
      }

      id = R.id.tv;
      UIText tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException.
      return new DlnaListItemBinding((LinearLayout) rootView, img, selectImg, tv);
    }
    // getResourceName gives the full package:type/entry name, which makes the exception message
    // identify the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
