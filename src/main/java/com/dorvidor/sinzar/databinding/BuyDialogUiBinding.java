/*
 * Gives dialog code typed, ready-to-use handles on the views of the buy_dialog_ui layout: title,
 * price and info texts, a close icon, an action button with its label, and three option rows, each
 * with a check image. An instance can be created only through inflate or bind. inflate builds the
 * view tree and passes its root to bind, which looks up each required child by id and, only once
 * all twelve are found, calls the private constructor. Every reference is a final field, so an
 * instance stays tied to the single view tree it was bound to.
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
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class BuyDialogUiBinding implements ViewBinding {
  @NonNull
  private final QMUILinearLayout rootView;

  @NonNull
  public final QMUILinearLayout alipayBox;

  @NonNull
  public final QMUIFrameLayout btn;

  @NonNull
  public final UIText btnText;

  @NonNull
  public final ImageView checkImgAlipay;

  @NonNull
  public final ImageView checkImgPengyou;

  @NonNull
  public final ImageView checkImgWe;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final UIText infoTv;

  @NonNull
  public final QMUILinearLayout pengyouBox;

  @NonNull
  public final UIText priceTv;

  @NonNull
  public final UIText titleTv;

  @NonNull
  public final QMUILinearLayout wechatBox;

  /**
   * Private, so every instance comes from bind after each lookup has returned a non-null view.
   */
  private BuyDialogUiBinding(@NonNull QMUILinearLayout rootView,
      @NonNull QMUILinearLayout alipayBox, @NonNull QMUIFrameLayout btn,
      @NonNull UIText btnText, @NonNull ImageView checkImgAlipay,
      @NonNull ImageView checkImgPengyou, @NonNull ImageView checkImgWe,
      @NonNull ImageView closeImg, @NonNull UIText infoTv,
      @NonNull QMUILinearLayout pengyouBox, @NonNull UIText priceTv,
      @NonNull UIText titleTv, @NonNull QMUILinearLayout wechatBox) {
    this.rootView = rootView;
    this.alipayBox = alipayBox;
    this.btn = btn;
    this.btnText = btnText;
    this.checkImgAlipay = checkImgAlipay;
    this.checkImgPengyou = checkImgPengyou;
    this.checkImgWe = checkImgWe;
    this.closeImg = closeImg;
    this.infoTv = infoTv;
    this.pengyouBox = pengyouBox;
    this.priceTv = priceTv;
    this.titleTv = titleTv;
    this.wechatBox = wechatBox;
  }

  @Override
  @NonNull
  public QMUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyDialogUiBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyDialogUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot as false even when attaching is wanted. The parent, if present, still
    // supplies layout params for the root, and any attaching is done separately below.
    View root = inflater.inflate(R.layout.buy_dialog_ui, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyDialogUiBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it still names the view that was not
    // found, and the error message reports that view.
    int id;
    // Any null lookup breaks out of this labeled block, which skips the constructor and reaches
    // the throw. For example, if closeImg is absent, id is R.id.closeImg when control leaves, and
    // the views already found are discarded.
    missingId: {
      id = R.id.alipayBox;
      QMUILinearLayout alipayBox = ViewBindings.findChildViewById(rootView, id);
      if (alipayBox == null) {
        break missingId;
      }

      id = R.id.btn;
      QMUIFrameLayout btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.btnText;
      UIText btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.checkImg_alipay;
      ImageView checkImgAlipay = ViewBindings.findChildViewById(rootView, id);
      if (checkImgAlipay == null) {
        break missingId;
      }

      id = R.id.checkImg_pengyou;
      ImageView checkImgPengyou = ViewBindings.findChildViewById(rootView, id);
      if (checkImgPengyou == null) {
        break missingId;
      }

      id = R.id.checkImg_we;
      ImageView checkImgWe = ViewBindings.findChildViewById(rootView, id);
      if (checkImgWe == null) {
        break missingId;
      }

      id = R.id.closeImg;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.infoTv;
      UIText infoTv = ViewBindings.findChildViewById(rootView, id);
      if (infoTv == null) {
        break missingId;
      }

      id = R.id.pengyouBox;
      QMUILinearLayout pengyouBox = ViewBindings.findChildViewById(rootView, id);
      if (pengyouBox == null) {
        break missingId;
      }

      id = R.id.priceTv;
      UIText priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      UIText titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.wechatBox;
      QMUILinearLayout wechatBox = ViewBindings.findChildViewById(rootView, id);
      if (wechatBox == null) {
        break missingId;
      }

      return new BuyDialogUiBinding((QMUILinearLayout) rootView, alipayBox, btn, btnText,
          checkImgAlipay, checkImgPengyou, checkImgWe, closeImg, infoTv, pengyouBox, priceTv,
          titleTv, wechatBox);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
