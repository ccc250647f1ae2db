/*
 * Builds a holder for the xinstall_top_text layout, either by inflating it or by taking an
 * existing view tree, and exposes five required child views as final public fields. Both inflate
 * overloads end in bind, which looks up each child in a fixed order. bind either returns a filled
 * holder or throws, naming the first ID it could not find. The root is cast to LinearLayout
 * without a check, so the layout's top element must be one.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class XinstallTopTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRadiusImageView avatarImg;

  @NonNull
  public final QMUIFrameLayout closeBox;

  @NonNull
  public final ImageView leftImg;

  @NonNull
  public final UIText messageTv;

  @NonNull
  public final UIText titleTv;

  private XinstallTopTextBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRadiusImageView avatarImg, @NonNull QMUIFrameLayout closeBox,
      @NonNull ImageView leftImg, @NonNull UIText messageTv, @NonNull UIText titleTv) {
    this.rootView = rootView;
    this.avatarImg = avatarImg;
    this.closeBox = closeBox;
    this.leftImg = leftImg;
    this.messageTv = messageTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XinstallTopTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XinstallTopTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it; attaching is
    // done separately below. If attachToParent is true and parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.xinstall_top_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XinstallTopTextBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so a null result that breaks out of the block leaves
    // id holding the missing ID. For example, if avatarImg is found but closeBox is not, the
    // message names closeBox and the last three views are never searched.
    missingId: {
      id = R.id.avatarImg;
      QMUIRadiusImageView avatarImg = ViewBindings.findChildViewById(rootView, id);
      if (avatarImg == null) {
        break missingId;
      }

      id = R.id.closeBox;
      QMUIFrameLayout closeBox = ViewBindings.findChildViewById(rootView, id);
      if (closeBox == null) {
        break missingId;
      }

      id = R.id.left_img;
      ImageView leftImg = ViewBindings.findChildViewById(rootView, id);
      if (leftImg == null) {
        break missingId;
      }

      id = R.id.messageTv;
      UIText messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      UIText titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new XinstallTopTextBinding((LinearLayout) rootView, avatarImg, closeBox, leftImg,
          messageTv, titleTv);
    }
    // getResourceName gives the readable "package:id/name" form instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
