/*
 * Declares typed fields for the duanju_comments_dialog_ui layout on top of the data-binding
 * library's ViewDataBinding. The fields cover a close label, a title, a refresh-wrapped
 * RecyclerView, an input box with an edit text and send image, and a spacer View. This class is
 * abstract: a concrete subclass resolves the views and passes them to the protected constructor.
 * The static inflate and bind methods route through ViewDataBinding with this layout's resource
 * ID, using the default binding component when none is given.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvidor.base.UIText;
import com.dorvidor.base.UiEditText;
import com.dorvidor.sinzar.R;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class DuanjuCommentsDialogUiBinding extends ViewDataBinding {
  @NonNull
  public final UIText closeTv;

  @NonNull
  public final UiEditText commentsEdt;

  @NonNull
  public final QMUIFrameLayout commentsEdtBox;

  @NonNull
  public final RecyclerView commentsRecycle;

  @NonNull
  public final SmartRefreshLayout commentsRefresh;

  @NonNull
  public final AppCompatImageView commentsSendImg;

  @NonNull
  public final LinearLayout inputBox;

  @NonNull
  public final View keyBoardView;

  @NonNull
  public final UIText titleTv;

  /**
   * _localFieldCount is the number of observable fields the library tracks for this binding. The
   * view arguments arrive already resolved from the layout.
   */
  protected DuanjuCommentsDialogUiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UIText closeTv, UiEditText commentsEdt, QMUIFrameLayout commentsEdtBox,
      RecyclerView commentsRecycle, SmartRefreshLayout commentsRefresh,
      AppCompatImageView commentsSendImg, LinearLayout inputBox, View keyBoardView,
      UIText titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeTv = closeTv;
    this.commentsEdt = commentsEdt;
    this.commentsEdtBox = commentsEdtBox;
    this.commentsRecycle = commentsRecycle;
    this.commentsRefresh = commentsRefresh;
    this.commentsSendImg = commentsSendImg;
    this.inputBox = inputBox;
    this.keyBoardView = keyBoardView;
    this.titleTv = titleTv;
  }

  @NonNull
  public static DuanjuCommentsDialogUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so callers who have no custom component can skip
    // that argument.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DuanjuCommentsDialogUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding.inflateInternal inflates this layout and returns the binding instance
    // created for it, honoring attachToRoot.
    return ViewDataBinding.inflateInternal(inflater, R.layout.duanju_comments_dialog_ui, root, attachToRoot, component);
  }

  @NonNull
  public static DuanjuCommentsDialogUiBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the overload with no parent, so the root is inflated detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DuanjuCommentsDialogUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attach, so the returned root has no parent until the
    // caller adds it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.duanju_comments_dialog_ui, null, false, component);
  }

  @NonNull
  public static DuanjuCommentsDialogUiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DuanjuCommentsDialogUiBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to the library's bind for this layout ID, then casts the result to this type.
    return (DuanjuCommentsDialogUiBinding)bind(component, view, R.layout.duanju_comments_dialog_ui);
  }
}
