/*
 * Binds the home_2btn_lyt layout, exposing its LinearLayout root and two LottieAnimationView
 * children with IDs turAnimBtn and uiAnimBtn. bind must find both before a binding is built, so
 * neither field can be null afterwards.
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

import com.airbnb.lottie.LottieAnimationView;
import com.dorvidor.sinzar.R;

public final class Home2btnLytBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView turAnimBtn;

  @NonNull
  public final LottieAnimationView uiAnimBtn;

  private Home2btnLytBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView turAnimBtn, @NonNull LottieAnimationView uiAnimBtn) {
    this.rootView = rootView;
    this.turAnimBtn = turAnimBtn;
    this.uiAnimBtn = uiAnimBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Home2btnLytBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Home2btnLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to parent only when attachToParent is true. A true
    // flag therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.home_2btn_lyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The children are looked up in order, turAnimBtn first and then uiAnimBtn. If both are missing,
   * the exception names turAnimBtn, because the break happens at the first failure.
   */
  @NonNull
  public static Home2btnLytBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.turAnimBtn;
      LottieAnimationView turAnimBtn = ViewBindings.findChildViewById(rootView, id);
      if (turAnimBtn == null) {
        break missingId;
      }

      id = R.id.uiAnimBtn;
      LottieAnimationView uiAnimBtn = ViewBindings.findChildViewById(rootView, id);
      if (uiAnimBtn == null) {
        break missingId;
      }

      return new Home2btnLytBinding((LinearLayout) rootView, turAnimBtn, uiAnimBtn);
    }
    // getResourceName turns the ID left in id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
