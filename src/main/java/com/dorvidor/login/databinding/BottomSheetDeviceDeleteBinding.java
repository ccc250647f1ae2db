/*
 * Gives typed access to the views of the bottom_sheet_device_delete layout: a title, a text view,
 * and cancel and ok buttons inside a bottom LinearLayout. It looks up the same five ids, in the
 * same order, as the agreement sheet binding, but inside its own layout. inflate builds the tree
 * and hands it to bind. bind returns a binding only when all five views are found and otherwise
 * throws NullPointerException naming the first missing id.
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

public final class BottomSheetDeviceDeleteBinding implements ViewBinding {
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

  private BottomSheetDeviceDeleteBinding(@NonNull LinearLayout rootView,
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
  public static BottomSheetDeviceDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDeviceDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflated root is not yet in parent; the optional addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.bottom_sheet_device_delete, parent, false);
    // If attachToParent is true, parent must be non-null, or this call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDeviceDeleteBinding bind(@NonNull View rootView) {
    // The first view not found leaves the block with its id for the error below.
    int id;
    missingId: {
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

      // This layout uses the id tv_agreement for its text view, and the lookup must match that id
      // exactly.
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

      // The cast requires a LinearLayout root; a root of any other type throws ClassCastException
      // here.
      return new BottomSheetDeviceDeleteBinding((LinearLayout) rootView, bottomLayout, btnCancel,
          btnOk, tvAgreement, tvTitle);
    }
    // Reached only through a break, so id is the first id not found, shown by its resource name in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
