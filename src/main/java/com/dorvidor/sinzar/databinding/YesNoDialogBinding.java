/*
 * Wraps the yes_no_dialog layout in a holder with eight required child views plus the LinearLayout
 * root, all final and non-null once built. Callers either inflate the layout through one of the
 * two inflate overloads or pass an existing tree to bind. bind checks the views in a fixed order
 * and stops at the first absent one, throwing with its resource name. No instance exists unless
 * every view was found.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.base.UiEditText;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.view.MaxHeightScrollView;

public final class YesNoDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout box;

  @NonNull
  public final View centerView;

  @NonNull
  public final MaxHeightScrollView contentScroll;

  @NonNull
  public final UIText contentTv;

  @NonNull
  public final UiEditText edt;

  @NonNull
  public final UIText leftBtn;

  @NonNull
  public final UIText rightBtn;

  @NonNull
  public final UIText titleTv;

  /**
   * Private, so instances come only from bind after each argument has been checked for null.
   */
  private YesNoDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout box,
      @NonNull View centerView, @NonNull MaxHeightScrollView contentScroll,
      @NonNull UIText contentTv, @NonNull UiEditText edt, @NonNull UIText leftBtn,
      @NonNull UIText rightBtn, @NonNull UIText titleTv) {
    this.rootView = rootView;
    this.box = box;
    this.centerView = centerView;
    this.contentScroll = contentScroll;
    this.contentTv = contentTv;
    this.edt = edt;
    this.leftBtn = leftBtn;
    this.rightBtn = rightBtn;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YesNoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot create layout params for the root, so the layout
    // attributes on its top element are dropped. The result is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YesNoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.yes_no_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YesNoDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for every failed lookup: break skips the constructor
    // call and goes straight to the throw, with id still set to the view that was missing. Lookups
    // run box, centerView, contentScroll, contentTv, edt, leftBtn, rightBtn, titleTv, so only the
    // first gap in that order is reported.
    missingId: {
      id = R.id.box;
      LinearLayout box = ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
        break missingId;
      }

      id = R.id.centerView;
      View centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.contentScroll;
      MaxHeightScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      id = R.id.contentTv;
      UIText contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.edt;
      UiEditText edt = ViewBindings.findChildViewById(rootView, id);
      if (edt == null) {
        break missingId;
      }

      id = R.id.leftBtn;
      UIText leftBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.rightBtn;
      UIText rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.titleTv;
      UIText titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if rootView is not a LinearLayout, even when
      // all eight children were found.
      return new YesNoDialogBinding((LinearLayout) rootView, box, centerView, contentScroll,
          contentTv, edt, leftBtn, rightBtn, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
