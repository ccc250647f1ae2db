/*
 * Holds the same eight child IDs and field types as YesNoDialogBinding, but inflates
 * yes_no_dialog_white instead, so that layout must define every one of those IDs. Inflating here
 * or handing an existing tree to bind yields a holder whose fields are all non-null. Otherwise
 * bind throws a NullPointerException naming the first missing ID.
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

public final class YesNoDialogWhiteBinding implements ViewBinding {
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

  private YesNoDialogWhiteBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout box,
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
  public static YesNoDialogWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YesNoDialogWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own root rather than
    // the parent. That root is what bind needs, and it is added to the parent by hand only when
    // asked. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.yes_no_dialog_white, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YesNoDialogWhiteBinding bind(@NonNull View rootView) {
    int id;
    // Each step records the ID before searching for it, so a break carries the right ID to the
    // error path below. If edt were missing, for example, box through contentTv would already be
    // found but edt would be reported and leftBtn onward skipped.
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

      // Only reached after all eight lookups returned non-null; the root itself must be a
      // LinearLayout or the cast throws.
      return new YesNoDialogWhiteBinding((LinearLayout) rootView, box, centerView, contentScroll,
          contentTv, edt, leftBtn, rightBtn, titleTv);
    }
    // Reached only by a break, which always follows an assignment to id, so id names a real
    // missing view here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
