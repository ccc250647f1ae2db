/*
 * Binds the other_activity layout, whose FrameLayout root is also the detail container. bind
 * therefore does no child lookup and stores the same view in both fields, and the inflate
 * overloads delegate to it.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvidor.sinzar.R;

public final class OtherActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout detailContainer;

  private OtherActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout detailContainer) {
    this.rootView = rootView;
    this.detailContainer = detailContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtherActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.other_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherActivityBinding bind(@NonNull View rootView) {
    // No child lookup runs here that could fail on null, and casting null would succeed, so this
    // check is what keeps both fields non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // detailContainer is the root itself, so getRoot and detailContainer always refer to the same
    // view.
    FrameLayout detailContainer = (FrameLayout) rootView;

    // Throws ClassCastException if the given root is not a FrameLayout.
    return new OtherActivityBinding((FrameLayout) rootView, detailContainer);
  }
}
