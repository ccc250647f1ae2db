/*
 * Gives typed access to three required children of the yiqikan_item_left layout, either freshly
 * inflated or passed in to bind. bind searches avatarImg, messageTv, then nameTv and throws naming
 * the first one absent. Otherwise it wraps them with the root, which must be a LinearLayout.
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
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class YiqikanItemLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRadiusImageView avatarImg;

  @NonNull
  public final UIText messageTv;

  @NonNull
  public final UIText nameTv;

  private YiqikanItemLeftBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRadiusImageView avatarImg, @NonNull UIText messageTv, @NonNull UIText nameTv) {
    this.rootView = rootView;
    this.avatarImg = avatarImg;
    this.messageTv = messageTv;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YiqikanItemLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YiqikanItemLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root receive layout params matching that parent even when it is
    // not attached. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.yiqikan_item_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YiqikanItemLeftBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so a break leaves the failing ID behind for the
    // message. For example, a tree with avatarImg and messageTv but no nameTv reports nameTv.
    missingId: {
      id = R.id.avatarImg;
      QMUIRadiusImageView avatarImg = ViewBindings.findChildViewById(rootView, id);
      if (avatarImg == null) {
        break missingId;
      }

      id = R.id.messageTv;
      UIText messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      UIText nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      return new YiqikanItemLeftBinding((LinearLayout) rootView, avatarImg, messageTv, nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
