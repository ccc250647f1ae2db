/*
 * Gives typed access to the views of the xinstall_dialog_lyt layout, whose root is a
 * RelativeLayout. The fields include an avatar image, phone and code input fields, a send-code
 * button with two text views, a check box, a close container, title, message and xieyi texts, and
 * a bind button. A caller inflates through an inflate overload, which hands the root to bind, or
 * binds a root that is already inflated. bind finds each child by ID in a fixed order and throws
 * on the first missing one, so any instance has all of these views.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.base.UiEditText;
import com.dorvidor.sinzar.R;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * Holds only final references set once in the private constructor, which runs only after every
 * lookup in bind succeeds.
 */
public final class XinstallDialogLytBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final QMUIRadiusImageView avatarImg;

  @NonNull
  public final UIText bindBtn;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final QMUIFrameLayout closeBox;

  @NonNull
  public final LinearLayout codeBox;

  @NonNull
  public final UiEditText codeEdt;

  @NonNull
  public final ImageView leftImg;

  @NonNull
  public final UIText messageTv;

  @NonNull
  public final UiEditText phoneEdt;

  /**
   * Typed as a LinearLayout, not a button, so a click listener on it covers the whole container.
   */
  @NonNull
  public final LinearLayout sendCodeBtn;

  @NonNull
  public final UIText sendCodeInNTv;

  @NonNull
  public final UIText sendCodeInSTv;

  @NonNull
  public final UIText titleTv;

  @NonNull
  public final UIText xieyiTv;

  private XinstallDialogLytBinding(@NonNull RelativeLayout rootView,
      @NonNull QMUIRadiusImageView avatarImg, @NonNull UIText bindBtn,
      @NonNull CheckBox checkBox, @NonNull QMUIFrameLayout closeBox,
      @NonNull LinearLayout codeBox, @NonNull UiEditText codeEdt, @NonNull ImageView leftImg,
      @NonNull UIText messageTv, @NonNull UiEditText phoneEdt, @NonNull LinearLayout sendCodeBtn,
      @NonNull UIText sendCodeInNTv, @NonNull UIText sendCodeInSTv, @NonNull UIText titleTv,
      @NonNull UIText xieyiTv) {
    this.rootView = rootView;
    this.avatarImg = avatarImg;
    this.bindBtn = bindBtn;
    this.checkBox = checkBox;
    this.closeBox = closeBox;
    this.codeBox = codeBox;
    this.codeEdt = codeEdt;
    this.leftImg = leftImg;
    this.messageTv = messageTv;
    this.phoneEdt = phoneEdt;
    this.sendCodeBtn = sendCodeBtn;
    this.sendCodeInNTv = sendCodeInNTv;
    this.sendCodeInSTv = sendCodeInSTv;
    this.titleTv = titleTv;
    this.xieyiTv = xieyiTv;
  }

  /**
   * Returns the RelativeLayout root, which is the view a caller puts into the dialog.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a parent and is not
   * attached.
   */
  @NonNull
  public static XinstallDialogLytBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent may be true only with a non-null parent, since the parent is dereferenced to
   * add the view.
   */
  @NonNull
  public static XinstallDialogLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so LayoutInflater can create matching layout params; attaching
    // stays off, so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.xinstall_dialog_lyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the widget bindings, no field here is filled by casting the root, so the RelativeLayout
   * cast happens only at construction, after all fourteen lookups succeed.
   */
  @NonNull
  public static XinstallDialogLytBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    // Any failed lookup breaks out of this labeled block with id still naming the missing view,
    // which sends control to the exception below.
    missingId: {
      id = R.id.avatarImg;
      // findChildViewById searches the descendants of the root for the ID and returns null when
      // nothing matches, and that null triggers the break.
      QMUIRadiusImageView avatarImg = ViewBindings.findChildViewById(rootView, id);
      if (avatarImg == null) {
        break missingId;
      }

      id = R.id.bindBtn;
      UIText bindBtn = ViewBindings.findChildViewById(rootView, id);
      if (bindBtn == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.closeBox;
      QMUIFrameLayout closeBox = ViewBindings.findChildViewById(rootView, id);
      if (closeBox == null) {
        break missingId;
      }

      // The IDs in the layout mix underscored names such as code_box and send_code_in_n_tv with
      // camel-case ones, and the field names convert only the underscored ones.
      id = R.id.code_box;
      LinearLayout codeBox = ViewBindings.findChildViewById(rootView, id);
      if (codeBox == null) {
        break missingId;
      }

      id = R.id.codeEdt;
      UiEditText codeEdt = ViewBindings.findChildViewById(rootView, id);
      if (codeEdt == null) {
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

      id = R.id.phoneEdt;
      UiEditText phoneEdt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdt == null) {
        break missingId;
      }

      id = R.id.send_code_btn;
      LinearLayout sendCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeBtn == null) {
        break missingId;
      }

      id = R.id.send_code_in_n_tv;
      UIText sendCodeInNTv = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeInNTv == null) {
        break missingId;
      }

      id = R.id.send_code_in_s_tv;
      UIText sendCodeInSTv = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeInSTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      UIText titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.xieyi_tv;
      UIText xieyiTv = ViewBindings.findChildViewById(rootView, id);
      if (xieyiTv == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after every lookup, so a root of the wrong type throws
      // ClassCastException only once all children have been found.
      return new XinstallDialogLytBinding((RelativeLayout) rootView, avatarImg, bindBtn, checkBox,
          closeBox, codeBox, codeEdt, leftImg, messageTv, phoneEdt, sendCodeBtn, sendCodeInNTv,
          sendCodeInSTv, titleTv, xieyiTv);
    }
    // For example, if a layout lacks the check box, id still equals R.id.checkBox here, and
    // getResourceName makes it a qualified name such as com.dorvidor.sinzar:id/checkBox for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
