/*
 * Abstract data binding for mode_layout that exposes 24 of its views as final fields and declares
 * no bindable variable of its own. The static inflate and bind methods go through ViewDataBinding,
 * and the library creates the concrete binding for the layout id. That binding resolves the views
 * and passes them to the protected constructor. Overloads without a component argument use
 * DataBindingUtil's default component.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.view.HorizontalScrollViewInDrawer;
import com.dorvidor.sinzar.view.RecyclerViewInDrawer;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public abstract class ModeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final QMUIRadiusImageView avatarImg;

  @NonNull
  public final UIText btnCC;

  @NonNull
  public final UIText btnFeedback;

  @NonNull
  public final UIText btnHomeTab;

  @NonNull
  public final UIText btnLang;

  @NonNull
  public final UIText btnQuality;

  @NonNull
  public final UIText btnSettings;

  @NonNull
  public final UIText btnShop;

  @NonNull
  public final UIText btnSwitch;

  @NonNull
  public final UIText btnYiqikan;

  @NonNull
  public final LinearLayout flowBox;

  @NonNull
  public final LinearLayout gengduoBox;

  @NonNull
  public final QMUILinearLayout headerBox;

  @NonNull
  public final QMUIFrameLayout lineView;

  @NonNull
  public final LinearLayout modeHeader;

  @NonNull
  public final UIText nameTv;

  @NonNull
  public final UIText noVipTv;

  @NonNull
  public final LinearLayout recentHeader;

  @NonNull
  public final RecyclerViewInDrawer recentRec;

  @NonNull
  public final HorizontalScrollViewInDrawer scrollView;

  @NonNull
  public final UIText tv;

  @NonNull
  public final ImageView userImg;

  @NonNull
  public final LinearLayout vipBox;

  @NonNull
  public final UIText vipTimeTv;

  /**
   * Parameters are assigned to fields one-to-one in declaration order, so a subclass must pass
   * views in exactly this order and of these types or fields get swapped views.
   */
  protected ModeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIRadiusImageView avatarImg, UIText btnCC, UIText btnFeedback, UIText btnHomeTab,
      UIText btnLang, UIText btnQuality, UIText btnSettings, UIText btnShop, UIText btnSwitch,
      UIText btnYiqikan, LinearLayout flowBox, LinearLayout gengduoBox,
      QMUILinearLayout headerBox, QMUIFrameLayout lineView, LinearLayout modeHeader,
      UIText nameTv, UIText noVipTv, LinearLayout recentHeader, RecyclerViewInDrawer recentRec,
      HorizontalScrollViewInDrawer scrollView, UIText tv, ImageView userImg,
      LinearLayout vipBox, UIText vipTimeTv) {
    // _localFieldCount sets how many observable slots the base class tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImg = avatarImg;
    this.btnCC = btnCC;
    this.btnFeedback = btnFeedback;
    this.btnHomeTab = btnHomeTab;
    this.btnLang = btnLang;
    this.btnQuality = btnQuality;
    this.btnSettings = btnSettings;
    this.btnShop = btnShop;
    this.btnSwitch = btnSwitch;
    this.btnYiqikan = btnYiqikan;
    this.flowBox = flowBox;
    this.gengduoBox = gengduoBox;
    this.headerBox = headerBox;
    this.lineView = lineView;
    this.modeHeader = modeHeader;
    this.nameTv = nameTv;
    this.noVipTv = noVipTv;
    this.recentHeader = recentHeader;
    this.recentRec = recentRec;
    this.scrollView = scrollView;
    this.tv = tv;
    this.userImg = userImg;
    this.vipBox = vipBox;
    this.vipTimeTv = vipTimeTv;
  }

  @NonNull
  public static ModeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root and attachToRoot keep LayoutInflater.inflate's meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ModeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.mode_layout and returns the concrete binding, cast to this
    // abstract type.
    return (ModeLayoutBinding)ViewDataBinding.<ModeLayoutBinding>inflateInternal(inflater, R.layout.mode_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ModeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no parent layout params are applied and the result is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ModeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return (ModeLayoutBinding)ViewDataBinding.<ModeLayoutBinding>inflateInternal(inflater, R.layout.mode_layout, null, false, component);
  }

  public static ModeLayoutBinding bind(@NonNull View view) {
    // Wraps an already inflated mode_layout hierarchy with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the library builds the binding for mode_layout from the given view.
    return (ModeLayoutBinding)bind(component, view, R.layout.mode_layout);
  }
}
