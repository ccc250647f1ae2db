/*
 * Binds the express_header_item_lyt layout: its root LinearLayout plus four required children,
 * exposed as final fields. Those children are one ImageView, two plain View instances and one
 * UIText. Callers either inflate, which creates the view tree and then delegates to bind, or call
 * bind on a view tree that already exists. bind resolves the children in field order and stops at
 * the first missing one, throwing with that id's resource name.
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

public final class ExpressHeaderItemLytBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final UIText tv;

  private ExpressHeaderItemLytBinding(@NonNull LinearLayout rootView, @NonNull ImageView img,
      @NonNull View line, @NonNull View line1, @NonNull UIText tv) {
    this.rootView = rootView;
    this.img = img;
    this.line = line;
    this.line1 = line1;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpressHeaderItemLytBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpressHeaderItemLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root that bind expects;
    // the parent only supplies LayoutParams, and attaching happens just below when requested.
    View root = inflater.inflate(R.layout.express_header_item_lyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpressHeaderItemLytBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.line;
      // line and line1 are typed as plain View, so any view class carrying these ids passes the
      // lookup without a cast failure.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.tv;
      UIText tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // All four lookups succeeded; the root cast still throws ClassCastException if the layout's
      // top view is not a LinearLayout.
      return new ExpressHeaderItemLytBinding((LinearLayout) rootView, img, line, line1, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
