/*
 * Holds typed references to the activity_net_test views: two image buttons, a FrameLayout
 * container, and a MaterialButtonToggleGroup with two MaterialButtons. Instances come either from
 * the inflate overloads, which load R.layout.activity_net_test, or from bind on a view that is
 * already inflated. Through DataBinderMapperImpl both routes produce ActivityNetTestBindingImpl,
 * which supplies the views to the constructor.
 */
package com.dorvidor.dict.netdiag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvidor.dict.netdiag.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

/**
 * Abstract; each of the six final fields is assigned once, from the subclass's view lookup.
 */
public abstract class ActivityNetTestBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatImageView btnBug;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final MaterialButton toggleInfo;

  @NonNull
  public final MaterialButton toggleSpeed;

  @NonNull
  public final MaterialButtonToggleGroup toggleType;

  /**
   * The LinearLayout root is not a parameter here; the subclass keeps it privately as mboundView0.
   */
  protected ActivityNetTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnBack, AppCompatImageView btnBug, FrameLayout container,
      MaterialButton toggleInfo, MaterialButton toggleSpeed,
      MaterialButtonToggleGroup toggleType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnBug = btnBug;
    this.container = container;
    this.toggleInfo = toggleInfo;
    this.toggleSpeed = toggleSpeed;
    this.toggleType = toggleType;
  }

  /**
   * Uses the default component; attachToRoot true adds the inflated layout to root.
   */
  @NonNull
  public static ActivityNetTestBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate route ends in inflateInternal with R.layout.activity_net_test, which fixes the
   * layout this binding accepts.
   */
  @Deprecated
  @NonNull
  public static ActivityNetTestBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNetTestBinding>inflateInternal(inflater, R.layout.activity_net_test, root, attachToRoot, component);
  }

  /**
   * No parent, so LayoutInflater applies no parent layout params and nothing is attached.
   */
  @NonNull
  public static ActivityNetTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNetTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNetTestBinding>inflateInternal(inflater, R.layout.activity_net_test, null, false, component);
  }

  /**
   * The view's root tag must be "layout/activity_net_test_0", or DataBinderMapperImpl throws
   * IllegalArgumentException.
   */
  public static ActivityNetTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds because the mapper builds ActivityNetTestBindingImpl for this layout id.
   */
  @Deprecated
  public static ActivityNetTestBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityNetTestBinding)bind(component, view, R.layout.activity_net_test);
  }
}
