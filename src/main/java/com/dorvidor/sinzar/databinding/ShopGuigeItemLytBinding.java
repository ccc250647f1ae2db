/*
 * Typed entry point for the shop_guige_item_lyt data-binding layout, exposing its two text views
 * desTv and nameTv. The static inflate and bind methods do no view lookup themselves. They pass
 * the layout id to ViewDataBinding, which builds the binding for that layout, and the result is
 * returned typed as this class.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;

public abstract class ShopGuigeItemLytBinding extends ViewDataBinding {
  @NonNull
  public final UIText desTv;

  @NonNull
  public final UIText nameTv;

  protected ShopGuigeItemLytBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UIText desTv, UIText nameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.desTv = desTv;
    this.nameTv = nameTv;
  }

  /**
   * The non-deprecated overloads pass DataBindingUtil.getDefaultComponent() as the component, so
   * callers need not supply one.
   */
  @NonNull
  public static ShopGuigeItemLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopGuigeItemLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShopGuigeItemLytBinding>inflateInternal(inflater, R.layout.shop_guige_item_lyt, root, attachToRoot, component);
  }

  @NonNull
  public static ShopGuigeItemLytBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopGuigeItemLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ShopGuigeItemLytBinding>inflateInternal(inflater, R.layout.shop_guige_item_lyt, null, false, component);
  }

  public static ShopGuigeItemLytBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShopGuigeItemLytBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for view; the result is cast back
    // to this type.
    return (ShopGuigeItemLytBinding)bind(component, view, R.layout.shop_guige_item_lyt);
  }
}
