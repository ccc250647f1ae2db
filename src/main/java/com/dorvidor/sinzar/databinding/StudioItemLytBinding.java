/*
 * Binds the studio_item_lyt layout, whose root is a LinearLayout holding an image and a name text.
 * inflate builds the view tree and hands it to bind, which requires both children and throws
 * naming the first one it cannot find.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class StudioItemLytBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView img;

  @NonNull
  public final UIText nameTv;

  /**
   * Private, so instances come only from bind after both child views have been found.
   */
  private StudioItemLytBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView img,
      @NonNull UIText nameTv) {
    this.rootView = rootView;
    this.img = img;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudioItemLytBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudioItemLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters here; attaching happens below, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.studio_item_lyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudioItemLytBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id for the error message.
    int id;
    // Lookups run in order, img then nameTv; a missing view leaves its id in id and jumps to the
    // throw.
    missingId: {
      id = R.id.img;
      ShapeableImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.nameTv;
      UIText nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new StudioItemLytBinding((LinearLayout) rootView, img, nameTv);
    }
    // Turns the id into its resource name for the message, such as the name of nameTv when only
    // img was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
