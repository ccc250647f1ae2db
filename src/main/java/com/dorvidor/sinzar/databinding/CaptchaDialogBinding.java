/*
 * Wraps the captcha_dialog layout so dialog code can reach its image view, its text input and its
 * button without its own lookups. inflate creates the tree and hands it to bind. bind finds the
 * three children in a fixed order and either builds the binding or throws with the id that failed.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.base.UiEditText;
import com.dorvidor.sinzar.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class CaptchaDialogBinding implements ViewBinding {
  @NonNull
  private final QMUILinearLayout rootView;

  @NonNull
  public final UIText btn;

  @NonNull
  public final UiEditText codeEdt;

  @NonNull
  public final ImageView codeImg;

  private CaptchaDialogBinding(@NonNull QMUILinearLayout rootView, @NonNull UIText btn,
      @NonNull UiEditText codeEdt, @NonNull ImageView codeImg) {
    this.rootView = rootView;
    this.btn = btn;
    this.codeEdt = codeEdt;
    this.codeImg = codeImg;
  }

  @Override
  @NonNull
  public QMUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaptchaDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaptchaDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment happens on the next lines, and a
    // null parent with attachToParent set throws NullPointerException.
    View root = inflater.inflate(R.layout.captcha_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaptchaDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block. id still holds the failing id, so if code_edt is
    // missing, the message names code_edt and not btn.
    missingId: {
      id = R.id.btn;
      UIText btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.code_edt;
      UiEditText codeEdt = ViewBindings.findChildViewById(rootView, id);
      if (codeEdt == null) {
        break missingId;
      }

      id = R.id.code_img;
      ImageView codeImg = ViewBindings.findChildViewById(rootView, id);
      if (codeImg == null) {
        break missingId;
      }

      // The root must be a QMUILinearLayout, or this cast throws ClassCastException.
      return new CaptchaDialogBinding((QMUILinearLayout) rootView, btn, codeEdt, codeImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
