/*
 * Binds the home_aynak_lyt layout, giving typed access to its FrameLayout root, an ImageView with
 * ID bg_img and a FlowLayout with ID flowBox. Both children are resolved once by bind and fixed in
 * final fields, so later code can use them without further lookups.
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
import com.nex3z.flowlayout.FlowLayout;

public final class HomeAynakLytBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bgImg;

  @NonNull
  public final FlowLayout flowBox;

  private HomeAynakLytBinding(@NonNull FrameLayout rootView, @NonNull ImageView bgImg,
      @NonNull FlowLayout flowBox) {
    this.rootView = rootView;
    this.bgImg = bgImg;
    this.flowBox = flowBox;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeAynakLytBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeAynakLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.home_aynak_lyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bg_img is looked up before flowBox, and a missing bg_img stops the search before flowBox is
   * tried.
   */
  @NonNull
  public static HomeAynakLytBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg_img;
      ImageView bgImg = ViewBindings.findChildViewById(rootView, id);
      if (bgImg == null) {
        break missingId;
      }

      id = R.id.flowBox;
      FlowLayout flowBox = ViewBindings.findChildViewById(rootView, id);
      if (flowBox == null) {
        break missingId;
      }

      return new HomeAynakLytBinding((FrameLayout) rootView, bgImg, flowBox);
    }
    // id holds bg_img or flowBox, whichever lookup failed, and its resource name is appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
