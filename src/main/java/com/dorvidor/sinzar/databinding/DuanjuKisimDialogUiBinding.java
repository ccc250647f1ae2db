/*
 * Holds the views of the duanju_kisim_dialog_ui layout as final typed fields: QMUI layouts, three
 * UIText views, a TabScrollSlider and a RecyclerView. Instances come from the static inflate
 * overloads or from bind on an existing tree. Each path ends in ViewDataBinding, which returns the
 * concrete subclass that assigns the fields.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.view.TabScrollSlider;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

@SuppressWarnings("unused")
public abstract class DuanjuKisimDialogUiBinding extends ViewDataBinding {
  @NonNull
  public final QMUILinearLayout bigKisimBox;

  @NonNull
  public final UIText closeTv;

  @NonNull
  public final TabScrollSlider kisimFilterTab;

  @NonNull
  public final UIText kisimStateTv;

  @NonNull
  public final UIText kisimTv;

  @NonNull
  public final RecyclerView mRec;

  /**
   * Filled from the view with id R.id.refrehKisimBox; the field name follows that id.
   */
  @NonNull
  public final QMUIFrameLayout refrehKisimBox;

  /**
   * Parameters follow field-name order. closeTv, kisimStateTv and kisimTv share the UIText type,
   * so swapping those arguments would still compile and run but bind the wrong views.
   */
  protected DuanjuKisimDialogUiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUILinearLayout bigKisimBox, UIText closeTv, TabScrollSlider kisimFilterTab,
      UIText kisimStateTv, UIText kisimTv, RecyclerView mRec, QMUIFrameLayout refrehKisimBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bigKisimBox = bigKisimBox;
    this.closeTv = closeTv;
    this.kisimFilterTab = kisimFilterTab;
    this.kisimStateTv = kisimStateTv;
    this.kisimTv = kisimTv;
    this.mRec = mRec;
    this.refrehKisimBox = refrehKisimBox;
  }

  /**
   * Delegates with the default component; root may be null.
   */
  @NonNull
  public static DuanjuKisimDialogUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DuanjuKisimDialogUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DuanjuKisimDialogUiBinding>inflateInternal(inflater, R.layout.duanju_kisim_dialog_ui, root, attachToRoot, component);
  }

  /**
   * Inflates detached from any parent, so the caller attaches the root.
   */
  @NonNull
  public static DuanjuKisimDialogUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DuanjuKisimDialogUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DuanjuKisimDialogUiBinding>inflateInternal(inflater, R.layout.duanju_kisim_dialog_ui, null, false, component);
  }

  /**
   * Returns an existing binding for view if one is attached; otherwise builds one for this layout.
   */
  @NonNull
  public static DuanjuKisimDialogUiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DuanjuKisimDialogUiBinding bind(@NonNull View view, @Nullable Object component) {
    return (DuanjuKisimDialogUiBinding)bind(component, view, R.layout.duanju_kisim_dialog_ui);
  }
}
