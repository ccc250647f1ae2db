/*
 * Holds typed references to the views of an account-history list item: a ConstraintLayout root
 * with a login button, an avatar image, and mobile and name text views. Inflation ends in bind.
 * bind looks up the four children in the order btn_login, iv_avatar, tv_mobile, tv_name and stops
 * at the first one not found, so only that id is reported.
 */
package com.dorvidor.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.login.R;
import com.dorvidor.login.view.UIMaterialButton;
import com.dorvidor.login.view.UIText;
import com.google.android.material.imageview.ShapeableImageView;

public final class ListItemAccountHisBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UIMaterialButton btnLogin;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final UIText tvMobile;

  @NonNull
  public final UIText tvName;

  private ListItemAccountHisBinding(@NonNull ConstraintLayout rootView,
      @NonNull UIMaterialButton btnLogin, @NonNull ShapeableImageView ivAvatar,
      @NonNull UIText tvMobile, @NonNull UIText tvName) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.ivAvatar = ivAvatar;
    this.tvMobile = tvMobile;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAccountHisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAccountHisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the item root instead of parent, while parent
    // still supplies layout params for the root's layout_ attributes.
    View root = inflater.inflate(R.layout.list_item_account_his, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAccountHisBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds that child's resource id.
    int id;
    // Each break leaves the block with id set to the child just searched. For example, if
    // btn_login and iv_avatar are found but tv_mobile is not, the message names tv_mobile and
    // tv_name is never looked up.
    missingId: {
      id = R.id.btn_login;
      UIMaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      UIText tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_name;
      UIText tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast is unchecked, so binding a view whose root is not a ConstraintLayout fails with
      // ClassCastException, even though all four children were found.
      return new ListItemAccountHisBinding((ConstraintLayout) rootView, btnLogin, ivAvatar,
          tvMobile, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
