/*
 * Declares the typed view fields of the fragment_parent layout for use with the data binding
 * library rather than plain view binding. The class is abstract and its constructor protected.
 * Every static inflate and bind method delegates to ViewDataBinding, which produces the instance
 * for R.layout.fragment_parent and returns it cast to this type. The non-deprecated overloads
 * supply DataBindingUtil.getDefaultComponent() as the binding component, and the deprecated ones
 * let the caller pass one. Nothing here checks for absent views, so the fields hold whatever a
 * subclass passes to the constructor.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvidor.ai.AiDrawerLayout;
import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.view.CocoView;
import com.github.mmin18.widget.RealtimeBlurView;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;

public abstract class FragmentParentBinding extends ViewDataBinding {
  @NonNull
  public final QMUIFrameLayout adminCancelTab;

  @NonNull
  public final UIText adminIdTv;

  @NonNull
  public final UIText adminNameTv;

  @NonNull
  public final LinearLayout adminTab;

  @NonNull
  public final QMUIFrameLayout adminXiaJiaTab;

  @NonNull
  public final FrameLayout animBox;

  @NonNull
  public final RealtimeBlurView blurView;

  @NonNull
  public final FrameLayout bottomBar;

  @NonNull
  public final CocoView cocoAnimView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final AiDrawerLayout drawer;

  @NonNull
  public final ImageView exquisiteImg;

  @NonNull
  public final FrameLayout logoBox;

  @NonNull
  public final QMUIFrameLayout mainBox;

  @NonNull
  public final RadioGroup mainRadioGrp;

  @NonNull
  public final LinearLayout mainTb;

  @NonNull
  public final RadioButton tabDownload;

  @NonNull
  public final RadioButton tabExquisite;

  @NonNull
  public final RadioButton tabKino;

  @NonNull
  public final RadioButton tabMe;

  @NonNull
  public final RadioButton tabTiyatir;

  @NonNull
  public final RadioButton tabTv;

  @NonNull
  public final QMUIFrameLayout userCountView;

  protected FragmentParentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIFrameLayout adminCancelTab, UIText adminIdTv, UIText adminNameTv, LinearLayout adminTab,
      QMUIFrameLayout adminXiaJiaTab, FrameLayout animBox, RealtimeBlurView blurView,
      FrameLayout bottomBar, CocoView cocoAnimView, FrameLayout contentLayout, AiDrawerLayout drawer,
      ImageView exquisiteImg, FrameLayout logoBox, QMUIFrameLayout mainBox,
      RadioGroup mainRadioGrp, LinearLayout mainTb, RadioButton tabDownload,
      RadioButton tabExquisite, RadioButton tabKino, RadioButton tabMe, RadioButton tabTiyatir,
      RadioButton tabTv, QMUIFrameLayout userCountView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adminCancelTab = adminCancelTab;
    this.adminIdTv = adminIdTv;
    this.adminNameTv = adminNameTv;
    this.adminTab = adminTab;
    this.adminXiaJiaTab = adminXiaJiaTab;
    this.animBox = animBox;
    this.blurView = blurView;
    this.bottomBar = bottomBar;
    this.cocoAnimView = cocoAnimView;
    this.contentLayout = contentLayout;
    this.drawer = drawer;
    this.exquisiteImg = exquisiteImg;
    this.logoBox = logoBox;
    this.mainBox = mainBox;
    this.mainRadioGrp = mainRadioGrp;
    this.mainTb = mainTb;
    this.tabDownload = tabDownload;
    this.tabExquisite = tabExquisite;
    this.tabKino = tabKino;
    this.tabMe = tabMe;
    this.tabTiyatir = tabTiyatir;
    this.tabTv = tabTv;
    this.userCountView = userCountView;
  }

  @NonNull
  public static FragmentParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards root and attachToRoot unchanged to the
    // deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_parent with the given parent, attach flag and
    // component. Its generic result is typed as FragmentParentBinding by the explicit type
    // argument.
    return ViewDataBinding.<FragmentParentBinding>inflateInternal(inflater, R.layout.fragment_parent, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentParentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the inflated root is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null root and attachToRoot false, the same as the no-parent view binding
    // overloads, but with the caller's component.
    return ViewDataBinding.<FragmentParentBinding>inflateInternal(inflater, R.layout.fragment_parent, null, false, component);
  }

  @NonNull
  public static FragmentParentBinding bind(@NonNull View view) {
    // Uses the default component, the same one the non-deprecated inflate overloads supply.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentParentBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding for this layout id with the given component. The
    // result is cast to FragmentParentBinding.
    return (FragmentParentBinding)bind(component, view, R.layout.fragment_parent);
  }
}
