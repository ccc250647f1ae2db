/*
 * Binds the home_3btn_lyt layout, collecting its FrameLayout root and five children: two UIText
 * views, one ImageView and two AppCompatImageView views. inflate builds the tree and hands it to
 * bind. bind resolves the five IDs in order and builds the binding only when none is missing.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;

public final class Home3btnLytBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final UIText centerTextTv;

  @NonNull
  public final ImageView freeImg;

  @NonNull
  public final AppCompatImageView turAnimBtn;

  @NonNull
  public final AppCompatImageView uiAnimBtn;

  @NonNull
  public final UIText uiAnimTv;

  /**
   * Receives views that bind has already checked for null, so every field is non-null once set.
   */
  private Home3btnLytBinding(@NonNull FrameLayout rootView, @NonNull UIText centerTextTv,
      @NonNull ImageView freeImg, @NonNull AppCompatImageView turAnimBtn,
      @NonNull AppCompatImageView uiAnimBtn, @NonNull UIText uiAnimTv) {
    this.rootView = rootView;
    this.centerTextTv = centerTextTv;
    this.freeImg = freeImg;
    this.turAnimBtn = turAnimBtn;
    this.uiAnimBtn = uiAnimBtn;
    this.uiAnimTv = uiAnimTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Home3btnLytBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Home3btnLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent while the view stays detached; addView then runs only for
    // a true attachToParent.
    View root = inflater.inflate(R.layout.home_3btn_lyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is center_text_tv, freeImg, turAnimBtn, uiAnimBtn, uiAnimTv, and the first absent
   * ID ends the search. Each result is assigned to its declared type. If a view with one of these
   * IDs has an incompatible class, for example turAnimBtn not being an AppCompatImageView, the
   * implicit cast throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static Home3btnLytBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.center_text_tv;
      UIText centerTextTv = ViewBindings.findChildViewById(rootView, id);
      if (centerTextTv == null) {
        break missingId;
      }

      id = R.id.freeImg;
      ImageView freeImg = ViewBindings.findChildViewById(rootView, id);
      if (freeImg == null) {
        break missingId;
      }

      id = R.id.turAnimBtn;
      AppCompatImageView turAnimBtn = ViewBindings.findChildViewById(rootView, id);
      if (turAnimBtn == null) {
        break missingId;
      }

      id = R.id.uiAnimBtn;
      AppCompatImageView uiAnimBtn = ViewBindings.findChildViewById(rootView, id);
      if (uiAnimBtn == null) {
        break missingId;
      }

      id = R.id.uiAnimTv;
      UIText uiAnimTv = ViewBindings.findChildViewById(rootView, id);
      if (uiAnimTv == null) {
        break missingId;
      }

      return new Home3btnLytBinding((FrameLayout) rootView, centerTextTv, freeImg, turAnimBtn,
          uiAnimBtn, uiAnimTv);
    }
    // Worked case: if the first three are found but uiAnimBtn is not, id equals R.id.uiAnimBtn
    // here, and uiAnimTv is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
