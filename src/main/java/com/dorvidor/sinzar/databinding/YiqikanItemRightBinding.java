/*
 * Wraps the yiqikan_item_right layout with the same three required IDs and field types as the
 * left-hand item binding. The inflate overloads and bind share one path: inflate creates the tree,
 * bind finds each child and either returns a holder or throws naming the missing ID.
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

public final class YiqikanItemRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRadiusImageView avatarImg;

  @NonNull
  public final UIText messageTv;

  @NonNull
  public final UIText nameTv;

  private YiqikanItemRightBinding(@NonNull LinearLayout rootView,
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
  public static YiqikanItemRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YiqikanItemRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and only added to parent when attachToParent is true. That
    // call needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.yiqikan_item_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YiqikanItemRightBinding bind(@NonNull View rootView) {
    int id;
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

      // Every lookup has already returned non-null here; the cast of rootView to LinearLayout is
      // the last point that can fail, with a ClassCastException.
      return new YiqikanItemRightBinding((LinearLayout) rootView, avatarImg, messageTv, nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
