/*
 * Abstract data-binding type for the black_activity layout, holding typed references to six views.
 * Its static inflate and bind overloads all end in ViewDataBinding helpers keyed by
 * R.layout.black_activity. The overloads without a component fill in DataBindingUtil's default
 * component. The concrete subclass supplies the views and the rebinding logic.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvidor.ai.view.UIText;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.view.MaxHeightScrollView;

/**
 * Data-binding base for black_activity. tvMessage and tvTitile use the com.dorvidor.ai.view UIText,
 * while tvOk uses the com.dorvidor.base one, so casts of these fields must name the right class.
 */
public abstract class BlackActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final MaxHeightScrollView mScroll;

  @NonNull
  public final UIText tvMessage;

  @NonNull
  public final com.dorvidor.base.UIText tvOk;

  @NonNull
  public final UIText tvTitile;

  @NonNull
  public final ConstraintLayout weihuBox;

  /**
   * _localFieldCount is how many observable local fields the base class tracks. The subclass
   * passes 0, as it observes none.
   */
  protected BlackActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull AppCompatImageView img, @NonNull MaxHeightScrollView mScroll,
      @NonNull UIText tvMessage, @NonNull com.dorvidor.base.UIText tvOk, @NonNull UIText tvTitile,
      @NonNull ConstraintLayout weihuBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.img = img;
    this.mScroll = mScroll;
    this.tvMessage = tvMessage;
    this.tvOk = tvOk;
    this.tvTitile = tvTitile;
    this.weihuBox = weihuBox;
  }

  @NonNull
  public static BlackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and then defers to the deprecated overload that takes
    // one explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BlackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates black_activity into root, honouring attachToRoot, and returns the
    // binding made for it, typed as this class.
    return ViewDataBinding.<BlackActivityBinding>inflateInternal(inflater, R.layout.black_activity, root, attachToRoot, component);
  }

  @NonNull
  public static BlackActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BlackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above, but with no parent, so the root gets no layout params from a
    // container.
    return ViewDataBinding.<BlackActivityBinding>inflateInternal(inflater, R.layout.black_activity, null, false, component);
  }

  public static BlackActivityBinding bind(@NonNull View view) {
    // Uses the default component, as the no-component inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BlackActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for black_activity and the cast assumes that view came
    // from that layout.
    return (BlackActivityBinding)bind(component, view, R.layout.black_activity);
  }
}
