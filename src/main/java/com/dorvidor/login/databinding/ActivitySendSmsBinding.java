/*
 * Gives typed access to the views of the activity_send_sms layout, so callers do not look up ids
 * by hand. An instance comes from either inflate overload, which builds the view tree and passes
 * it to bind, or from calling bind directly on a tree that already exists. bind resolves all
 * twelve child ids in a fixed order and either returns a binding with every field filled or
 * throws. No field is null on any instance that exists. getRoot returns the ConstraintLayout at
 * the top of the tree.
 */
package com.dorvidor.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.login.R;
import com.dorvidor.login.view.UIEditText;
import com.dorvidor.login.view.UIMaterialButton;
import com.dorvidor.login.view.UIText;

/**
 * Every field is final and is set once by the private constructor, which only bind calls, so the
 * view references never change after construction.
 */
public final class ActivitySendSmsBinding implements ViewBinding {
  /**
   * Reached only through getRoot, which narrows the ViewBinding return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final UIMaterialButton btnBack;

  @NonNull
  public final UIMaterialButton btnPast;

  @NonNull
  public final UIMaterialButton btnResend;

  @NonNull
  public final UIEditText editText;

  @NonNull
  public final AppCompatImageButton ibBtnEditClear;

  @NonNull
  public final LinearLayout inputContainer;

  @NonNull
  public final UIText tvAutoRegTips;

  @NonNull
  public final UIText tvCantTips;

  @NonNull
  public final TextView tvCounter;

  @NonNull
  public final UIText tvPhoneTips;

  @NonNull
  public final View vEditDivider;

  /**
   * Private, so bind is the only caller and every argument has already passed its null check
   * there.
   */
  private ActivitySendSmsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull UIMaterialButton btnBack,
      @NonNull UIMaterialButton btnPast, @NonNull UIMaterialButton btnResend,
      @NonNull UIEditText editText, @NonNull AppCompatImageButton ibBtnEditClear,
      @NonNull LinearLayout inputContainer, @NonNull UIText tvAutoRegTips,
      @NonNull UIText tvCantTips, @NonNull TextView tvCounter, @NonNull UIText tvPhoneTips,
      @NonNull View vEditDivider) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnBack = btnBack;
    this.btnPast = btnPast;
    this.btnResend = btnResend;
    this.editText = editText;
    this.ibBtnEditClear = ibBtnEditClear;
    this.inputContainer = inputContainer;
    this.tvAutoRegTips = tvAutoRegTips;
    this.tvCantTips = tvCantTips;
    this.tvCounter = tvCounter;
    this.tvPhoneTips = tvPhoneTips;
    this.vEditDivider = vEditDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the tree is built with no parent, so the root's
   * layout_ attributes have no container to make params from, and nothing is attached.
   */
  @NonNull
  public static ActivitySendSmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build the root's layout
    // params from parent without adding it yet. Attaching is done below, so bind receives the same
    // root in both cases.
    View root = inflater.inflate(R.layout.activity_send_sms, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendSmsBinding bind(@NonNull View rootView) {
    // The first view not found leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.bottom_layout;
      // Lookups run in this order, so the error names the earliest absent id; for example, if both
      // btn_back and tv_counter are missing, the message names btn_back.
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_back;
      UIMaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_past;
      UIMaterialButton btnPast = ViewBindings.findChildViewById(rootView, id);
      if (btnPast == null) {
        break missingId;
      }

      id = R.id.btn_resend;
      UIMaterialButton btnResend = ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.edit_text;
      UIEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.ib_btn_edit_clear;
      AppCompatImageButton ibBtnEditClear = ViewBindings.findChildViewById(rootView, id);
      if (ibBtnEditClear == null) {
        break missingId;
      }

      id = R.id.input_container;
      LinearLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.tv_auto_reg_tips;
      UIText tvAutoRegTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoRegTips == null) {
        break missingId;
      }

      id = R.id.tv_cant_tips;
      UIText tvCantTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCantTips == null) {
        break missingId;
      }

      id = R.id.tv_counter;
      TextView tvCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvCounter == null) {
        break missingId;
      }

      id = R.id.tv_phone_tips;
      UIText tvPhoneTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTips == null) {
        break missingId;
      }

      id = R.id.v_edit_divider;
      View vEditDivider = ViewBindings.findChildViewById(rootView, id);
      if (vEditDivider == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout; any other root type fails here
      // with ClassCastException instead of the missing-view error.
      return new ActivitySendSmsBinding((ConstraintLayout) rootView, bottomLayout, btnBack,
          btnPast, btnResend, editText, ibBtnEditClear, inputContainer, tvAutoRegTips, tvCantTips,
          tvCounter, tvPhoneTips, vEditDivider);
    }
    // Reached only through a break, so id holds the first id that was not found; getResourceName
    // turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
