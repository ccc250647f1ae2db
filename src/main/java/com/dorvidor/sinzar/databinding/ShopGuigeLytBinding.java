/*
 * Typed entry point for the shop_guige_lyt data-binding layout, holding twelve views of ImageView,
 * AppCompatImageView, UIText and LinearLayout types. No instance is built here. The inflate and
 * bind methods pass R.layout.shop_guige_lyt to ViewDataBinding, which builds the binding for that
 * layout, and the result is returned typed as this class.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;

public abstract class ShopGuigeLytBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addShopBtn;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final UIText buyBtn;

  @NonNull
  public final AppCompatImageView coverImg;

  @NonNull
  public final UIText ensureTv;

  @NonNull
  public final LinearLayout itemBox;

  @NonNull
  public final ImageView minusShopBtn;

  @NonNull
  public final UIText orgPriceTv;

  @NonNull
  public final UIText priceTv1;

  @NonNull
  public final UIText shopNameTv;

  @NonNull
  public final UIText shopNumTv;

  @NonNull
  public final UIText shopPriceTv;

  /**
   * Protected, so instances come only from a subclass. The views must arrive in this parameter
   * order, and several share a type, so a swapped argument would still compile and bind the wrong
   * view.
   */
  protected ShopGuigeLytBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addShopBtn, AppCompatImageView btnClose, UIText buyBtn,
      AppCompatImageView coverImg, UIText ensureTv, LinearLayout itemBox, ImageView minusShopBtn,
      UIText orgPriceTv, UIText priceTv1, UIText shopNameTv, UIText shopNumTv,
      UIText shopPriceTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addShopBtn = addShopBtn;
    this.btnClose = btnClose;
    this.buyBtn = buyBtn;
    this.coverImg = coverImg;
    this.ensureTv = ensureTv;
    this.itemBox = itemBox;
    this.minusShopBtn = minusShopBtn;
    this.orgPriceTv = orgPriceTv;
    this.priceTv1 = priceTv1;
    this.shopNameTv = shopNameTv;
    this.shopNumTv = shopNumTv;
    this.shopPriceTv = shopPriceTv;
  }

  /**
   * Passing root lets layout params be built from it; with attachToRoot true, the inflated tree is
   * also added to root.
   */
  @NonNull
  public static ShopGuigeLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopGuigeLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShopGuigeLytBinding>inflateInternal(inflater, R.layout.shop_guige_lyt, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, using the default binding component.
   */
  @NonNull
  public static ShopGuigeLytBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopGuigeLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ShopGuigeLytBinding>inflateInternal(inflater, R.layout.shop_guige_lyt, null, false, component);
  }

  public static ShopGuigeLytBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShopGuigeLytBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for view; the result is cast back
    // to this type.
    return (ShopGuigeLytBinding)bind(component, view, R.layout.shop_guige_lyt);
  }
}
