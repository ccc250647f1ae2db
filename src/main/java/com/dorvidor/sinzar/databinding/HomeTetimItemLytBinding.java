/*
 * Binds the home_tetim_item_lyt layout: a FrameLayout root that also serves as parentBox, with
 * img, img1 and progressCircle found by id. inflate builds the tree and calls bind. bind returns
 * the binding only if all three children are found, and otherwise throws a NullPointerException
 * naming the first missing id.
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
import com.dorvidor.sinzar.view.CircularProgressView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class HomeTetimItemLytBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * img is typed as QMUIRadiusImageView while img1 is a plain ImageView. The layout must declare
   * each with a matching type, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final QMUIRadiusImageView img;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final FrameLayout parentBox;

  @NonNull
  public final CircularProgressView progressCircle;

  private HomeTetimItemLytBinding(@NonNull FrameLayout rootView,
      @NonNull QMUIRadiusImageView img, @NonNull ImageView img1,
      @NonNull FrameLayout parentBox, @NonNull CircularProgressView progressCircle) {
    this.rootView = rootView;
    this.img = img;
    this.img1 = img1;
    this.parentBox = parentBox;
    this.progressCircle = progressCircle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTetimItemLytBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTetimItemLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent, but the view is attached only below and only when asked.
    // A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.home_tetim_item_lyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTetimItemLytBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup so the exception after the block names whichever view was
    // missing first.
    missingId: {
      id = R.id.img;
      QMUIRadiusImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      // parentBox is the root cast rather than a lookup, and it sits between the lookups. A root
      // that is not a FrameLayout throws here, after img and img1 were already found.
      FrameLayout parentBox = (FrameLayout) rootView;

      id = R.id.progressCircle;
      CircularProgressView progressCircle = ViewBindings.findChildViewById(rootView, id);
      if (progressCircle == null) {
        break missingId;
      }

      return new HomeTetimItemLytBinding((FrameLayout) rootView, img, img1, parentBox,
          progressCircle);
    }
    // Reached only by a break, with id holding the view that was not found; for example, if
    // progressCircle is missing, the message names progressCircle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
