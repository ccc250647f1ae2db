/*
 * Declares the data-binding holder for the gift_dialog layout: twenty-three public final view
 * references, including a nested VipPriceItemBinding. Unlike the view-binding classes, it extends
 * ViewDataBinding and is abstract. Creating and binding go through ViewDataBinding's static
 * helpers, which return an instance of a concrete subclass that this class then casts.
 * Non-deprecated entry points supply DataBindingUtil's default component; deprecated overloads
 * take the component directly.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvidor.base.UIText;
import com.dorvidor.base.UiEditText;
import com.dorvidor.sinzar.R;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public abstract class GiftDialogBinding extends ViewDataBinding {
  @NonNull
  public final QMUILinearLayout alipayBox;

  @NonNull
  public final QMUIRadiusImageView avatarImg;

  @NonNull
  public final QMUIFrameLayout btn;

  @NonNull
  public final QMUIFrameLayout btnPhone;

  @NonNull
  public final UIText btnText;

  @NonNull
  public final QMUILinearLayout buyBox;

  @NonNull
  public final ImageView checkImgAlipay;

  @NonNull
  public final ImageView checkImgPengyou;

  @NonNull
  public final ImageView checkImgWe;

  @NonNull
  public final ImageView clearEdtImg;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final QMUILinearLayout headerBox;

  @NonNull
  public final UIText infoTv;

  @NonNull
  public final UIText nameTv;

  @NonNull
  public final UIText noVipTv;

  @NonNull
  public final QMUILinearLayout pengyouBox;

  @NonNull
  public final QMUILinearLayout phoneBox;

  @NonNull
  public final UiEditText phoneEdt;

  /**
   * A binding for an included layout, not a plain view. Its own fields reach the item's children.
   */
  @NonNull
  public final VipPriceItemBinding priceItem;

  @NonNull
  public final UIText priceTv;

  @NonNull
  public final LinearLayout vipBox;

  @NonNull
  public final UIText vipTimeTv;

  @NonNull
  public final QMUILinearLayout wechatBox;

  /**
   * Protected, so only subclasses construct it. Binding component, root and local field count go
   * to ViewDataBinding, and the field references are stored as given with no null checks here.
   */
  protected GiftDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUILinearLayout alipayBox, QMUIRadiusImageView avatarImg, QMUIFrameLayout btn,
      QMUIFrameLayout btnPhone, UIText btnText, QMUILinearLayout buyBox,
      ImageView checkImgAlipay, ImageView checkImgPengyou, ImageView checkImgWe,
      ImageView clearEdtImg, ImageView closeImg, QMUILinearLayout headerBox, UIText infoTv,
      UIText nameTv, UIText noVipTv, QMUILinearLayout pengyouBox, QMUILinearLayout phoneBox,
      UiEditText phoneEdt, VipPriceItemBinding priceItem, UIText priceTv, LinearLayout vipBox,
      UIText vipTimeTv, QMUILinearLayout wechatBox) {
    // Must run first, as Java requires. The three leading arguments configure the base
    // data-binding state before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.alipayBox = alipayBox;
    this.avatarImg = avatarImg;
    this.btn = btn;
    this.btnPhone = btnPhone;
    this.btnText = btnText;
    this.buyBox = buyBox;
    this.checkImgAlipay = checkImgAlipay;
    this.checkImgPengyou = checkImgPengyou;
    this.checkImgWe = checkImgWe;
    this.clearEdtImg = clearEdtImg;
    this.closeImg = closeImg;
    this.headerBox = headerBox;
    this.infoTv = infoTv;
    this.nameTv = nameTv;
    this.noVipTv = noVipTv;
    this.pengyouBox = pengyouBox;
    this.phoneBox = phoneBox;
    this.phoneEdt = phoneEdt;
    this.priceItem = priceItem;
    this.priceTv = priceTv;
    this.vipBox = vipBox;
    this.vipTimeTv = vipTimeTv;
    this.wechatBox = wechatBox;
  }

  @NonNull
  public static GiftDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default component and forwards to the four-argument overload, so all
    // parent-based inflation shares one path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GiftDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.gift_dialog with the given parent and attach flag and
    // returns the binding created for that root.
    return ViewDataBinding.<GiftDialogBinding>inflateInternal(inflater, R.layout.gift_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static GiftDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form: no container and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GiftDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root is detached and gets no container
    // layout params.
    return ViewDataBinding.<GiftDialogBinding>inflateInternal(inflater, R.layout.gift_dialog, null, false, component);
  }

  @NonNull
  public static GiftDialogBinding bind(@NonNull View view) {
    // For a view tree that already exists; uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GiftDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding's static bind with this layout id and casts the result. A view that
    // was not inflated from gift_dialog does not yield a binding of this type.
    return (GiftDialogBinding)bind(component, view, R.layout.gift_dialog);
  }
}
