/*
 * Binds the reset-password layout to typed view fields, each guaranteed non-null after
 * construction. inflate builds the tree from R.layout.activity_reset_password and passes the root
 * to bind. bind looks up fourteen ids in a fixed order, including three pwd_rule containers and
 * the texts for rules two and three. It returns an instance only if every lookup succeeds, and
 * otherwise throws with the first missing id's name. Unlike the other login bindings here, the
 * root is a CoordinatorLayout.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.login.R;
import com.dorvidor.login.view.UIEditText;
import com.dorvidor.login.view.UIMaterialButton;
import com.dorvidor.login.view.UIText;

public final class ActivityResetPasswordBinding implements ViewBinding {
  /**
   * bind casts the root to CoordinatorLayout, so this binding only works with a layout whose root
   * has that type; any other root throws ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Every public field is final and set once, from values bind has already null-checked.
   */
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final AppCompatImageView btnBack;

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
  public final LinearLayout inputContainer;

  @NonNull
  public final LinearLayout pwdRule1;

  @NonNull
  public final LinearLayout pwdRule2;

  @NonNull
  public final LinearLayout pwdRule3;

  @NonNull
  public final UIText tvPwdRule2;

  @NonNull
  public final UIText tvPwdRule3;

  @NonNull
  public final UIText tvPwdTips;

  /**
   * Private, so instances exist only through bind, which is what guarantees every argument is
   * non-null.
   */
  private ActivityResetPasswordBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull AppCompatImageView btnBack,
      @NonNull UIMaterialButton btnSubmit, @NonNull UIEditText editTextPassword,
      @NonNull UIEditText editTextPhone, @NonNull AppCompatImageButton ibBtnEditClear,
      @NonNull AppCompatImageButton ibPasswordVisible, @NonNull LinearLayout inputContainer,
      @NonNull LinearLayout pwdRule1, @NonNull LinearLayout pwdRule2,
      @NonNull LinearLayout pwdRule3, @NonNull UIText tvPwdRule2, @NonNull UIText tvPwdRule3,
      @NonNull UIText tvPwdTips) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnBack = btnBack;
    this.btnSubmit = btnSubmit;
    this.editTextPassword = editTextPassword;
    this.editTextPhone = editTextPhone;
    this.ibBtnEditClear = ibBtnEditClear;
    this.ibPasswordVisible = ibPasswordVisible;
    this.inputContainer = inputContainer;
    this.pwdRule1 = pwdRule1;
    this.pwdRule2 = pwdRule2;
    this.pwdRule3 = pwdRule3;
    this.tvPwdRule2 = tvPwdRule2;
    this.tvPwdRule3 = tvPwdRule3;
    this.tvPwdTips = tvPwdTips;
  }

  /**
   * Returns the same CoordinatorLayout that bind received, typed as such so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent. The root gets no LayoutParams until it is added to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach set to false produces LayoutParams matching the parent
    // without adding the view. Attaching happens only through addView below.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    // Kept outside the block so that, after a break, it still holds the id of the lookup that
    // failed.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break always leaves id pointing at the failing
      // view. Example: if pwd_rule_1 and pwd_rule_2 resolve but pwd_rule_3 does not, id equals
      // R.id.pwd_rule_3, and the remaining three lookups are skipped.
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btnBack;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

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

      // Lookups infer their class from the variable type. A view with this id but an incompatible
      // class throws ClassCastException here rather than taking the missing-id path.
      id = R.id.input_container;
      LinearLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.pwd_rule_1;
      LinearLayout pwdRule1 = ViewBindings.findChildViewById(rootView, id);
      if (pwdRule1 == null) {
        break missingId;
      }

      id = R.id.pwd_rule_2;
      LinearLayout pwdRule2 = ViewBindings.findChildViewById(rootView, id);
      if (pwdRule2 == null) {
        break missingId;
      }

      id = R.id.pwd_rule_3;
      LinearLayout pwdRule3 = ViewBindings.findChildViewById(rootView, id);
      if (pwdRule3 == null) {
        break missingId;
      }

      id = R.id.tv_pwd_rule_2;
      UIText tvPwdRule2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdRule2 == null) {
        break missingId;
      }

      id = R.id.tv_pwd_rule_3;
      UIText tvPwdRule3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdRule3 == null) {
        break missingId;
      }

      id = R.id.tv_pwd_tips;
      UIText tvPwdTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdTips == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view.
      return new ActivityResetPasswordBinding((CoordinatorLayout) rootView, bottomLayout, btnBack,
          btnSubmit, editTextPassword, editTextPhone, ibBtnEditClear, ibPasswordVisible,
          inputContainer, pwdRule1, pwdRule2, pwdRule3, tvPwdRule2, tvPwdRule3, tvPwdTips);
    }
    // getResourceName gives the full package:id/entry name. For the example above, the message
    // ends in id/pwd_rule_3.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException stops binding at once, so no instance with a missing view is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
