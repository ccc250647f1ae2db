/*
 * Exposes typed, final references to six views of the vip_duihuan_fragment layout, among them a
 * LottieAnimationView and a DuihuanEdt. It also offers static inflate and bind entry points.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * versions, which call into ViewDataBinding and return an instance of the class the library picks
 * for this layout. No field holds the root view here.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.view.DuihuanEdt;

public abstract class VipDuihuanFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animView;

  @NonNull
  public final ImageView btnKefu;

  @NonNull
  public final DuihuanEdt edt;

  @NonNull
  public final ImageView leftImg;

  @NonNull
  public final FrameLayout statusView;

  @NonNull
  public final UIText tipsTv;

  /**
   * Subclasses pass views in parameter order. btnKefu and leftImg are both ImageView, so swapping
   * them would still compile.
   */
  protected VipDuihuanFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animView, ImageView btnKefu, DuihuanEdt edt, ImageView leftImg,
      FrameLayout statusView, UIText tipsTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animView = animView;
    this.btnKefu = btnKefu;
    this.edt = edt;
    this.leftImg = leftImg;
    this.statusView = statusView;
    this.tipsTv = tipsTv;
  }

  @NonNull
  public static VipDuihuanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component. root supplies layout parameters,
    // and attachToRoot decides whether the view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.vip_duihuan_fragment, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static VipDuihuanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VipDuihuanFragmentBinding>inflateInternal(inflater, R.layout.vip_duihuan_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static VipDuihuanFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.vip_duihuan_fragment, null, false, component)
   */
  @NonNull
  @Deprecated
  public static VipDuihuanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the inflated view detached, so the caller must
    // add it to a container.
    return ViewDataBinding.<VipDuihuanFragmentBinding>inflateInternal(inflater, R.layout.vip_duihuan_fragment, null, false, component);
  }

  public static VipDuihuanFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static VipDuihuanFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the general ViewDataBinding the superclass returns. The layout id selects the binding
    // class, so view should be the root of this layout.
    return (VipDuihuanFragmentBinding)bind(component, view, R.layout.vip_duihuan_fragment);
  }
}
