/*
 * Wraps the actor_item_4_detail layout, a LinearLayout holding an image and a name text. bind
 * finds the two children by id, the image first, and throws a NullPointerException naming the
 * first one that is absent.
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

public final class ActorItem4DetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView imgIv;

  @NonNull
  public final UIText nameTv;

  private ActorItem4DetailBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView imgIv, @NonNull UIText nameTv) {
    this.rootView = rootView;
    this.imgIv = imgIv;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActorItem4DetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActorItem4DetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters; because of the explicit addView below, a null
    // parent fails when attachToParent is true.
    View root = inflater.inflate(R.layout.actor_item_4_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActorItem4DetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that the break leaves it pointing at the missing view. If
      // imgIv is found but nameTv is not, the message names nameTv.
      id = R.id.imgIv;
      ShapeableImageView imgIv = ViewBindings.findChildViewById(rootView, id);
      if (imgIv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      UIText nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // The root is cast rather than found by id, so a root that is not a LinearLayout throws
      // ClassCastException.
      return new ActorItem4DetailBinding((LinearLayout) rootView, imgIv, nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
