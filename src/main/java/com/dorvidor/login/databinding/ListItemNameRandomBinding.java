/*
 * Binds the list_item_name_random layout, whose root is itself a UIMaterialButton with no child
 * views to look up, so binding only checks and casts the root.
 */
package com.dorvidor.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvidor.login.R;
import com.dorvidor.login.view.UIMaterialButton;

public final class ListItemNameRandomBinding implements ViewBinding {
  @NonNull
  private final UIMaterialButton rootView;

  private ListItemNameRandomBinding(@NonNull UIMaterialButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public UIMaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemNameRandomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemNameRandomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the returned view is the button itself rather than parent,
    // and it is added only when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_name_random, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemNameRandomBinding bind(@NonNull View rootView) {
    // Casting null would succeed in Java, so without this check a binding holding a null root
    // could be built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a UIMaterialButton.
    return new ListItemNameRandomBinding((UIMaterialButton) rootView);
  }
}
