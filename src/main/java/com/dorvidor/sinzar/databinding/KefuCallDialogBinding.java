/*
 * Binds the kefu_call_dialog layout, a LinearLayout with two text views and a cancel frame, to
 * typed final fields. inflate inflates the layout and hands it to bind. bind looks up the three
 * children in order and throws for the first one that is missing, so a returned binding always
 * holds all three views.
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

public final class KefuCallDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UIText callTv;

  @NonNull
  public final QMUIFrameLayout cancelBtn;

  @NonNull
  public final UIText copyTv;

  /**
   * Private, so only bind creates instances, after each argument has been checked for null.
   */
  private KefuCallDialogBinding(@NonNull LinearLayout rootView, @NonNull UIText callTv,
      @NonNull QMUIFrameLayout cancelBtn, @NonNull UIText copyTv) {
    this.rootView = rootView;
    this.callTv = callTv;
    this.cancelBtn = cancelBtn;
    this.copyTv = copyTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KefuCallDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KefuCallDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so parent only supplies LayoutParams; the attach happens
    // below.
    View root = inflater.inflate(R.layout.kefu_call_dialog, parent, false);
    // attachToParent true requires a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KefuCallDialogBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id holding the failed ID. For example, a missing cancelBtn
    // stops before copyTv, and cancelBtn is the ID reported.
    missingId: {
      id = R.id.callTv;
      UIText callTv = ViewBindings.findChildViewById(rootView, id);
      if (callTv == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      QMUIFrameLayout cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.copyTv;
      UIText copyTv = ViewBindings.findChildViewById(rootView, id);
      if (copyTv == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a LinearLayout.
      return new KefuCallDialogBinding((LinearLayout) rootView, callTv, cancelBtn, copyTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Names only the first missing view, since the block stops at the first failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
