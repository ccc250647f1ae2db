/*
 * Declares the data-binding type for exquisite_fragment, holding its RecyclerView and
 * SmartRefreshLayout children as final fields. Every inflate and bind overload resolves to
 * ViewDataBinding's inflateInternal or static bind with R.layout.exquisite_fragment. The
 * data-binding library maps that layout id to the concrete subclass that fills the fields.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvidor.sinzar.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ExquisiteFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView mRec;

  @NonNull
  public final SmartRefreshLayout refreshView;

  /**
   * _localFieldCount goes straight to ViewDataBinding and sets how many observable fields the
   * binding tracks; subclasses supply the two child views already resolved.
   */
  protected ExquisiteFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView mRec, SmartRefreshLayout refreshView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mRec = mRec;
    this.refreshView = refreshView;
  }

  @NonNull
  public static ExquisiteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExquisiteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ExquisiteFragmentBinding>inflateInternal(inflater, R.layout.exquisite_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ExquisiteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExquisiteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ExquisiteFragmentBinding>inflateInternal(inflater, R.layout.exquisite_fragment, null, false, component);
  }

  @NonNull
  public static ExquisiteFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExquisiteFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind finds the binding registered for this layout id; the cast
    // assumes that lookup yields this type.
    return (ExquisiteFragmentBinding)bind(component, view, R.layout.exquisite_fragment);
  }
}
