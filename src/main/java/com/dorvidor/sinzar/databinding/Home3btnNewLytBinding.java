/*
 * Binds the home_3btn_new_lyt layout, holding its LinearLayout root and three UiAnimBtn children
 * with IDs centerBtn, leftBtn and rightBtn. inflate and bind share one path: bind checks all three
 * IDs and fails before construction if any is absent.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.view.UiAnimBtn;

public final class Home3btnNewLytBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UiAnimBtn centerBtn;

  @NonNull
  public final UiAnimBtn leftBtn;

  @NonNull
  public final UiAnimBtn rightBtn;

  private Home3btnNewLytBinding(@NonNull LinearLayout rootView, @NonNull UiAnimBtn centerBtn,
      @NonNull UiAnimBtn leftBtn, @NonNull UiAnimBtn rightBtn) {
    this.rootView = rootView;
    this.centerBtn = centerBtn;
    this.leftBtn = leftBtn;
    this.rightBtn = rightBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Home3btnNewLytBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Home3btnNewLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false keeps the root detached, and addView is the only point
    // where it joins parent.
    View root = inflater.inflate(R.layout.home_3btn_new_lyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * centerBtn is checked first, then leftBtn, then rightBtn, which fixes which ID the exception
   * names when more than one is missing. A root of another type fails the LinearLayout cast.
   */
  @NonNull
  public static Home3btnNewLytBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.centerBtn;
      UiAnimBtn centerBtn = ViewBindings.findChildViewById(rootView, id);
      if (centerBtn == null) {
        break missingId;
      }

      id = R.id.leftBtn;
      UiAnimBtn leftBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.rightBtn;
      UiAnimBtn rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      return new Home3btnNewLytBinding((LinearLayout) rootView, centerBtn, leftBtn, rightBtn);
    }
    // The message carries the resource name of the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
