/*
 * Declares the data-binding type for the permission_dialog layout: seven public view fields plus
 * static factories. Every inflate and bind overload ends in ViewDataBinding's inflateInternal or
 * bind with R.layout.permission_dialog, and those calls produce the concrete subclass. The
 * overloads that take no component pass DataBindingUtil.getDefaultComponent().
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
import com.dorvidor.sinzar.view.MaxHeightScrollView;

public abstract class PermissionDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout box;

  /**
   * Typed only as View, so callers get no widget-specific methods from this field.
   */
  @NonNull
  public final View centerView;

  @NonNull
  public final MaxHeightScrollView contentScroll;

  @NonNull
  public final UIText contentTv;

  @NonNull
  public final UIText leftBtn;

  @NonNull
  public final UIText rightBtn;

  @NonNull
  public final UIText titleTv;

  /**
   * Called by the concrete subclass with the views already located, so the fields are set from
   * arguments rather than looked up by id.
   */
  protected PermissionDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout box, View centerView, MaxHeightScrollView contentScroll, UIText contentTv,
      UIText leftBtn, UIText rightBtn, UIText titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.box = box;
    this.centerView = centerView;
    this.contentScroll = contentScroll;
    this.contentTv = contentTv;
    this.leftBtn = leftBtn;
    this.rightBtn = rightBtn;
    this.titleTv = titleTv;
  }

  @NonNull
  public static PermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component and delegates to the overload that takes a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PermissionDialogBinding>inflateInternal(inflater, R.layout.permission_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static PermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attach, so the returned root is detached and the caller
    // must add it.
    return ViewDataBinding.<PermissionDialogBinding>inflateInternal(inflater, R.layout.permission_dialog, null, false, component);
  }

  public static PermissionDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PermissionDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind picks the binding class by layout id; the cast assumes the view was
    // inflated from permission_dialog.
    return (PermissionDialogBinding)bind(component, view, R.layout.permission_dialog);
  }
}
