/*
 * Binds the toast_success layout, whose root is a single UIMaterialButton, so there are no
 * children to look up and binding only checks and casts the root.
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

public final class ToastSuccessBinding implements ViewBinding {
  @NonNull
  private final UIMaterialButton rootView;

  private ToastSuccessBinding(@NonNull UIMaterialButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public UIMaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the returned view is the button rather than parent; attaching
    // happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.toast_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastSuccessBinding bind(@NonNull View rootView) {
    // Guards against null because casting null would succeed and leave the binding with a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root type other than UIMaterialButton throws ClassCastException here.
    return new ToastSuccessBinding((UIMaterialButton) rootView);
  }
}
