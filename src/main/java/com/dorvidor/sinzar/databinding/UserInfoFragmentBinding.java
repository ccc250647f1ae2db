/*
 * Declares the data-binding type for the user_info_fragment layout: twenty-two final view fields
 * plus static factories that inflate or bind that layout. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the layout id, and both bind overloads go through the
 * inherited static bind. The data-binding runtime then builds the concrete subclass, which fills
 * the fields through the protected constructor. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), so the deprecated overloads are needed only to supply a
 * different component.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public abstract class UserInfoFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addressBgBox;

  @NonNull
  public final UIText addressTv;

  @NonNull
  public final LinearLayout avatarBgBox;

  @NonNull
  public final QMUIRadiusImageView avatarImg;

  @NonNull
  public final QMUILinearLayout bindWechatBtn;

  @NonNull
  public final AppCompatImageView bindWechatImg;

  @NonNull
  public final UIText bindWechatTv;

  @NonNull
  public final LinearLayout deviceBox;

  @NonNull
  public final LinearLayout genderBgBox;

  @NonNull
  public final UIText genderTv;

  @NonNull
  public final ImageView leftImg;

  @NonNull
  public final QMUIFrameLayout logOutBtn;

  @NonNull
  public final LinearLayout nameBgBox;

  @NonNull
  public final UIText nameBgTv;

  @NonNull
  public final UIText nameTv;

  @NonNull
  public final LinearLayout passBox;

  @NonNull
  public final LinearLayout phoneBox;

  @NonNull
  public final UIText phoneTv;

  @NonNull
  public final FrameLayout statusView;

  @NonNull
  public final UIText titleTv;

  @NonNull
  public final LinearLayout wechatBox;

  @NonNull
  public final UIText zhuxiaoBtn;

  /**
   * _localFieldCount is the number of observable fields the subclass watches, and it goes straight
   * to ViewDataBinding. The view arguments are stored exactly as given, and this constructor
   * performs no checks on them.
   */
  protected UserInfoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addressBgBox, UIText addressTv, LinearLayout avatarBgBox,
      QMUIRadiusImageView avatarImg, QMUILinearLayout bindWechatBtn,
      AppCompatImageView bindWechatImg, UIText bindWechatTv, LinearLayout deviceBox,
      LinearLayout genderBgBox, UIText genderTv, ImageView leftImg, QMUIFrameLayout logOutBtn,
      LinearLayout nameBgBox, UIText nameBgTv, UIText nameTv, LinearLayout passBox,
      LinearLayout phoneBox, UIText phoneTv, FrameLayout statusView, UIText titleTv,
      LinearLayout wechatBox, UIText zhuxiaoBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressBgBox = addressBgBox;
    this.addressTv = addressTv;
    this.avatarBgBox = avatarBgBox;
    this.avatarImg = avatarImg;
    this.bindWechatBtn = bindWechatBtn;
    this.bindWechatImg = bindWechatImg;
    this.bindWechatTv = bindWechatTv;
    this.deviceBox = deviceBox;
    this.genderBgBox = genderBgBox;
    this.genderTv = genderTv;
    this.leftImg = leftImg;
    this.logOutBtn = logOutBtn;
    this.nameBgBox = nameBgBox;
    this.nameBgTv = nameBgTv;
    this.nameTv = nameTv;
    this.passBox = passBox;
    this.phoneBox = phoneBox;
    this.phoneTv = phoneTv;
    this.statusView = statusView;
    this.titleTv = titleTv;
    this.wechatBox = wechatBox;
    this.zhuxiaoBtn = zhuxiaoBtn;
  }

  @NonNull
  public static UserInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so that callers never have to handle DataBindingComponent
    // themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflater itself handles attachToRoot here. The result is used as
    // UserInfoFragmentBinding, so if the runtime produced a binding of another class for this
    // layout, the call would throw ClassCastException.
    return ViewDataBinding.<UserInfoFragmentBinding>inflateInternal(inflater, R.layout.user_info_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static UserInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default component, then inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root gets no layout params from a container.
    return ViewDataBinding.<UserInfoFragmentBinding>inflateInternal(inflater, R.layout.user_info_fragment, null, false, component);
  }

  public static UserInfoFragmentBinding bind(@NonNull View view) {
    // Uses the default component, like the parameterless inflate path.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserInfoFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind passes the view and layout id to the data-binding runtime and returns a
    // general ViewDataBinding, hence the cast.
    return (UserInfoFragmentBinding)bind(component, view, R.layout.user_info_fragment);
  }
}
