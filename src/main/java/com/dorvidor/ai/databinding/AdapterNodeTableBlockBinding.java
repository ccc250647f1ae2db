/*
 * Exposes the TableLayout of the adapter_node_table_block layout, along with static factories that
 * inflate that layout or bind an existing view tree. The overloads without a component use
 * DataBindingUtil's default one. They forward to the variants that pass
 * R.layout.adapter_node_table_block to ViewDataBinding and cast the result to this type.
 */
package com.dorvidor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvidor.ai.R;

public abstract class AdapterNodeTableBlockBinding extends ViewDataBinding {
  @NonNull
  public final TableLayout tableLayout;

  /**
   * A concrete subclass sets this once with the table resolved from the layout. _localFieldCount
   * is forwarded unchanged to ViewDataBinding.
   */
  protected AdapterNodeTableBlockBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TableLayout tableLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tableLayout = tableLayout;
  }

  @NonNull
  public static AdapterNodeTableBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterNodeTableBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With a parent but no attachment, parent only supplies layout params for the root. The
    // binding returned is the same either way.
    return ViewDataBinding.<AdapterNodeTableBlockBinding>inflateInternal(inflater, R.layout.adapter_node_table_block, parent, attachToParent, component);
  }

  @NonNull
  public static AdapterNodeTableBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterNodeTableBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This inflates without a parent, so nothing is attached and the root's layout params are not
    // resolved against a container.
    return ViewDataBinding.<AdapterNodeTableBlockBinding>inflateInternal(inflater, R.layout.adapter_node_table_block, null, false, component);
  }

  public static AdapterNodeTableBlockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterNodeTableBlockBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view tree came from adapter_node_table_block.
    return (AdapterNodeTableBlockBinding)bind(component, view, R.layout.adapter_node_table_block);
  }
}
