/*
 * Holds typed references to the pic_admin_dialog layout's cancel control, item container and name
 * text, with the root typed as a LinearLayout. inflate and bind find the three children by id and
 * throw, naming the first one that is absent.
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
import com.dorvidor.sinzar.R;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;

public final class PicAdminDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIFrameLayout cancelBtn;

  @NonNull
  public final LinearLayout itemBox;

  @NonNull
  public final UIText nameTv;

  private PicAdminDialogBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIFrameLayout cancelBtn, @NonNull LinearLayout itemBox,
      @NonNull UIText nameTv) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.itemBox = itemBox;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicAdminDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without attaching; the caller adds getRoot() where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicAdminDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params; when attachToParent is true it must be non-null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.pic_admin_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicAdminDialogBinding bind(@NonNull View rootView) {
    int id;
    // Checks cancelBtn, then itemBox, then nameTv; the first null leaves id at that view's id and
    // breaks out.
    missingId: {
      id = R.id.cancelBtn;
      QMUIFrameLayout cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.itemBox;
      LinearLayout itemBox = ViewBindings.findChildViewById(rootView, id);
      if (itemBox == null) {
        break missingId;
      }

      id = R.id.nameTv;
      UIText nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // The root is cast, not looked up, so the layout's top element must be a LinearLayout or
      // this line throws ClassCastException.
      return new PicAdminDialogBinding((LinearLayout) rootView, cancelBtn, itemBox, nameTv);
    }
    // Converts the failing id to its resource name so the NullPointerException says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
