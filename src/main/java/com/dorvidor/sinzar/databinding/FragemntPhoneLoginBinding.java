/*
 * Declares the typed view holder for the fragemnt_phone_login layout: each public final field
 * points at one view of that layout, and mConfig holds the LoginConfig that the layout's
 * expressions read. The constructor only stores views that a subclass has already located.
 * setConfig is abstract, so the subclass decides how a new value is recorded and rebound. Every
 * static inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.fragemnt_phone_login, and the overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvidor.base.UIText;
import com.dorvidor.base.UiEditText;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.config.LoginConfig;
import com.dorvidor.sinzar.view.CodeEditText;
import com.dorvidor.sinzar.view.ShadowLinearLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public abstract class FragemntPhoneLoginBinding extends ViewDataBinding {
  @NonNull
  public final ShadowLinearLayout btnCodeOk;

  @NonNull
  public final ShadowLinearLayout btnOk;

  @NonNull
  public final UIText btnOkTv;

  @NonNull
  public final ShadowLinearLayout btnPassLogin;

  @NonNull
  public final UIText btnWangji;

  @NonNull
  public final LinearLayout btnsBox;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final QMUILinearLayout codeBtn;

  @NonNull
  public final CodeEditText codeEdt;

  @NonNull
  public final UIText codeTimeTv;

  @NonNull
  public final View editLine;

  @NonNull
  public final AppCompatImageView img1;

  @NonNull
  public final AppCompatImageView img2;

  @NonNull
  public final LinearLayout leftImg;

  @NonNull
  public final LinearLayout otherLyt;

  @NonNull
  public final UiEditText passEdt;

  @NonNull
  public final UiEditText phoneEdt;

  @NonNull
  public final FrameLayout statusView;

  @NonNull
  public final UIText timeTextTv;

  @NonNull
  public final UIText titleTv;

  @NonNull
  public final LinearLayout xieyiBox;

  @NonNull
  public final UIText xieyiTv;

  /**
   * Observable binding variable that only a subclass's setConfig writes and getConfig reads back;
   * it stays null until the first set.
   */
  @Bindable
  protected LoginConfig mConfig;

  /**
   * _localFieldCount tells the base class how many observable objects it may watch at once. The
   * views arrive already cast by the subclass, in the order of the parameters below.
   */
  protected FragemntPhoneLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowLinearLayout btnCodeOk, ShadowLinearLayout btnOk, UIText btnOkTv,
      ShadowLinearLayout btnPassLogin, UIText btnWangji, LinearLayout btnsBox, CheckBox checkBox,
      QMUILinearLayout codeBtn, CodeEditText codeEdt, UIText codeTimeTv, View editLine,
      AppCompatImageView img1, AppCompatImageView img2, LinearLayout leftImg,
      LinearLayout otherLyt, UiEditText passEdt,
      UiEditText phoneEdt, FrameLayout statusView, UIText timeTextTv, UIText titleTv,
      LinearLayout xieyiBox, UIText xieyiTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCodeOk = btnCodeOk;
    this.btnOk = btnOk;
    this.btnOkTv = btnOkTv;
    this.btnPassLogin = btnPassLogin;
    this.btnWangji = btnWangji;
    this.btnsBox = btnsBox;
    this.checkBox = checkBox;
    this.codeBtn = codeBtn;
    this.codeEdt = codeEdt;
    this.codeTimeTv = codeTimeTv;
    this.editLine = editLine;
    this.img1 = img1;
    this.img2 = img2;
    this.leftImg = leftImg;
    this.otherLyt = otherLyt;
    this.passEdt = passEdt;
    this.phoneEdt = phoneEdt;
    this.statusView = statusView;
    this.timeTextTv = timeTextTv;
    this.titleTv = titleTv;
    this.xieyiBox = xieyiBox;
    this.xieyiTv = xieyiTv;
  }

  public abstract void setConfig(@Nullable LoginConfig config);

  @Nullable
  public LoginConfig getConfig() {
    // Returns the last value passed to setConfig, or null if none has been set.
    return mConfig;
  }

  @NonNull
  public static FragemntPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragemntPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and creates the binding in one step. When attachToRoot
    // is false, the root only supplies layout parameters and nothing is added to it.
    return ViewDataBinding.<FragemntPhoneLoginBinding>inflateInternal(inflater, R.layout.fragemnt_phone_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragemntPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragemntPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root view gets no layout parameters from a container and is
    // never attached.
    return ViewDataBinding.<FragemntPhoneLoginBinding>inflateInternal(inflater, R.layout.fragemnt_phone_login, null, false, component);
  }

  public static FragemntPhoneLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragemntPhoneLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from fragemnt_phone_login; the base bind returns the
    // general ViewDataBinding type, hence the cast.
    return (FragemntPhoneLoginBinding)bind(component, view, R.layout.fragemnt_phone_login);
  }
}
