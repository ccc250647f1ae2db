/*
 * Exposes the single UIText of the adapter_node layout, together with static factories that
 * inflate that layout or bind to an existing view. The overloads without a component supply
 * DataBindingUtil's default one. They forward to the variants that take a component, which pass
 * R.layout.adapter_node to ViewDataBinding and cast the result.
 */
package com.dorvidor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvidor.ai.R;
import com.dorvidor.ai.view.UIText;

public abstract class AdapterNodeBinding extends ViewDataBinding {
  @NonNull
  public final UIText textView;

  /**
   * A concrete subclass calls this with the text view it has already resolved. The reference is
   * final, so it cannot change after construction.
   */
  protected AdapterNodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UIText textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  @NonNull
  public static AdapterNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When parent is given but attachToParent is false, parent only supplies layout params for the
    // root. The binding returned is the same either way.
    return ViewDataBinding.<AdapterNodeBinding>inflateInternal(inflater, R.layout.adapter_node, parent, attachToParent, component);
  }

  @NonNull
  public static AdapterNodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterNodeBinding>inflateInternal(inflater, R.layout.adapter_node, null, false, component);
  }

  public static AdapterNodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterNodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view tree was inflated from adapter_node.
    return (AdapterNodeBinding)bind(component, view, R.layout.adapter_node);
  }
}
