/*
 * Holds typed references to the views of the accounts screen layout: a ConstraintLayout root with
 * an account container, top and bottom areas, two buttons, a checkbox, a background image and an
 * agreement text. Both inflate overloads build the view tree and pass it to bind. bind looks up
 * each required child by id and either returns a binding holding all of them or throws, naming the
 * first id it could not find.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.login.R;
import com.dorvidor.login.view.UIMaterialButton;
import com.dorvidor.login.view.UIText;

public final class ActivityAccountsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout accountContainer;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final UIMaterialButton btnOtherWay;

  @NonNull
  public final UIMaterialButton btnPast;

  @NonNull
  public final AppCompatCheckBox cbCheck;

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

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private ActivityAccountsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout accountContainer, @NonNull LinearLayout bottomLayout,
      @NonNull UIMaterialButton btnOtherWay, @NonNull UIMaterialButton btnPast,
      @NonNull AppCompatCheckBox cbCheck, @NonNull AppCompatImageView ivBg,
      @NonNull LinearLayout otherWayLayout, @NonNull LinearLayout textButtonsLayout,
      @NonNull FrameLayout topLayout, @NonNull UIText tvAgreement) {
    this.rootView = rootView;
    this.accountContainer = accountContainer;
    this.bottomLayout = bottomLayout;
    this.btnOtherWay = btnOtherWay;
    this.btnPast = btnPast;
    this.cbCheck = cbCheck;
    this.ivBg = ivBg;
    this.otherWayLayout = otherWayLayout;
    this.textButtonsLayout = textButtonsLayout;
    this.topLayout = topLayout;
    this.tvAgreement = tvAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root view that bind received, typed as the layout's ConstraintLayout root.
    return rootView;
  }

  @NonNull
  public static ActivityAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout parameters for the root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view afterwards, so bind always receives the
    // layout root itself; passing true with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_accounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id it searched
    // for, so the code after the block reports that view.
    missingId: {
      // Lookups run in field order and stop at the first absent view. For example, if cb_check is
      // missing, id is left as R.id.cb_check, the constructor is skipped and the exception names
      // cb_check.
      id = R.id.account_container;
      LinearLayout accountContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountContainer == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_other_way;
      UIMaterialButton btnOtherWay = ViewBindings.findChildViewById(rootView, id);
      if (btnOtherWay == null) {
        break missingId;
      }

      id = R.id.btn_past;
      UIMaterialButton btnPast = ViewBindings.findChildViewById(rootView, id);
      if (btnPast == null) {
        break missingId;
      }

      id = R.id.cb_check;
      AppCompatCheckBox cbCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbCheck == null) {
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

      // The cast assumes the layout root is a ConstraintLayout; a different root type fails here
      // with ClassCastException.
      return new ActivityAccountsBinding((ConstraintLayout) rootView, accountContainer,
          bottomLayout, btnOtherWay, btnPast, cbCheck, ivBg, otherWayLayout, textButtonsLayout,
          topLayout, tvAgreement);
    }
    // Turns the numeric id into its resource name for the message, in the package:type/entry form
    // that Resources returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
