/*
 * Holds typed references to the root LinearLayout and five required child views of the
 * express_fragment layout, so callers reach them as fields instead of repeating id lookups. Both
 * inflate overloads end in bind. bind resolves every child by id under the root and either builds
 * an instance or throws, naming the first absent id. Once built, an instance does not change, and
 * getRoot returns the same root it was bound from.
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

public final class ExpressFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to LinearLayout, so the layout's top element
   * must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UIText comNameTv;

  @NonNull
  public final LinearLayout contentBox;

  @NonNull
  public final ImageView leftImg;

  @NonNull
  public final UIText nuTv;

  @NonNull
  public final FrameLayout statusView;

  private ExpressFragmentBinding(@NonNull LinearLayout rootView, @NonNull UIText comNameTv,
      @NonNull LinearLayout contentBox, @NonNull ImageView leftImg, @NonNull UIText nuTv,
      @NonNull FrameLayout statusView) {
    this.rootView = rootView;
    this.comNameTv = comNameTv;
    this.contentBox = contentBox;
    this.leftImg = leftImg;
    this.nuTv = nuTv;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent-derived LayoutParams and stays detached.
   */
  @NonNull
  public static ExpressFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpressFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build LayoutParams for it. Passing false keeps inflate
    // returning the layout's own root rather than the parent, which is the view bind needs;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.express_fragment, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpressFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.comNameTv;
      // A view under this id that is not a UIText fails the assignment's implicit cast with
      // ClassCastException, rather than being reported as missing.
      UIText comNameTv = ViewBindings.findChildViewById(rootView, id);
      if (comNameTv == null) {
        break missingId;
      }

      id = R.id.contentBox;
      LinearLayout contentBox = ViewBindings.findChildViewById(rootView, id);
      // Example: with comNameTv present but contentBox absent, id was last set to R.id.contentBox,
      // so the message names contentBox and leftImg onward are never searched.
      if (contentBox == null) {
        break missingId;
      }

      id = R.id.left_img;
      ImageView leftImg = ViewBindings.findChildViewById(rootView, id);
      if (leftImg == null) {
        break missingId;
      }

      id = R.id.nuTv;
      UIText nuTv = ViewBindings.findChildViewById(rootView, id);
      if (nuTv == null) {
        break missingId;
      }

      id = R.id.statusView;
      FrameLayout statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      return new ExpressFragmentBinding((LinearLayout) rootView, comNameTv, contentBox, leftImg,
          nuTv, statusView);
    }
    // Reached only through a break, where id is the one whose lookup returned null; it is turned
    // into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
