/*
 * Wraps the empty-comments layout. inflate builds the view tree and hands it to bind, which finds
 * the image and text children by id and keeps them, with the root LinearLayout, in final fields.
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

public final class DetailEmptyCommentsLytBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final UIText tv;

  private DetailEmptyCommentsLytBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView img, @NonNull UIText tv) {
    this.rootView = rootView;
    this.img = img;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailEmptyCommentsLytBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailEmptyCommentsLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the returned view is the layout root, then adds it
    // by hand; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.detail_empty_comments_lyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailEmptyCommentsLytBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so the exception names the first missing view; img is
    // checked before tv.
    int id;
    missingId: {
      id = R.id.img;
      AppCompatImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.tv;
      UIText tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new DetailEmptyCommentsLytBinding((LinearLayout) rootView, img, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
