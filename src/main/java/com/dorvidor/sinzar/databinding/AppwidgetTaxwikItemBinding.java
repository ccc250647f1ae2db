/*
 * Binds the appwidget_taxwik_item layout: a FrameLayout root, also exposed as box, with one
 * required ImageView found by id img. inflate builds the tree and bind either returns the finished
 * binding or throws naming the missing id.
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

public final class AppwidgetTaxwikItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout box;

  @NonNull
  public final ImageView img;

  private AppwidgetTaxwikItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout box,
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
  public static AppwidgetTaxwikItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a tree with no parent, so the root has no container layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppwidgetTaxwikItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.appwidget_taxwik_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppwidgetTaxwikItemBinding bind(@NonNull View rootView) {
    // box and getRoot() return the same FrameLayout; the cast runs before the lookup, so a wrong
    // root type fails with ClassCastException even if img exists.
    FrameLayout box = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.img;
      // A null result means the tree has no child with id img; control then leaves the block with
      // id still R.id.img.
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      return new AppwidgetTaxwikItemBinding((FrameLayout) rootView, box, img);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
