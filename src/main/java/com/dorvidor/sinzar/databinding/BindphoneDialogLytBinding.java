/*
 * Binds the bindphone_dialog_lyt layout: a RelativeLayout root and twelve required descendant
 * views of several widget classes, including two UiEditText inputs. inflate builds the tree and
 * hands it to bind. bind resolves each child by id, throws at the first one missing, and otherwise
 * returns a binding whose fields all point into that one tree. The binding holds no other state,
 * so its fields describe whichever tree was passed to bind.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.base.UiEditText;
import com.dorvidor.sinzar.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class BindphoneDialogLytBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final QMUIRadiusImageView avatarImg;

  @NonNull
  public final UIText bindBtn;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout codeBox;

  @NonNull
  public final UiEditText codeEdt;

  @NonNull
  public final UIText messageTv;

  @NonNull
  public final UiEditText phoneEdt;

  @NonNull
  public final LinearLayout sendCodeBtn;

  @NonNull
  public final UIText sendCodeInNTv;

  @NonNull
  public final UIText sendCodeInSTv;

  @NonNull
  public final UIText xieyiTv;

  /**
   * Private, so the only instances are those bind creates after all twelve lookups succeed.
   */
  private BindphoneDialogLytBinding(@NonNull RelativeLayout rootView,
      @NonNull QMUIRadiusImageView avatarImg, @NonNull UIText bindBtn,
      @NonNull AppCompatImageView btnClose, @NonNull CheckBox checkBox,
      @NonNull LinearLayout codeBox, @NonNull UiEditText codeEdt, @NonNull UIText messageTv,
      @NonNull UiEditText phoneEdt, @NonNull LinearLayout sendCodeBtn,
      @NonNull UIText sendCodeInNTv, @NonNull UIText sendCodeInSTv, @NonNull UIText xieyiTv) {
    this.rootView = rootView;
    this.avatarImg = avatarImg;
    this.bindBtn = bindBtn;
    this.btnClose = btnClose;
    this.checkBox = checkBox;
    this.codeBox = codeBox;
    this.codeEdt = codeEdt;
    this.messageTv = messageTv;
    this.phoneEdt = phoneEdt;
    this.sendCodeBtn = sendCodeBtn;
    this.sendCodeInNTv = sendCodeInNTv;
    this.sendCodeInSTv = sendCodeInSTv;
    this.xieyiTv = xieyiTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindphoneDialogLytBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindphoneDialogLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to make layout params, since attachToRoot is false. The view
    // is attached below only when asked, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.bindphone_dialog_lyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindphoneDialogLytBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and each sets id first. A null result breaks out of the block
    // with id still naming that view. For example, if codeEdt is missing, the exception names
    // codeEdt even when phoneEdt and later views are missing as well, so fixing a layout can
    // reveal further missing ids one at a time.
    missingId: {
      id = R.id.avatarImg;
      QMUIRadiusImageView avatarImg = ViewBindings.findChildViewById(rootView, id);
      if (avatarImg == null) {
        break missingId;
      }

      id = R.id.bindBtn;
      UIText bindBtn = ViewBindings.findChildViewById(rootView, id);
      if (bindBtn == null) {
        break missingId;
      }

      id = R.id.btnClose;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // Some id constants are snake_case (code_box, send_code_btn, xieyi_tv) while the fields are
      // camelCase. Each constant must match the android:id written in the layout.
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

      id = R.id.xieyi_tv;
      UIText xieyiTv = ViewBindings.findChildViewById(rootView, id);
      if (xieyiTv == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root. Another root class throws ClassCastException, and
      // that happens only after every child lookup has succeeded.
      return new BindphoneDialogLytBinding((RelativeLayout) rootView, avatarImg, bindBtn, btnClose,
          checkBox, codeBox, codeEdt, messageTv, phoneEdt, sendCodeBtn, sendCodeInNTv,
          sendCodeInSTv, xieyiTv);
    }
    // Reached only through a break, so id holds the first lookup that returned null, and
    // getResourceName turns it into a readable package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
