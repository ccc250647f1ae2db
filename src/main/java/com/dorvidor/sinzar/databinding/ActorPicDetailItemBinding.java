/*
 * View binding for actor_pic_detail_item, whose FrameLayout root holds an ImageView img and a
 * plain View mSelectView. Both inflate overloads end in bind, which finds each child by ID and
 * throws on the first one it cannot find.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.sinzar.R;

public final class ActorPicDetailItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final View mSelectView;

  private ActorPicDetailItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView img,
      @NonNull View mSelectView) {
    this.rootView = rootView;
    this.img = img;
    this.mSelectView = mSelectView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActorPicDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActorPicDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that parent still supplies its layout params, and it is
    // added by hand. attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.actor_pic_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActorPicDetailItemBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding the ID that was not
    // found, and only the return inside the block skips the throw.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.mSelectView;
      View mSelectView = ViewBindings.findChildViewById(rootView, id);
      if (mSelectView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new ActorPicDetailItemBinding((FrameLayout) rootView, img, mSelectView);
    }
    // For example, if img is found but mSelectView is not, id is R.id.mSelectView and its full
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
