/*
 * Abstract data binding for the login_btn_lyt layout, holding eight of its child views as final
 * fields and one observable LoginEnabled variable. The static inflate and bind methods go through
 * ViewDataBinding, and the library creates the concrete binding for the layout id. That concrete
 * class implements setLoginEnabled and decides how the variable reaches the views. Overloads
 * without a component argument pass DataBindingUtil's default component.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.config.LoginEnabled;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public abstract class LoginBtnLytBinding extends ViewDataBinding {
  @NonNull
  public final QMUIFrameLayout douYinBox;

  @NonNull
  public final QMUIFrameLayout guoyuBox;

  @NonNull
  public final QMUIFrameLayout qqBox;

  @NonNull
  public final UIText shanyanTitle;

  @NonNull
  public final QMUILinearLayout shikanBtn;

  @NonNull
  public final LinearLayout topBox;

  @NonNull
  public final QMUIFrameLayout userBox;

  @NonNull
  public final FrameLayout wechatBox;

  /**
   * Backing field for the bound variable, read by getLoginEnabled and written by the subclass's
   * setLoginEnabled, which also registers it for change callbacks.
   */
  @Bindable
  protected LoginEnabled mLoginEnabled;

  /**
   * The views arrive already resolved from the layout; _localFieldCount tells the base class how
   * many observable slots to track for change listeners.
   */
  protected LoginBtnLytBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIFrameLayout douYinBox, QMUIFrameLayout guoyuBox, QMUIFrameLayout qqBox,
      UIText shanyanTitle, QMUILinearLayout shikanBtn, LinearLayout topBox,
      QMUIFrameLayout userBox, FrameLayout wechatBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.douYinBox = douYinBox;
    this.guoyuBox = guoyuBox;
    this.qqBox = qqBox;
    this.shanyanTitle = shanyanTitle;
    this.shikanBtn = shikanBtn;
    this.topBox = topBox;
    this.userBox = userBox;
    this.wechatBox = wechatBox;
  }

  /**
   * The concrete binding accepts null here; with null, wechatBox ends up GONE because the wechat
   * flag reads as false.
   */
  public abstract void setLoginEnabled(@Nullable LoginEnabled loginEnabled);

  @Nullable
  public LoginEnabled getLoginEnabled() {
    return mLoginEnabled;
  }

  @NonNull
  public static LoginBtnLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginBtnLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.login_btn_lyt and builds the binding; root and
    // attachToRoot behave as in LayoutInflater.inflate.
    return (LoginBtnLytBinding)ViewDataBinding.<LoginBtnLytBinding>inflateInternal(inflater, R.layout.login_btn_lyt, root, attachToRoot, component);
  }

  @NonNull
  public static LoginBtnLytBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginBtnLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, no parent layout params are applied and the view is not attached.
    return (LoginBtnLytBinding)ViewDataBinding.<LoginBtnLytBinding>inflateInternal(inflater, R.layout.login_btn_lyt, null, false, component);
  }

  public static LoginBtnLytBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginBtnLytBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view hierarchy already inflated from login_btn_lyt instead of inflating a new one.
    return (LoginBtnLytBinding)bind(component, view, R.layout.login_btn_lyt);
  }
}
