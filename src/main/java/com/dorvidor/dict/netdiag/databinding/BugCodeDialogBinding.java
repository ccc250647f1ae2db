/*
 * Exposes the bug_code_dialog views as final fields: an edit field, edt, and two UIText controls,
 * start and cancel. The inflate overloads load R.layout.bug_code_dialog, and bind wraps a view
 * that is already inflated from it. Both routes produce BugCodeDialogBindingImpl, whose
 * constructor fills the three fields.
 */
package com.dorvidor.dict.netdiag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvidor.base.UIText;
import com.dorvidor.base.UiEditText;
import com.dorvidor.dict.netdiag.R;

/**
 * Three views, each assigned once in the constructor.
 */
public abstract class BugCodeDialogBinding extends ViewDataBinding {
  @NonNull
  public final UIText cancel;

  @NonNull
  public final UiEditText edt;

  @NonNull
  public final UIText start;

  /**
   * cancel comes first here, although it sits in the last slot, 3, of the subclass's bindings
   * array.
   */
  protected BugCodeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UIText cancel, UiEditText edt, UIText start) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.edt = edt;
    this.start = start;
  }

  /**
   * Uses the default component; attachToRoot true adds the dialog layout to root.
   */
  @NonNull
  public static BugCodeDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BugCodeDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BugCodeDialogBinding>inflateInternal(inflater, R.layout.bug_code_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static BugCodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and no attach; both inflate chains end in inflateInternal with
   * R.layout.bug_code_dialog.
   */
  @Deprecated
  @NonNull
  public static BugCodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BugCodeDialogBinding>inflateInternal(inflater, R.layout.bug_code_dialog, null, false, component);
  }

  /**
   * The view's root tag must be "layout/bug_code_dialog_0", or DataBinderMapperImpl throws
   * IllegalArgumentException.
   */
  public static BugCodeDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BugCodeDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (BugCodeDialogBinding)bind(component, view, R.layout.bug_code_dialog);
  }
}
