/*
 * Holds typed references to the views of the one-key login layout, so callers can reach them
 * without doing their own id lookups. Callers get an instance through inflate or bind. inflate
 * builds the view tree from R.layout.activity_one_key_login and passes its root to bind. bind
 * resolves eighteen child ids in a fixed order and builds the object only when every one is found;
 * otherwise it throws and names the first absent id. All fields are final, so one instance stays
 * tied to the single view tree it was bound from.
 */
package com.dorvidor.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.login.R;
import com.dorvidor.login.view.UIEditText;
import com.dorvidor.login.view.UIMaterialButton;
import com.dorvidor.login.view.UIText;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityOneKeyLoginBinding implements ViewBinding {
  /**
   * Root of the bound tree, private and exposed only through getRoot. bind casts the incoming view
   * to ConstraintLayout, so a layout whose root is any other type fails there with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is assigned once, in the private constructor. bind passes a value only
   * after its null check, so a caller can use any of these fields without testing for null.
   */
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final View btnDivider;

  @NonNull
  public final UIMaterialButton btnFindPwd;

  @NonNull
  public final UIMaterialButton btnOtherWay;

  @NonNull
  public final UIMaterialButton btnPasswordLogin;

  @NonNull
  public final UIMaterialButton btnPast;

  @NonNull
  public final UIMaterialButton btnSubmit;

  @NonNull
  public final ShapeableImageView btnWechat;

  @NonNull
  public final AppCompatCheckBox cbCheck;

  @NonNull
  public final UIEditText editTextPhone;

  @NonNull
  public final AppCompatImageButton ibBtnEditClear;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final LinearLayout otherWayLayout;

  @NonNull
  public final LinearLayout textButtonsLayout;

  @NonNull
  public final FrameLayout topLayout;

  @NonNull
  public final UIText tvAgreement;

  @NonNull
  public final UIText tvOnKeyAgreement;

  @NonNull
  public final UIText tvOneKeyAuthTips;

  /**
   * Private, so bind is the only way to create an instance. It stores the arguments as given,
   * relying on bind to have checked them.
   */
  private ActivityOneKeyLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull View btnDivider,
      @NonNull UIMaterialButton btnFindPwd, @NonNull UIMaterialButton btnOtherWay,
      @NonNull UIMaterialButton btnPasswordLogin, @NonNull UIMaterialButton btnPast,
      @NonNull UIMaterialButton btnSubmit, @NonNull ShapeableImageView btnWechat,
      @NonNull AppCompatCheckBox cbCheck, @NonNull UIEditText editTextPhone,
      @NonNull AppCompatImageButton ibBtnEditClear, @NonNull AppCompatImageView ivBg,
      @NonNull LinearLayout otherWayLayout, @NonNull LinearLayout textButtonsLayout,
      @NonNull FrameLayout topLayout, @NonNull UIText tvAgreement,
      @NonNull UIText tvOnKeyAgreement, @NonNull UIText tvOneKeyAuthTips) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnDivider = btnDivider;
    this.btnFindPwd = btnFindPwd;
    this.btnOtherWay = btnOtherWay;
    this.btnPasswordLogin = btnPasswordLogin;
    this.btnPast = btnPast;
    this.btnSubmit = btnSubmit;
    this.btnWechat = btnWechat;
    this.cbCheck = cbCheck;
    this.editTextPhone = editTextPhone;
    this.ibBtnEditClear = ibBtnEditClear;
    this.ivBg = ivBg;
    this.otherWayLayout = otherWayLayout;
    this.textButtonsLayout = textButtonsLayout;
    this.topLayout = topLayout;
    this.tvAgreement = tvAgreement;
    this.tvOnKeyAgreement = tvOnKeyAgreement;
    this.tvOneKeyAuthTips = tvOneKeyAuthTips;
  }

  /**
   * Returns the view that bind received, already cast, so callers get the ConstraintLayout type
   * instead of a plain View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root gets no LayoutParams from a container. Its layout_
   * attributes stay unapplied until the view is added to a parent.
   */
  @NonNull
  public static ActivityOneKeyLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOneKeyLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build the root's LayoutParams
    // from the parent's type without adding the view yet.
    View root = inflater.inflate(R.layout.activity_one_key_login, parent, false);
    if (attachToParent) {
      // Attaching is done here only on request. A true attachToParent therefore needs a non-null
      // parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOneKeyLoginBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup just failed.
    int id;
    missingId: {
      // Every id is stored in id before its lookup. This order is what lets the error path report
      // the exact failing id. Example: if bottom_layout and btn_divider resolve but btn_find_pwd
      // does not, id equals R.id.btn_find_pwd when the break happens, and the later lookups are
      // skipped.
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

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

      id = R.id.btn_password_login;
      UIMaterialButton btnPasswordLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnPasswordLogin == null) {
        break missingId;
      }

      id = R.id.btn_past;
      UIMaterialButton btnPast = ViewBindings.findChildViewById(rootView, id);
      if (btnPast == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      UIMaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btn_wechat;
      // The expected class comes from the assignment target, because findChildViewById is generic.
      // A view with this id but an incompatible class fails with ClassCastException here instead
      // of returning null.
      ShapeableImageView btnWechat = ViewBindings.findChildViewById(rootView, id);
      if (btnWechat == null) {
        break missingId;
      }

      id = R.id.cb_check;
      AppCompatCheckBox cbCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbCheck == null) {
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

      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.other_way_layout;
      LinearLayout otherWayLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherWayLayout == null) {
        break missingId;
      }

      id = R.id.text_buttons_layout;
      LinearLayout textButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (textButtonsLayout == null) {
        break missingId;
      }

      id = R.id.top_layout;
      FrameLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      UIText tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_on_key_agreement;
      UIText tvOnKeyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvOnKeyAgreement == null) {
        break missingId;
      }

      id = R.id.tv_one_key_auth_tips;
      UIText tvOneKeyAuthTips = ViewBindings.findChildViewById(rootView, id);
      if (tvOneKeyAuthTips == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null.
      return new ActivityOneKeyLoginBinding((ConstraintLayout) rootView, bottomLayout, btnDivider,
          btnFindPwd, btnOtherWay, btnPasswordLogin, btnPast, btnSubmit, btnWechat, cbCheck,
          editTextPhone, ibBtnEditClear, ivBg, otherWayLayout, textButtonsLayout, topLayout,
          tvAgreement, tvOnKeyAgreement, tvOneKeyAuthTips);
    }
    // getResourceName turns the numeric id into its full package:id/entry name. In the example
    // above, the message ends in id/btn_find_pwd.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time as a NullPointerException, instead of as a null field that
    // breaks later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
