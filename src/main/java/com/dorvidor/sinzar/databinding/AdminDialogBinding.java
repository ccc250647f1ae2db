/*
 * Binds the admin_dialog layout, a LinearLayout root, to nine required child views: a cancel
 * button, the text views idTv and nameTv, the container othorBtns and five further UIText views.
 * bind looks each one up in a fixed order, stops at the first that is absent and reports it by
 * resource name; otherwise it returns a binding whose fields are final.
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

public final class AdminDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIFrameLayout cancelBtn;

  @NonNull
  public final UIText idTv;

  @NonNull
  public final UIText jinyan;

  @NonNull
  public final UIText nameTv;

  @NonNull
  public final LinearLayout othorBtns;

  @NonNull
  public final UIText shouye;

  @NonNull
  public final UIText tuijianshouye;

  @NonNull
  public final UIText xiajia;

  @NonNull
  public final UIText zhiding;

  /**
   * Private so that only bind, after checking every view, can create an instance.
   */
  private AdminDialogBinding(@NonNull LinearLayout rootView, @NonNull QMUIFrameLayout cancelBtn,
      @NonNull UIText idTv, @NonNull UIText jinyan, @NonNull UIText nameTv,
      @NonNull LinearLayout othorBtns, @NonNull UIText shouye, @NonNull UIText tuijianshouye,
      @NonNull UIText xiajia, @NonNull UIText zhiding) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.idTv = idTv;
    this.jinyan = jinyan;
    this.nameTv = nameTv;
    this.othorBtns = othorBtns;
    this.shouye = shouye;
    this.tuijianshouye = tuijianshouye;
    this.xiajia = xiajia;
    this.zhiding = zhiding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdminDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdminDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; the root is added to parent separately, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.admin_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdminDialogBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block stands in for nine nested ifs: any failed lookup breaks out to the shared
    // error path with id still set to the missing view's id.
    missingId: {
      id = R.id.cancelBtn;
      QMUIFrameLayout cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.idTv;
      UIText idTv = ViewBindings.findChildViewById(rootView, id);
      if (idTv == null) {
        break missingId;
      }

      // All nine lookups run in alphabetical order of id name, so when several views are absent,
      // the error names the one that sorts first.
      id = R.id.jinyan;
      UIText jinyan = ViewBindings.findChildViewById(rootView, id);
      if (jinyan == null) {
        break missingId;
      }

      id = R.id.nameTv;
      UIText nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.othorBtns;
      LinearLayout othorBtns = ViewBindings.findChildViewById(rootView, id);
      if (othorBtns == null) {
        break missingId;
      }

      id = R.id.shouye;
      UIText shouye = ViewBindings.findChildViewById(rootView, id);
      if (shouye == null) {
        break missingId;
      }

      id = R.id.tuijianshouye;
      UIText tuijianshouye = ViewBindings.findChildViewById(rootView, id);
      if (tuijianshouye == null) {
        break missingId;
      }

      id = R.id.xiajia;
      UIText xiajia = ViewBindings.findChildViewById(rootView, id);
      if (xiajia == null) {
        break missingId;
      }

      id = R.id.zhiding;
      UIText zhiding = ViewBindings.findChildViewById(rootView, id);
      if (zhiding == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed in is not a LinearLayout, even
      // when all nine children were found.
      return new AdminDialogBinding((LinearLayout) rootView, cancelBtn, idTv, jinyan, nameTv,
          othorBtns, shouye, tuijianshouye, xiajia, zhiding);
    }
    // Throwing here makes a missing view fail at bind time instead of on first use of a null
    // field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
