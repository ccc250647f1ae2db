/*
 * Declares the typed view fields of the xieyi_check_lyt data binding layout, with static factories
 * that inflate the layout or bind an existing view. The XieyiCheckLytBindingImpl class below
 * extends it. Every factory ends in a ViewDataBinding call, inflateInternal or bind, with the
 * layout ID, and the overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent.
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

public abstract class XieyiCheckLytBinding extends ViewDataBinding {
  @NonNull
  public final QMUILinearLayout mBox;

  @NonNull
  public final UIText messageTv;

  @NonNull
  public final UIText noBtn;

  @NonNull
  public final UIText okBtn;

  @NonNull
  public final UIText titleTv;

  /**
   * The view arguments come from the subclass, which takes them out of the array of views it
   * collected; _localFieldCount tells the base class how many observable fields it tracks.
   */
  protected XieyiCheckLytBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUILinearLayout mBox, UIText messageTv, UIText noBtn, UIText okBtn, UIText titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mBox = mBox;
    this.messageTv = messageTv;
    this.noBtn = noBtn;
    this.okBtn = okBtn;
    this.titleTv = titleTv;
  }

  @NonNull
  public static XieyiCheckLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and delegates to the overload marked deprecated,
    // which does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XieyiCheckLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding instance for it, attaching it to
    // root only when attachToRoot is true.
    return ViewDataBinding.<XieyiCheckLytBinding>inflateInternal(inflater, R.layout.xieyi_check_lyt, root, attachToRoot, component);
  }

  @NonNull
  public static XieyiCheckLytBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XieyiCheckLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return ViewDataBinding.<XieyiCheckLytBinding>inflateInternal(inflater, R.layout.xieyi_check_lyt, null, false, component);
  }

  /**
   * Binds a view that already holds the inflated layout, using the default component.
   */
  public static XieyiCheckLytBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XieyiCheckLytBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind method resolves a binding for the view and this layout ID, and the cast relies
    // on that binding being of this type.
    return (XieyiCheckLytBinding)bind(component, view, R.layout.xieyi_check_lyt);
  }
}
