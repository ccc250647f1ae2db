/*
 * Data binding base for the not_install_wx layout, holding the close image and the download and
 * title texts. Its inflate overloads call ViewDataBinding.inflateInternal with not_install_wx, and
 * its bind overloads call ViewDataBinding.bind with it. The forms without a component use the
 * default component from DataBindingUtil.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvidor.ai.view.UIText;
import com.dorvidor.sinzar.R;

/**
 * Data binding base for not_install_wx; note that UIText comes from com.dorvidor.ai.view, not
 * com.dorvidor.base.
 */
public abstract class NotInstallWxBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final UIText btnDownload;

  @NonNull
  public final UIText tvTitle;

  /**
   * Subclasses supply the three views. _localFieldCount goes to ViewDataBinding for observable
   * tracking.
   */
  protected NotInstallWxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnClose, UIText btnDownload, UIText tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnDownload = btnDownload;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static NotInstallWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotInstallWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates not_install_wx into root and attaches it only if attachToRoot is true.
    return ViewDataBinding.<NotInstallWxBinding>inflateInternal(inflater, R.layout.not_install_wx, root, attachToRoot, component);
  }

  @NonNull
  public static NotInstallWxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotInstallWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is returned unattached.
    return ViewDataBinding.<NotInstallWxBinding>inflateInternal(inflater, R.layout.not_install_wx, null, false, component);
  }

  public static NotInstallWxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NotInstallWxBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from not_install_wx.
    return (NotInstallWxBinding)bind(component, view, R.layout.not_install_wx);
  }
}
