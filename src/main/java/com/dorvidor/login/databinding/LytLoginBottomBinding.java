/*
 * Holds typed references to the views of the lyt_login_bottom layout: a LinearLayout root with a
 * divider, btn_find_pwd and btn_other_way buttons, a btn_wechat image and a nested
 * other_way_layout LinearLayout. Both inflate overloads end in bind. bind checks these five
 * children in order and returns a binding only when all exist; otherwise it throws a
 * NullPointerException naming the first absent resource.
 */
package com.dorvidor.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.login.R;
import com.dorvidor.login.view.UIMaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class LytLoginBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so the divider may be any view class in the layout and needs no specific
   * type.
   */
  @NonNull
  public final View btnDivider;

  @NonNull
  public final UIMaterialButton btnFindPwd;

  @NonNull
  public final UIMaterialButton btnOtherWay;

  @NonNull
  public final ShapeableImageView btnWechat;

  @NonNull
  public final LinearLayout otherWayLayout;

  private LytLoginBottomBinding(@NonNull LinearLayout rootView, @NonNull View btnDivider,
      @NonNull UIMaterialButton btnFindPwd, @NonNull UIMaterialButton btnOtherWay,
      @NonNull ShapeableImageView btnWechat, @NonNull LinearLayout otherWayLayout) {
    this.rootView = rootView;
    this.btnDivider = btnDivider;
    this.btnFindPwd = btnFindPwd;
    this.btnOtherWay = btnOtherWay;
    this.btnWechat = btnWechat;
    this.otherWayLayout = otherWayLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LytLoginBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LytLoginBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate hands back this layout's root, not parent; parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.lyt_login_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LytLoginBottomBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds that child's resource id.
    int id;
    // Order matters only for which id is reported: with btn_wechat and other_way_layout both
    // absent, id still holds btn_wechat when the break fires.
    missingId: {
      id = R.id.btn_divider;
      View btnDivider = ViewBindings.findChildViewById(rootView, id);
      if (btnDivider == null) {
        break missingId;
      }

      id = R.id.btn_find_pwd;
      UIMaterialButton btnFindPwd = ViewBindings.findChildViewById(rootView, id);
      if (btnFindPwd == null) {
        break missingId;
      }

      id = R.id.btn_other_way;
      UIMaterialButton btnOtherWay = ViewBindings.findChildViewById(rootView, id);
      if (btnOtherWay == null) {
        break missingId;
      }

      id = R.id.btn_wechat;
      ShapeableImageView btnWechat = ViewBindings.findChildViewById(rootView, id);
      if (btnWechat == null) {
        break missingId;
      }

      id = R.id.other_way_layout;
      LinearLayout otherWayLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherWayLayout == null) {
        break missingId;
      }

      // Only reached with all five children found; the unchecked cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new LytLoginBottomBinding((LinearLayout) rootView, btnDivider, btnFindPwd,
          btnOtherWay, btnWechat, otherWayLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
