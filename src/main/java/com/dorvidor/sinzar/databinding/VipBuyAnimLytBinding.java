/*
 * Gives typed access to the views of the vip_buy_anim_lyt layout. Each public final field holds
 * one view found during inflation. The static inflate and bind methods return an instance whose
 * concrete class the data binding library picks for that layout. The shorter overloads pass
 * DataBindingUtil.getDefaultComponent() to their deprecated counterparts, which do the work
 * through ViewDataBinding. Fields are set once in the constructor and never reassigned, so callers
 * can read them any time after an instance is returned.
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

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;

public abstract class VipBuyAnimLytBinding extends ViewDataBinding {
  /**
   * Root view of the layout: the implementing class fills this field from bindings[0], the slot
   * reserved for the root.
   */
  @NonNull
  public final FrameLayout animBox;

  @NonNull
  public final UIText btnTextTv;

  @NonNull
  public final UIText descTv;

  @NonNull
  public final UIText infoTv;

  @NonNull
  public final FrameLayout shareBox;

  @NonNull
  public final UIText shareUserNameTv;

  @NonNull
  public final UIText titleTv;

  @NonNull
  public final QMUIFrameLayout vipAnimCloseBtn;

  @NonNull
  public final UIText vipAnimNameTv;

  @NonNull
  public final View vipBgAlpha;

  @NonNull
  public final View vipBigLeftAlpha;

  @NonNull
  public final ImageView vipBigLeftImg;

  @NonNull
  public final View vipBigRightAlpha;

  @NonNull
  public final ImageView vipBigRightImg;

  @NonNull
  public final FrameLayout vipHeaderBox;

  @NonNull
  public final View vipSmallLeftAlpha;

  @NonNull
  public final ImageView vipSmallLeftImg;

  @NonNull
  public final View vipSmallRightAlpha;

  @NonNull
  public final ImageView vipSmallRightImg;

  /**
   * Only subclasses call this. Several parameters share a type (UIText, View, ImageView), so views
   * must arrive in exactly this parameter order, because a swapped pair would still compile.
   */
  protected VipBuyAnimLytBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout animBox, UIText btnTextTv, UIText descTv, UIText infoTv, FrameLayout shareBox,
      UIText shareUserNameTv, UIText titleTv, QMUIFrameLayout vipAnimCloseBtn,
      UIText vipAnimNameTv, View vipBgAlpha, View vipBigLeftAlpha, ImageView vipBigLeftImg,
      View vipBigRightAlpha, ImageView vipBigRightImg, FrameLayout vipHeaderBox,
      View vipSmallLeftAlpha, ImageView vipSmallLeftImg, View vipSmallRightAlpha,
      ImageView vipSmallRightImg) {
    // The superclass is initialized before any field is assigned; _localFieldCount tells it how
    // many observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.animBox = animBox;
    this.btnTextTv = btnTextTv;
    this.descTv = descTv;
    this.infoTv = infoTv;
    this.shareBox = shareBox;
    this.shareUserNameTv = shareUserNameTv;
    this.titleTv = titleTv;
    this.vipAnimCloseBtn = vipAnimCloseBtn;
    this.vipAnimNameTv = vipAnimNameTv;
    this.vipBgAlpha = vipBgAlpha;
    this.vipBigLeftAlpha = vipBigLeftAlpha;
    this.vipBigLeftImg = vipBigLeftImg;
    this.vipBigRightAlpha = vipBigRightAlpha;
    this.vipBigRightImg = vipBigRightImg;
    this.vipHeaderBox = vipHeaderBox;
    this.vipSmallLeftAlpha = vipSmallLeftAlpha;
    this.vipSmallLeftImg = vipSmallLeftImg;
    this.vipSmallRightAlpha = vipSmallRightAlpha;
    this.vipSmallRightImg = vipSmallRightImg;
  }

  @NonNull
  public static VipBuyAnimLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root still supplies layout parameters but the view is not added to
    // it, so the caller adds it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.vip_buy_anim_lyt, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static VipBuyAnimLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.vip_buy_anim_lyt and returns the binding the library creates for the
    // inflated root, typed by the explicit type argument.
    return ViewDataBinding.<VipBuyAnimLytBinding>inflateInternal(inflater, R.layout.vip_buy_anim_lyt, root, attachToRoot, component);
  }

  @NonNull
  public static VipBuyAnimLytBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.vip_buy_anim_lyt, null, false, component)
   */
  @NonNull
  @Deprecated
  public static VipBuyAnimLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the view detached and without parent layout
    // parameters, so the caller must place it in a container.
    return ViewDataBinding.<VipBuyAnimLytBinding>inflateInternal(inflater, R.layout.vip_buy_anim_lyt, null, false, component);
  }

  public static VipBuyAnimLytBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static VipBuyAnimLytBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass bind returns a general ViewDataBinding, hence the cast. The layout id selects
    // the binding class, so view should be the root of an inflated vip_buy_anim_lyt.
    return (VipBuyAnimLytBinding)bind(component, view, R.layout.vip_buy_anim_lyt);
  }
}
