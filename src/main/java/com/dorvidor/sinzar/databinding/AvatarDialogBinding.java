/*
 * Inflates or wraps the avatar_dialog layout and exposes its LinearLayout root and three required
 * child views as final fields. Callers either call inflate, which builds the view tree and passes
 * it to bind, or call bind on a tree they already have.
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

public final class AvatarDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UIText albomBtn;

  @NonNull
  public final UIText cameraBtn;

  @NonNull
  public final QMUIFrameLayout cancelBtn;

  private AvatarDialogBinding(@NonNull LinearLayout rootView, @NonNull UIText albomBtn,
      @NonNull UIText cameraBtn, @NonNull QMUIFrameLayout cancelBtn) {
    this.rootView = rootView;
    this.albomBtn = albomBtn;
    this.cameraBtn = cameraBtn;
    this.cancelBtn = cancelBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // stays false and the view is added by hand below, so attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.avatar_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. When one returns null, the break leaves id
    // naming that first missing view. For example, a missing cameraBtn reports cameraBtn even if
    // cancelBtn is missing too.
    missingId: {
      id = R.id.albomBtn;
      UIText albomBtn = ViewBindings.findChildViewById(rootView, id);
      if (albomBtn == null) {
        break missingId;
      }

      id = R.id.cameraBtn;
      UIText cameraBtn = ViewBindings.findChildViewById(rootView, id);
      if (cameraBtn == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      QMUIFrameLayout cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other class throws ClassCastException here.
      return new AvatarDialogBinding((LinearLayout) rootView, albomBtn, cameraBtn, cancelBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
