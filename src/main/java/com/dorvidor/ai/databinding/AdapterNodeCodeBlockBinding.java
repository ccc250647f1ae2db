/*
 * Gives typed access to the copy button, copy icon and text view of the adapter_node_code_block
 * layout, plus static factories that inflate it or bind an existing tree. The overloads without a
 * component fill in DataBindingUtil's default component. They forward to the variants that take a
 * component, which pass the layout id to ViewDataBinding and cast the binding it returns. A
 * concrete subclass sets the three fields once, and they are final.
 */
package com.dorvidor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvidor.ai.R;

public abstract class AdapterNodeCodeBlockBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView copyBtn;

  @NonNull
  public final AppCompatImageView copyImg;

  @NonNull
  public final AppCompatTextView textView;

  /**
   * Subclasses pass the three resolved views in the order copyBtn, copyImg, textView. copyBtn and
   * textView are both AppCompatTextView, so passing them in swapped order would still compile.
   */
  protected AdapterNodeCodeBlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView copyBtn, AppCompatImageView copyImg, AppCompatTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.copyBtn = copyBtn;
    this.copyImg = copyImg;
    this.textView = textView;
  }

  @NonNull
  public static AdapterNodeCodeBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterNodeCodeBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When parent is given but attachToParent is false, parent only supplies layout params for the
    // root. The binding returned is the same either way.
    return ViewDataBinding.<AdapterNodeCodeBlockBinding>inflateInternal(inflater, R.layout.adapter_node_code_block, parent, attachToParent, component);
  }

  @NonNull
  public static AdapterNodeCodeBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterNodeCodeBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent here, so the root is never attached and its layout params are not
    // resolved against a container.
    return ViewDataBinding.<AdapterNodeCodeBlockBinding>inflateInternal(inflater, R.layout.adapter_node_code_block, null, false, component);
  }

  public static AdapterNodeCodeBlockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterNodeCodeBlockBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from adapter_node_code_block.
    return (AdapterNodeCodeBlockBinding)bind(component, view, R.layout.adapter_node_code_block);
  }
}
