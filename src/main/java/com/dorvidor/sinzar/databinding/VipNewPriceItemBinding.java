/*
 * Declares the data-binding class for the vip_new_price_item layout: an abstract ViewDataBinding
 * holding seven view fields, with static factories that all pass the layout id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. The overloads without a component
 * argument fetch one from DataBindingUtil.getDefaultComponent, while the deprecated overloads take
 * it explicitly.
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
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public abstract class VipNewPriceItemBinding extends ViewDataBinding {
  @NonNull
  public final QMUILinearLayout box;

  @NonNull
  public final UIText dayTv;

  @NonNull
  public final UIText lineTv;

  @NonNull
  public final UIText priceTv;

  @NonNull
  public final UIText priceTv1;

  @NonNull
  public final UIText tianTv;

  @NonNull
  public final UIText titleTv;

  /**
   * Protected, so only subclasses construct it. _localFieldCount goes to ViewDataBinding
   * unchanged, and the view arguments are stored as given, with no null check here.
   */
  protected VipNewPriceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUILinearLayout box, UIText dayTv, UIText lineTv, UIText priceTv, UIText priceTv1,
      UIText tianTv, UIText titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.box = box;
    this.dayTv = dayTv;
    this.lineTv = lineTv;
    this.priceTv = priceTv;
    this.priceTv1 = priceTv1;
    this.tianTv = tianTv;
    this.titleTv = titleTv;
  }

  @NonNull
  public static VipNewPriceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VipNewPriceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed straight to inflateInternal, instead of the view being added
    // afterward as the two ViewBinding classes here do.
    return ViewDataBinding.<VipNewPriceItemBinding>inflateInternal(inflater, R.layout.vip_new_price_item, root, attachToRoot, component);
  }

  @NonNull
  public static VipNewPriceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VipNewPriceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VipNewPriceItemBinding>inflateInternal(inflater, R.layout.vip_new_price_item, null, false, component);
  }

  @NonNull
  public static VipNewPriceItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VipNewPriceItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind returns a ViewDataBinding, so this cast is needed. It expects view to
    // have been inflated from vip_new_price_item.
    return (VipNewPriceItemBinding)bind(component, view, R.layout.vip_new_price_item);
  }
}
