/*
 * Binds the views of the share_dialog layout, whose root is a QMUILinearLayout, to typed fields.
 * inflate builds the tree and passes it to bind. bind finds each required child by id in a fixed
 * order and builds the binding only when all are present; otherwise it throws a
 * NullPointerException naming the first id not found.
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
import com.dorvidor.sinzar.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class ShareDialogBinding implements ViewBinding {
  @NonNull
  private final QMUILinearLayout rootView;

  /**
   * Keeps the capitalised spelling of its id, so it reads TitleTv in code, unlike the other
   * fields.
   */
  @NonNull
  public final UIText TitleTv;

  @NonNull
  public final QMUILinearLayout circleBtn;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final QMUILinearLayout qitaBtn;

  @NonNull
  public final QMUILinearLayout wechatBtn;

  private ShareDialogBinding(@NonNull QMUILinearLayout rootView, @NonNull UIText TitleTv,
      @NonNull QMUILinearLayout circleBtn, @NonNull ImageView closeImg,
      @NonNull QMUILinearLayout qitaBtn, @NonNull QMUILinearLayout wechatBtn) {
    this.rootView = rootView;
    this.TitleTv = TitleTv;
    this.circleBtn = circleBtn;
    this.closeImg = closeImg;
    this.qitaBtn = qitaBtn;
    this.wechatBtn = wechatBtn;
  }

  @Override
  @NonNull
  public QMUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so bind always gets the dialog root and not the parent.
    // When attaching is asked for, it is done with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.TitleTv;
      UIText TitleTv = ViewBindings.findChildViewById(rootView, id);
      if (TitleTv == null) {
        break missingId;
      }

      id = R.id.circleBtn;
      QMUILinearLayout circleBtn = ViewBindings.findChildViewById(rootView, id);
      if (circleBtn == null) {
        break missingId;
      }

      id = R.id.closeImg;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.qitaBtn;
      QMUILinearLayout qitaBtn = ViewBindings.findChildViewById(rootView, id);
      if (qitaBtn == null) {
        break missingId;
      }

      id = R.id.wechatBtn;
      QMUILinearLayout wechatBtn = ViewBindings.findChildViewById(rootView, id);
      if (wechatBtn == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a root that is not a QMUILinearLayout throws
      // ClassCastException here even when every child was found.
      return new ShareDialogBinding((QMUILinearLayout) rootView, TitleTv, circleBtn, closeImg,
          qitaBtn, wechatBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
