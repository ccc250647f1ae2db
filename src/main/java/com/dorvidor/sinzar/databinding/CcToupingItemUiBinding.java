/*
 * Holds the views of the cc_touping_item_ui layout for the data binding library: two UIText views
 * and an image. Callers get an instance in one of two ways: inflate the layout, or wrap a view
 * that is already inflated. The class is abstract. CcToupingItemUiBindingImpl fills the three
 * fields through the protected constructor. Each factory without a component argument forwards to
 * its deprecated twin, passing DataBindingUtil's default component.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;

public abstract class CcToupingItemUiBinding extends ViewDataBinding {
  @NonNull
  public final UIText contentTv;

  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final UIText titleTv;

  /**
   * The views arrive already found by the subclass. _localFieldCount tells the ViewDataBinding
   * base how many observed fields it must track.
   */
  protected CcToupingItemUiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UIText contentTv, AppCompatImageView img, UIText titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentTv = contentTv;
    this.img = img;
    this.titleTv = titleTv;
  }

  @NonNull
  public static CcToupingItemUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CcToupingItemUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates cc_touping_item_ui under parent, attaching it only when attachToParent is true, and
    // narrows the returned binding to this type.
    return ViewDataBinding.<CcToupingItemUiBinding>inflateInternal(inflater, R.layout.cc_touping_item_ui, parent, attachToParent, component);
  }

  @NonNull
  public static CcToupingItemUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CcToupingItemUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent here, so the root is built detached and without parent layout parameters.
    return ViewDataBinding.<CcToupingItemUiBinding>inflateInternal(inflater, R.layout.cc_touping_item_ui, null, false, component);
  }

  public static CcToupingItemUiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CcToupingItemUiBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view as the cc_touping_item_ui layout and casts the result to this type.
    return (CcToupingItemUiBinding)bind(component, view, R.layout.cc_touping_item_ui);
  }
}
