/*
 * Wraps the zhuxiao_dialog layout and exposes eleven required child views, the most of any holder
 * here, as final non-null fields. The inflate overloads create the tree and pass it to bind. bind
 * searches for each child in a fixed order, stopping at the first absent one. The root is cast to
 * LinearLayout, while box is typed as QMUILinearLayout and contentScroll as MyScrollView, so the
 * layout must use those classes for those IDs.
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
import com.dorvidor.base.UiEditText;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.view.MyScrollView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class ZhuxiaoDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUILinearLayout box;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final LinearLayout codeBox;

  @NonNull
  public final ImageView codeImg;

  @NonNull
  public final MyScrollView contentScroll;

  @NonNull
  public final UIText contentTv;

  @NonNull
  public final UIText leftBtn;

  @NonNull
  public final UIText rightBtn;

  @NonNull
  public final UIText titleTv;

  @NonNull
  public final LinearLayout zhuxiaoBox;

  @NonNull
  public final UiEditText zhuxiaoEdt;

  /**
   * Private, so a holder can only come from bind, which has already checked that all eleven
   * arguments are non-null.
   */
  private ZhuxiaoDialogBinding(@NonNull LinearLayout rootView, @NonNull QMUILinearLayout box,
      @NonNull ImageView closeImg, @NonNull LinearLayout codeBox, @NonNull ImageView codeImg,
      @NonNull MyScrollView contentScroll, @NonNull UIText contentTv, @NonNull UIText leftBtn,
      @NonNull UIText rightBtn, @NonNull UIText titleTv, @NonNull LinearLayout zhuxiaoBox,
      @NonNull UiEditText zhuxiaoEdt) {
    this.rootView = rootView;
    this.box = box;
    this.closeImg = closeImg;
    this.codeBox = codeBox;
    this.codeImg = codeImg;
    this.contentScroll = contentScroll;
    this.contentTv = contentTv;
    this.leftBtn = leftBtn;
    this.rightBtn = rightBtn;
    this.titleTv = titleTv;
    this.zhuxiaoBox = zhuxiaoBox;
    this.zhuxiaoEdt = zhuxiaoEdt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZhuxiaoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent and false. The root therefore gets no
    // parent-based layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZhuxiaoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the dialog's root and not the parent. Attachment
    // is done manually below and requires a non-null parent.
    View root = inflater.inflate(R.layout.zhuxiao_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZhuxiaoDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run box, closeImg, codeBox, codeImg, contentScroll, contentTv, leftBtn, rightBtn,
    // titleTv, zhuxiaoBox, zhuxiaoEdt, each assigning id first. A missing codeImg, for example,
    // breaks out with id equal to R.id.codeImg, and the seven lookups after it never run.
    missingId: {
      id = R.id.box;
      QMUILinearLayout box = ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
        break missingId;
      }

      id = R.id.closeImg;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.codeBox;
      LinearLayout codeBox = ViewBindings.findChildViewById(rootView, id);
      if (codeBox == null) {
        break missingId;
      }

      id = R.id.codeImg;
      ImageView codeImg = ViewBindings.findChildViewById(rootView, id);
      if (codeImg == null) {
        break missingId;
      }

      id = R.id.contentScroll;
      MyScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      id = R.id.contentTv;
      UIText contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.leftBtn;
      UIText leftBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.rightBtn;
      UIText rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.titleTv;
      UIText titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.zhuxiaoBox;
      LinearLayout zhuxiaoBox = ViewBindings.findChildViewById(rootView, id);
      if (zhuxiaoBox == null) {
        break missingId;
      }

      id = R.id.zhuxiaoEdt;
      UiEditText zhuxiaoEdt = ViewBindings.findChildViewById(rootView, id);
      if (zhuxiaoEdt == null) {
        break missingId;
      }

      // All eleven lookups have succeeded by this point; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ZhuxiaoDialogBinding((LinearLayout) rootView, box, closeImg, codeBox, codeImg,
          contentScroll, contentTv, leftBtn, rightBtn, titleTv, zhuxiaoBox, zhuxiaoEdt);
    }
    // id always holds the last ID searched, which is the missing one, so the message names exactly
    // the view that stopped the binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
