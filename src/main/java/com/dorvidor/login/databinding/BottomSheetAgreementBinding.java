/*
 * Gives typed access to the views of the bottom_sheet_agreement layout: a title, agreement text,
 * and a bottom LinearLayout holding cancel and ok buttons. inflate builds the tree and passes it
 * to bind, or bind is called on an existing tree. bind resolves the five ids in order and throws
 * NullPointerException naming the first one missing, so every field on a returned binding is set.
 * The root itself is a LinearLayout, returned by getRoot.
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
import com.dorvidor.login.view.UIText;

public final class BottomSheetAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final UIMaterialButton btnCancel;

  @NonNull
  public final UIMaterialButton btnOk;

  @NonNull
  public final UIText tvAgreement;

  @NonNull
  public final UIText tvTitle;

  private BottomSheetAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull UIMaterialButton btnCancel,
      @NonNull UIMaterialButton btnOk, @NonNull UIText tvAgreement, @NonNull UIText tvTitle) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.tvAgreement = tvAgreement;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent without
    // adding it; attaching is left to the attachToParent check.
    View root = inflater.inflate(R.layout.bottom_sheet_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAgreementBinding bind(@NonNull View rootView) {
    // The first view not found leaves the block with its id for the error below.
    int id;
    missingId: {
      // bottom_layout is checked first, so if it and any later view are both missing, the error
      // names bottom_layout.
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      UIMaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      UIMaterialButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      UIText tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_title;
      UIText tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast throws ClassCastException for any other root
      // type.
      return new BottomSheetAgreementBinding((LinearLayout) rootView, bottomLayout, btnCancel,
          btnOk, tvAgreement, tvTitle);
    }
    // id holds the first view id whose lookup returned null, turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
