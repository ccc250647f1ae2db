/*
 * Exposes the views of the duanju_detail_activity layout as final typed fields: a back button, two
 * UIText views, a RecyclerView and a FrameLayout named titleBox. Instances come from the static
 * inflate overloads, which build the tree from the layout resource, or from bind, which wraps a
 * tree already inflated. In both cases ViewDataBinding returns the concrete subclass that assigns
 * the fields.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;

@SuppressWarnings("unused")
public abstract class DuanjuDetailActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final UIText kisimTv;

  @NonNull
  public final RecyclerView mRec;

  @NonNull
  public final FrameLayout titleBox;

  @NonNull
  public final UIText titleTv;

  /**
   * Called by the subclass after it has located the views. The base call comes first, as Java
   * requires, and the fields are then assigned once.
   */
  protected DuanjuDetailActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnBack, UIText kisimTv, RecyclerView mRec, FrameLayout titleBox,
      UIText titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.kisimTv = kisimTv;
    this.mRec = mRec;
    this.titleBox = titleBox;
    this.titleTv = titleTv;
  }

  /**
   * Entry point for inflating with a container; delegates to the component overload, passing the
   * default component.
   */
  @NonNull
  public static DuanjuDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DuanjuDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DuanjuDetailActivityBinding>inflateInternal(inflater, R.layout.duanju_detail_activity, root, attachToRoot, component);
  }

  @NonNull
  public static DuanjuDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the caller decides where the root goes.
   */
  @Deprecated
  @NonNull
  public static DuanjuDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DuanjuDetailActivityBinding>inflateInternal(inflater, R.layout.duanju_detail_activity, null, false, component);
  }

  /**
   * Returns the binding already attached to view if there is one; otherwise builds one for the
   * duanju_detail_activity layout.
   */
  @NonNull
  public static DuanjuDetailActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DuanjuDetailActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (DuanjuDetailActivityBinding)bind(component, view, R.layout.duanju_detail_activity);
  }
}
