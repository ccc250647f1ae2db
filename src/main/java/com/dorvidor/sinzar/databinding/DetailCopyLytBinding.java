/*
 * Declares an abstract data binding for a layout with three LinearLayouts and one plain View; the
 * binding logic lives in concrete subclasses. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.detail_copy_lyt, and both bind overloads end in
 * the library's bind for that layout id. The overloads that take no component fill it with
 * DataBindingUtil.getDefaultComponent().
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvidor.sinzar.R;

public abstract class DetailCopyLytBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout copyBg;

  @NonNull
  public final LinearLayout delBg;

  @NonNull
  public final View delLine;

  @NonNull
  public final LinearLayout reportBg;

  protected DetailCopyLytBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull LinearLayout copyBg, @NonNull LinearLayout delBg, @NonNull View delLine,
      @NonNull LinearLayout reportBg) {
    // _localFieldCount tells the base class how many observable local fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.copyBg = copyBg;
    this.delBg = delBg;
    this.delLine = delLine;
    this.reportBg = reportBg;
  }

  @NonNull
  public static DetailCopyLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. When attachToRoot is true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetailCopyLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes the library returns a binding of this type for this layout id.
    return (DetailCopyLytBinding)ViewDataBinding.inflateInternal(inflater, R.layout.detail_copy_lyt, root, attachToRoot, component);
  }

  @NonNull
  public static DetailCopyLytBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetailCopyLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the view comes back detached.
    return (DetailCopyLytBinding)ViewDataBinding.inflateInternal(inflater, R.layout.detail_copy_lyt, null, false, component);
  }

  public static DetailCopyLytBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetailCopyLytBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is by layout id, so the view must come from detail_copy_lyt for the cast to hold.
    return (DetailCopyLytBinding)bind(component, view, R.layout.detail_copy_lyt);
  }
}
