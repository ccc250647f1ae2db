/*
 * Gives typed access to the two named views of the _duanju_fragment layout: a SmartRefreshLayout
 * and a RecyclerView. Callers obtain it by inflating the layout through the static overloads or by
 * binding an existing tree with bind. Each path resolves R.layout._duanju_fragment in
 * ViewDataBinding and returns the concrete subclass that fills both final fields.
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

@SuppressWarnings("unused")
public abstract class DuanjuFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView mRec;

  @NonNull
  public final SmartRefreshLayout refreshView;

  /**
   * Stores the views after the base constructor; the subclass supplies them from its mapped array.
   */
  protected DuanjuFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView mRec, SmartRefreshLayout refreshView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mRec = mRec;
    this.refreshView = refreshView;
  }

  /**
   * With a container as root and attachToRoot false, the view takes layout params from the
   * container without being added to it.
   */
  @NonNull
  public static DuanjuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DuanjuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DuanjuFragmentBinding>inflateInternal(inflater, R.layout._duanju_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static DuanjuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DuanjuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DuanjuFragmentBinding>inflateInternal(inflater, R.layout._duanju_fragment, null, false, component);
  }

  /**
   * Reuses a binding already attached to the view, if there is one.
   */
  @NonNull
  public static DuanjuFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component; the cast narrows the base type returned by ViewDataBinding.bind.
   */
  @Deprecated
  @NonNull
  public static DuanjuFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (DuanjuFragmentBinding)bind(component, view, R.layout._duanju_fragment);
  }
}
