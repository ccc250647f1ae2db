/*
 * Declares the settings dialog binding as an abstract holder of eight views, with static factories
 * that inflate or bind the dialog layout. Every inflate and bind overload ends in the library's
 * inflateInternal or bind call keyed on R.layout.duanju_settings_dialog_ui. The overloads without
 * a component pass DataBindingUtil's default one. The concrete subclass fills the view fields
 * through the protected constructor.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public abstract class DuanjuSettingsDialogUiBinding extends ViewDataBinding {
  @NonNull
  public final QMUILinearLayout bigKisimBox;

  @NonNull
  public final AppCompatImageView btnSpeedAdd;

  @NonNull
  public final AppCompatImageView btnSpeedMinus;

  @NonNull
  public final QMUILinearLayout btnTouping;

  @NonNull
  public final QMUILinearLayout btnTousu;

  @NonNull
  public final UIText closeTv;

  @NonNull
  public final UIText speedTv;

  @NonNull
  public final Switch switchAutoSkip;

  /**
   * _localFieldCount is the number of observed fields the library tracks. Subclasses pass the
   * views they have already looked up, in this parameter order.
   */
  protected DuanjuSettingsDialogUiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUILinearLayout bigKisimBox, AppCompatImageView btnSpeedAdd,
      AppCompatImageView btnSpeedMinus, QMUILinearLayout btnTouping, QMUILinearLayout btnTousu,
      UIText closeTv, UIText speedTv, Switch switchAutoSkip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bigKisimBox = bigKisimBox;
    this.btnSpeedAdd = btnSpeedAdd;
    this.btnSpeedMinus = btnSpeedMinus;
    this.btnTouping = btnTouping;
    this.btnTousu = btnTousu;
    this.closeTv = closeTv;
    this.speedTv = speedTv;
    this.switchAutoSkip = switchAutoSkip;
  }

  @NonNull
  public static DuanjuSettingsDialogUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, root may be null. When attachToRoot is false, root is still used for
    // the new view's LayoutParams.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DuanjuSettingsDialogUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DuanjuSettingsDialogUiBinding>inflateInternal(inflater, R.layout.duanju_settings_dialog_ui, root, attachToRoot, component);
  }

  @NonNull
  public static DuanjuSettingsDialogUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DuanjuSettingsDialogUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root gets no LayoutParams from a
    // parent.
    return ViewDataBinding.<DuanjuSettingsDialogUiBinding>inflateInternal(inflater, R.layout.duanju_settings_dialog_ui, null, false, component);
  }

  @NonNull
  public static DuanjuSettingsDialogUiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DuanjuSettingsDialogUiBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated duanju_settings_dialog_ui layout. The result of the
    // library bind call is cast to this type.
    return (DuanjuSettingsDialogUiBinding)bind(component, view, R.layout.duanju_settings_dialog_ui);
  }
}
