/*
 * Binds the password login layout to typed, non-null view fields. inflate creates the tree from
 * R.layout.activity_password_login and hands its root to bind. bind checks nine ids in order, and
 * it either returns a fully populated instance or throws with the name of the first id it could
 * not find.
 */
package com.dorvidor.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.login.R;
import com.dorvidor.login.view.UIEditText;
import com.dorvidor.login.view.UIMaterialButton;
import com.dorvidor.login.view.UIText;

public final class ActivityPasswordLoginBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the incoming view to ConstraintLayout, so a different
   * root type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final UIMaterialButton btnForgotPassword;

  @NonNull
  public final UIMaterialButton btnSubmit;

  @NonNull
  public final UIEditText editTextPassword;

  @NonNull
  public final UIEditText editTextPhone;

  @NonNull
  public final AppCompatImageButton ibBtnEditClear;

  @NonNull
  public final AppCompatImageButton ibPasswordVisible;

  @NonNull
  public final UIText tvPhoneTips;

  /**
   * Only bind calls this, and only after every argument has passed its null check.
   */
  private ActivityPasswordLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull AppCompatImageView btnBack,
      @NonNull UIMaterialButton btnForgotPassword, @NonNull UIMaterialButton btnSubmit,
      @NonNull UIEditText editTextPassword, @NonNull UIEditText editTextPhone,
      @NonNull AppCompatImageButton ibBtnEditClear,
      @NonNull AppCompatImageButton ibPasswordVisible, @NonNull UIText tvPhoneTips) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnBack = btnBack;
    this.btnForgotPassword = btnForgotPassword;
    this.btnSubmit = btnSubmit;
    this.editTextPassword = editTextPassword;
    this.editTextPhone = editTextPhone;
    this.ibBtnEditClear = ibBtnEditClear;
    this.ibPasswordVisible = ibPasswordVisible;
    this.tvPhoneTips = tvPhoneTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout_ attributes are not applied
    // until it is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent only for LayoutParams and attaching separately means a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_password_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordLoginBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      // Lookups run in this order, and the first null jumps past the constructor to the error
      // path. Example: if only ib_password_visible is absent, the first six succeed and id equals
      // R.id.ib_password_visible at the break.
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // This id is written in camel case, unlike the others, and the field keeps that exact name.
      id = R.id.btnBack;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_forgot_password;
      UIMaterialButton btnForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnForgotPassword == null) {
        break missingId;
      }

      // R.id.btn_submit is the same constant used by the other login bindings. Each search is
      // confined to the rootView passed in, so the layouts do not interfere.
      id = R.id.btn_submit;
      UIMaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edit_text_password;
      UIEditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.edit_text_phone;
      UIEditText editTextPhone = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhone == null) {
        break missingId;
      }

      id = R.id.ib_btn_edit_clear;
      AppCompatImageButton ibBtnEditClear = ViewBindings.findChildViewById(rootView, id);
      if (ibBtnEditClear == null) {
        break missingId;
      }

      id = R.id.ib_password_visible;
      AppCompatImageButton ibPasswordVisible = ViewBindings.findChildViewById(rootView, id);
      if (ibPasswordVisible == null) {
        break missingId;
      }

      id = R.id.tv_phone_tips;
      UIText tvPhoneTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTips == null) {
        break missingId;
      }

      return new ActivityPasswordLoginBinding((ConstraintLayout) rootView, bottomLayout, btnBack,
          btnForgotPassword, btnSubmit, editTextPassword, editTextPhone, ibBtnEditClear,
          ibPasswordVisible, tvPhoneTips);
    }
    // Converts the failing numeric id to its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
