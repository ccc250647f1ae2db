/*
 * Data binding base for the new_kino_fragment layout. It holds public references to the background
 * box, the list, the menu views and the refresh views. Its inflate overloads pass through to
 * ViewDataBinding.inflateInternal with that layout, and its bind overloads go to
 * ViewDataBinding.bind with it. The overloads without a component use
 * DataBindingUtil.getDefaultComponent. The concrete instance, not this class, owns the dirty
 * state.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.view.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class NewKinoFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bgBox;

  @NonNull
  public final RecyclerView mRec;

  @NonNull
  public final FrameLayout menuBox;

  @NonNull
  public final LinearLayout menuHeaderBox;

  @NonNull
  public final MaterialHeader refreshHeaderView;

  @NonNull
  public final SmartRefreshLayout refreshView;

  /**
   * Subclasses pass the views already found in the layout. _localFieldCount sizes the
   * observable-field tracking inside ViewDataBinding.
   */
  protected NewKinoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bgBox, RecyclerView mRec, FrameLayout menuBox, LinearLayout menuHeaderBox,
      MaterialHeader refreshHeaderView, SmartRefreshLayout refreshView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgBox = bgBox;
    this.mRec = mRec;
    this.menuBox = menuBox;
    this.menuHeaderBox = menuHeaderBox;
    this.refreshHeaderView = refreshHeaderView;
    this.refreshView = refreshView;
  }

  @NonNull
  public static NewKinoFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewKinoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates new_kino_fragment and returns the binding the library creates for it. attachToRoot
    // is forwarded unchanged.
    return ViewDataBinding.<NewKinoFragmentBinding>inflateInternal(inflater, R.layout.new_kino_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static NewKinoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload below, with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewKinoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the result is never attached.
    return ViewDataBinding.<NewKinoFragmentBinding>inflateInternal(inflater, R.layout.new_kino_fragment, null, false, component);
  }

  public static NewKinoFragmentBinding bind(@NonNull View view) {
    // Binds an already inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewKinoFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from new_kino_fragment.
    return (NewKinoFragmentBinding)bind(component, view, R.layout.new_kino_fragment);
  }
}
