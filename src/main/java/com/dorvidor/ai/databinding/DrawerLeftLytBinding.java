/*
 * Exposes the drawer_left_lyt views as typed fields for a data-binding layout that carries no
 * variables. Every inflate overload resolves to inflateInternal with this layout id, and the
 * non-deprecated ones supply DataBindingUtil's default component. bind looks up the binding for an
 * already inflated view through the base class and casts it. The concrete subclass
 * DrawerLeftLytBindingImpl fills the fields from its mapped view array.
 */
package com.dorvidor.ai.databinding;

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

import com.dorvidor.ai.R;

public abstract class DrawerLeftLytBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addSoal;

  @NonNull
  public final LinearLayout gptBox;

  @NonNull
  public final LinearLayout homeBox;

  /**
   * The layout's root view; DrawerLeftLytBindingImpl takes it from slot 0 of the mapped array.
   */
  @NonNull
  public final LinearLayout leftBox;

  @NonNull
  public final AppCompatImageView leftDelete;

  @NonNull
  public final RecyclerView leftRec;

  @NonNull
  public final View statusView;

  /**
   * _localFieldCount is the number of observables the subclass tracks, and
   * DrawerLeftLytBindingImpl passes 0. Views arrive in alphabetical field order, not in layout
   * order.
   */
  protected DrawerLeftLytBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addSoal, LinearLayout gptBox, LinearLayout homeBox, LinearLayout leftBox,
      AppCompatImageView leftDelete, RecyclerView leftRec, View statusView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addSoal = addSoal;
    this.gptBox = gptBox;
    this.homeBox = homeBox;
    this.leftBox = leftBox;
    this.leftDelete = leftDelete;
    this.leftRec = leftRec;
    this.statusView = statusView;
  }

  @NonNull
  public static DrawerLeftLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DrawerLeftLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DrawerLeftLytBinding>inflateInternal(inflater, R.layout.drawer_left_lyt, root, attachToRoot, component);
  }

  @NonNull
  public static DrawerLeftLytBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DrawerLeftLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attach false, so the root comes back detached.
    return ViewDataBinding.<DrawerLeftLytBinding>inflateInternal(inflater, R.layout.drawer_left_lyt, null, false, component);
  }

  public static DrawerLeftLytBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DrawerLeftLytBinding bind(@NonNull View view, @Nullable Object component) {
    // The base-class bind resolves the binding from the view and the layout id; the cast assumes
    // that this layout maps to this type.
    return (DrawerLeftLytBinding)bind(component, view, R.layout.drawer_left_lyt);
  }
}
