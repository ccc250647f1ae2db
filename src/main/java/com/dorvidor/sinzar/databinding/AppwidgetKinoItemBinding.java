/*
 * Binds the appwidget_kino_item layout, a FrameLayout root with one required ImageView child of id
 * img. The root is also exposed as box, so box and getRoot() refer to one view.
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

public final class AppwidgetKinoItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout box;

  @NonNull
  public final ImageView img;

  private AppwidgetKinoItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout box,
      @NonNull ImageView img) {
    this.rootView = rootView;
    this.box = box;
    this.img = img;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppwidgetKinoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppwidgetKinoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value the layout's root; with attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.appwidget_kino_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppwidgetKinoItemBinding bind(@NonNull View rootView) {
    // Taken by cast rather than lookup because findChildViewById never checks the root itself; a
    // root that is not a FrameLayout throws ClassCastException here.
    FrameLayout box = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      return new AppwidgetKinoItemBinding((FrameLayout) rootView, box, img);
    }
    // Only img can be missing, so the message always names the img id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
