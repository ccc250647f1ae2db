/*
 * Declares the view references and the factory methods for the cc_touping_dialog_ui layout under
 * the androidx data binding library, not plain view binding. The class is abstract, and the
 * library's inflateInternal and bind helpers produce the concrete instance for the layout. Each
 * overload without a component argument forwards to the matching deprecated one, passing
 * DataBindingUtil.getDefaultComponent(), so every path ends in a single library call keyed by
 * R.layout.cc_touping_dialog_ui.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;

public abstract class CcToupingDialogUiBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout box;

  @NonNull
  public final QMUIFrameLayout btn;

  @NonNull
  public final UIText btnText;

  @NonNull
  public final UIText infoTv;

  /**
   * _localFieldCount tells ViewDataBinding how many observable local fields to track. The subclass
   * passes zero.
   */
  protected CcToupingDialogUiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout box, QMUIFrameLayout btn, UIText btnText, UIText infoTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.box = box;
    this.btn = btn;
    this.btnText = btnText;
    this.infoTv = infoTv;
  }

  @NonNull
  public static CcToupingDialogUiBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CcToupingDialogUiBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through to the library call, which handles attaching. This differs
    // from the view-binding classes, which attach by hand.
    return ViewDataBinding.<CcToupingDialogUiBinding>inflateInternal(inflater, R.layout.cc_touping_dialog_ui, root, attachToRoot, component);
  }

  @NonNull
  public static CcToupingDialogUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CcToupingDialogUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no container layout params and is not attached.
    return ViewDataBinding.<CcToupingDialogUiBinding>inflateInternal(inflater, R.layout.cc_touping_dialog_ui, null, false, component);
  }

  public static CcToupingDialogUiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CcToupingDialogUiBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding class registered for this layout id, so the result
    // is cast from the general ViewDataBinding type.
    return (CcToupingDialogUiBinding)bind(component, view, R.layout.cc_touping_dialog_ui);
  }
}
