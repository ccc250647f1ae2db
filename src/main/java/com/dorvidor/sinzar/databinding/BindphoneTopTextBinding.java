/*
 * Binds the bindphone_top_text layout: a LinearLayout root holding a radius image, a close button
 * and a message text. inflate creates the tree and delegates to bind. bind finds the three
 * children in a fixed order and either returns a binding or throws for the first one missing.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class BindphoneTopTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRadiusImageView avatarImg;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final UIText messageTv;

  private BindphoneTopTextBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRadiusImageView avatarImg, @NonNull AppCompatImageView btnClose,
      @NonNull UIText messageTv) {
    this.rootView = rootView;
    this.avatarImg = avatarImg;
    this.btnClose = btnClose;
    this.messageTv = messageTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindphoneTopTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindphoneTopTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent only supplies layout params. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.bindphone_top_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindphoneTopTextBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup under way. If btnClose returns null, the break skips
    // messageTv and the exception names btnClose.
    missingId: {
      id = R.id.avatarImg;
      QMUIRadiusImageView avatarImg = ViewBindings.findChildViewById(rootView, id);
      if (avatarImg == null) {
        break missingId;
      }

      id = R.id.btnClose;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.messageTv;
      UIText messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new BindphoneTopTextBinding((LinearLayout) rootView, avatarImg, btnClose, messageTv);
    }
    // Only a break reaches this point, and the message is built from the resource name of the id
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
