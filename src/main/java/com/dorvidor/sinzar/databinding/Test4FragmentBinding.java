/*
 * Exposes the single ImageView of the test4_fragment layout and provides factories that inflate
 * that layout or wrap an existing view of it. Every path ends in a ViewDataBinding helper given
 * R.layout.test4_fragment, and that helper returns the concrete subclass that finds the image.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvidor.sinzar.R;

public abstract class Test4FragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView img;

  /**
   * img is assigned once and never changes; the caller must already have located it in the
   * inflated tree.
   */
  protected Test4FragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView img) {
    super(_bindingComponent, _root, _localFieldCount);
    this.img = img;
  }

  @NonNull
  public static Test4FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // This passes DataBindingUtil's default component, so it matches the deprecated overload given
    // that component.
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Test4FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<Test4FragmentBinding>inflateInternal(inflater, R.layout.test4_fragment, root, attachToParent, component);
  }

  @NonNull
  public static Test4FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Test4FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the view is not attached and gets no container layout
    // params.
    return ViewDataBinding.<Test4FragmentBinding>inflateInternal(inflater, R.layout.test4_fragment, null, false, component);
  }

  public static Test4FragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Test4FragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from test4_fragment, or the cast to this type fails.
    return (Test4FragmentBinding)bind(component, view, R.layout.test4_fragment);
  }
}
