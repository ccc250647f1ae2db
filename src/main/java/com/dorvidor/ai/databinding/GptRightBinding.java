/*
 * Gives typed access to the two views with ids in the gpt_right layout, tv and userImg, and static
 * ways to inflate that layout or wrap an already inflated view. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.gpt_right, and bind ends in the library's bind.
 * Any overload lacking a component supplies DataBindingUtil.getDefaultComponent(). Both fields are
 * final and fixed at construction.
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
import com.dorvidor.ai.round.CircleImageView;
import com.dorvidor.ai.view.UIText;

public abstract class GptRightBinding extends ViewDataBinding {
  @NonNull
  public final UIText tv;

  @NonNull
  public final CircleImageView userImg;

  /**
   * Views arrive in alphabetical field order, tv then userImg, and _localFieldCount is forwarded
   * unchanged.
   */
  protected GptRightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UIText tv, CircleImageView userImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tv = tv;
    this.userImg = userImg;
  }

  @NonNull
  public static GptRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; root is the parent only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GptRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GptRightBinding>inflateInternal(inflater, R.layout.gpt_right, root, attachToRoot, component);
  }

  @NonNull
  public static GptRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GptRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // hierarchy itself.
    return ViewDataBinding.<GptRightBinding>inflateInternal(inflater, R.layout.gpt_right, null, false, component);
  }

  @NonNull
  public static GptRightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GptRightBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a layout inflated from gpt_right, since the lookup is keyed on
    // R.layout.gpt_right.
    return (GptRightBinding)bind(component, view, R.layout.gpt_right);
  }
}
