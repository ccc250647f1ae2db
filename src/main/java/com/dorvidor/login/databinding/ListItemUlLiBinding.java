/*
 * Binds the list_item_ul_li layout, whose LinearLayout root exposes no child views through the
 * binding, so getRoot is the only access it gives.
 */
package com.dorvidor.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvidor.login.R;

public final class ListItemUlLiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ListItemUlLiBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemUlLiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemUlLiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the inflated root itself because attachToRoot is false; it is attached on
    // the next line only when asked.
    View root = inflater.inflate(R.layout.list_item_ul_li, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemUlLiBinding bind(@NonNull View rootView) {
    // A null cast would pass silently, so this check stops a binding with a null root from being
    // built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new ListItemUlLiBinding((LinearLayout) rootView);
  }
}
