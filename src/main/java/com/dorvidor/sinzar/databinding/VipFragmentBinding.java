/*
 * Wraps an inflated vip_fragment layout in an object with one typed, non-null field per view, so
 * callers reach views by field instead of repeated findViewById calls. Both inflate overloads end
 * in bind, which searches the tree for every required id in a fixed order and passes the results
 * to the private constructor in one call. The root must be a StateLayout, and it is stored both as
 * rootView and as the public stateLayout field, so the two always refer to the same object. A
 * missing view makes bind throw, so a partly filled binding is never returned.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.view.ObservableScrollView;
import com.dorvidor.sinzar.view.StateLayout;
import com.nex3z.flowlayout.FlowLayout;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * All fields are final and set once by the private constructor, so a binding always reflects the
 * views found when bind ran; binding another view tree needs a new instance from bind.
 */
public final class VipFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object as stateLayout.
   */
  @NonNull
  private final StateLayout rootView;

  @NonNull
  public final QMUIRadiusImageView avatarImg;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final QMUIFrameLayout btnDuihuan;

  @NonNull
  public final QMUIFrameLayout buyBtn;

  @NonNull
  public final UIText buyBtnText;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout dingDescBox;

  @NonNull
  public final AppCompatImageView duihuanImg;

  @NonNull
  public final ImageView giftImg;

  @NonNull
  public final QMUIFrameLayout giftTab;

  @NonNull
  public final UIText giftTv;

  @NonNull
  public final LinearLayout headerBox;

  @NonNull
  public final LinearLayout helpBgBox;

  @NonNull
  public final FlowLayout iconsBox;

  @NonNull
  public final LinearLayout kefuBgBox;

  @NonNull
  public final ImageView leftImg;

  @NonNull
  public final UIText nameTv;

  @NonNull
  public final UIText noVipTv;

  @NonNull
  public final ImageView noZidongImg;

  @NonNull
  public final QMUIFrameLayout noZidongTab;

  @NonNull
  public final QMUIFrameLayout operatorBox;

  @NonNull
  public final ImageView operatorImg;

  @NonNull
  public final LinearLayout priceBox;

  @NonNull
  public final QMUIFrameLayout priceLineView;

  @NonNull
  public final HorizontalScrollView priceScroll;

  @NonNull
  public final UIText priceTipsTv;

  @NonNull
  public final LinearLayout quanxianBox;

  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final ImageView rightImg;

  @NonNull
  public final UIText ruleDesTv;

  @NonNull
  public final UIText ruleTitleTv;

  @NonNull
  public final ObservableScrollView scroller;

  /**
   * bind fills this by casting the root view, not by searching the children, so it aliases
   * rootView rather than pointing at a nested StateLayout.
   */
  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final FrameLayout successView;

  @NonNull
  public final RelativeLayout tabBox;

  @NonNull
  public final AppCompatImageView tipsIcon;

  @NonNull
  public final UIText tipsTv;

  @NonNull
  public final ImageView userImg;

  @NonNull
  public final LinearLayout vipBox;

  @NonNull
  public final UIText vipTimeTv;

  @NonNull
  public final UIText xieYiBtn;

  @NonNull
  public final LinearLayout xieyiBox;

  @NonNull
  public final UIText xieyiTv;

  @NonNull
  public final UIText yinCiBtn;

  @NonNull
  public final ImageView zidongImg;

  @NonNull
  public final QMUIFrameLayout zidongTab;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null. Parameters follow field declaration order; swapping two of the same type, such as two
   * UIText views, would still compile but would bind the wrong views.
   */
  private VipFragmentBinding(@NonNull StateLayout rootView, @NonNull QMUIRadiusImageView avatarImg,
      @NonNull LinearLayout bottomView, @NonNull QMUIFrameLayout btnDuihuan,
      @NonNull QMUIFrameLayout buyBtn, @NonNull UIText buyBtnText, @NonNull CheckBox checkBox,
      @NonNull LinearLayout dingDescBox, @NonNull AppCompatImageView duihuanImg,
      @NonNull ImageView giftImg, @NonNull QMUIFrameLayout giftTab, @NonNull UIText giftTv,
      @NonNull LinearLayout headerBox, @NonNull LinearLayout helpBgBox,
      @NonNull FlowLayout iconsBox, @NonNull LinearLayout kefuBgBox, @NonNull ImageView leftImg,
      @NonNull UIText nameTv, @NonNull UIText noVipTv, @NonNull ImageView noZidongImg,
      @NonNull QMUIFrameLayout noZidongTab, @NonNull QMUIFrameLayout operatorBox,
      @NonNull ImageView operatorImg, @NonNull LinearLayout priceBox,
      @NonNull QMUIFrameLayout priceLineView, @NonNull HorizontalScrollView priceScroll,
      @NonNull UIText priceTipsTv, @NonNull LinearLayout quanxianBox,
      @NonNull SmartRefreshLayout refreshView, @NonNull ImageView rightImg,
      @NonNull UIText ruleDesTv, @NonNull UIText ruleTitleTv, @NonNull ObservableScrollView scroller,
      @NonNull StateLayout stateLayout, @NonNull FrameLayout successView,
      @NonNull RelativeLayout tabBox, @NonNull AppCompatImageView tipsIcon, @NonNull UIText tipsTv,
      @NonNull ImageView userImg, @NonNull LinearLayout vipBox, @NonNull UIText vipTimeTv,
      @NonNull UIText xieYiBtn, @NonNull LinearLayout xieyiBox, @NonNull UIText xieyiTv,
      @NonNull UIText yinCiBtn, @NonNull ImageView zidongImg, @NonNull QMUIFrameLayout zidongTab) {
    this.rootView = rootView;
    this.avatarImg = avatarImg;
    this.bottomView = bottomView;
    this.btnDuihuan = btnDuihuan;
    this.buyBtn = buyBtn;
    this.buyBtnText = buyBtnText;
    this.checkBox = checkBox;
    this.dingDescBox = dingDescBox;
    this.duihuanImg = duihuanImg;
    this.giftImg = giftImg;
    this.giftTab = giftTab;
    this.giftTv = giftTv;
    this.headerBox = headerBox;
    this.helpBgBox = helpBgBox;
    this.iconsBox = iconsBox;
    this.kefuBgBox = kefuBgBox;
    this.leftImg = leftImg;
    this.nameTv = nameTv;
    this.noVipTv = noVipTv;
    this.noZidongImg = noZidongImg;
    this.noZidongTab = noZidongTab;
    this.operatorBox = operatorBox;
    this.operatorImg = operatorImg;
    this.priceBox = priceBox;
    this.priceLineView = priceLineView;
    this.priceScroll = priceScroll;
    this.priceTipsTv = priceTipsTv;
    this.quanxianBox = quanxianBox;
    this.refreshView = refreshView;
    this.rightImg = rightImg;
    this.ruleDesTv = ruleDesTv;
    this.ruleTitleTv = ruleTitleTv;
    this.scroller = scroller;
    this.stateLayout = stateLayout;
    this.successView = successView;
    this.tabBox = tabBox;
    this.tipsIcon = tipsIcon;
    this.tipsTv = tipsTv;
    this.userImg = userImg;
    this.vipBox = vipBox;
    this.vipTimeTv = vipTimeTv;
    this.xieYiBtn = xieYiBtn;
    this.xieyiBox = xieyiBox;
    this.xieyiTv = xieyiTv;
    this.yinCiBtn = yinCiBtn;
    this.zidongImg = zidongImg;
    this.zidongTab = zidongTab;
  }

  /**
   * Returns the root with its concrete StateLayout type, which is allowed as a covariant override
   * of ViewBinding's View return, so StateLayout methods can be called without a cast.
   */
  @Override
  @NonNull
  public StateLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container; use the three-argument overload when the view will go into a known parent.
   */
  @NonNull
  public static VipFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching is requested, so the value returned
    // is the layout's own root rather than the parent, which bind needs for its StateLayout cast.
    // Passing parent still lets the inflater build matching layout params.
    View root = inflater.inflate(R.layout.vip_fragment, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException. The view is added before bind runs, so a missing id throws after the
    // view is already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a view inflated elsewhere, provided its tree holds every required id and the root
   * is a StateLayout.
   */
  @NonNull
  public static VipFragmentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // Each step stores its id before searching, so id still holds the failed lookup when the block
    // is left. For example, if avatarImg is found but bottomView is absent, the block exits at the
    // second check with id equal to R.id.bottomView, and only that id is reported even if later
    // views are also missing.
    missingId: {
      id = R.id.avatarImg;
      // The generic result is cast to the declared type on assignment, so a view of a different
      // class under this id fails with a ClassCastException here rather than yielding null.
      QMUIRadiusImageView avatarImg = ViewBindings.findChildViewById(rootView, id);
      if (avatarImg == null) {
        break missingId;
      }

      // Every later step repeats this pattern: set id, search, break on null. A view added to the
      // layout needs its own step, a field, a constructor parameter and an argument in the
      // matching position.
      id = R.id.bottomView;
      LinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.btnDuihuan;
      QMUIFrameLayout btnDuihuan = ViewBindings.findChildViewById(rootView, id);
      if (btnDuihuan == null) {
        break missingId;
      }

      id = R.id.buyBtn;
      QMUIFrameLayout buyBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyBtn == null) {
        break missingId;
      }

      id = R.id.buyBtnText;
      UIText buyBtnText = ViewBindings.findChildViewById(rootView, id);
      if (buyBtnText == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.dingDescBox;
      LinearLayout dingDescBox = ViewBindings.findChildViewById(rootView, id);
      if (dingDescBox == null) {
        break missingId;
      }

      id = R.id.duihuanImg;
      AppCompatImageView duihuanImg = ViewBindings.findChildViewById(rootView, id);
      if (duihuanImg == null) {
        break missingId;
      }

      id = R.id.giftImg;
      ImageView giftImg = ViewBindings.findChildViewById(rootView, id);
      if (giftImg == null) {
        break missingId;
      }

      id = R.id.giftTab;
      QMUIFrameLayout giftTab = ViewBindings.findChildViewById(rootView, id);
      if (giftTab == null) {
        break missingId;
      }

      id = R.id.giftTv;
      UIText giftTv = ViewBindings.findChildViewById(rootView, id);
      if (giftTv == null) {
        break missingId;
      }

      id = R.id.headerBox;
      LinearLayout headerBox = ViewBindings.findChildViewById(rootView, id);
      if (headerBox == null) {
        break missingId;
      }

      id = R.id.helpBgBox;
      LinearLayout helpBgBox = ViewBindings.findChildViewById(rootView, id);
      if (helpBgBox == null) {
        break missingId;
      }

      id = R.id.iconsBox;
      FlowLayout iconsBox = ViewBindings.findChildViewById(rootView, id);
      if (iconsBox == null) {
        break missingId;
      }

      id = R.id.kefuBgBox;
      LinearLayout kefuBgBox = ViewBindings.findChildViewById(rootView, id);
      if (kefuBgBox == null) {
        break missingId;
      }

      // The resource id uses the name left_img while the field is leftImg, so renaming the id in
      // the layout means changing this line as well.
      id = R.id.left_img;
      ImageView leftImg = ViewBindings.findChildViewById(rootView, id);
      if (leftImg == null) {
        break missingId;
      }

      id = R.id.nameTv;
      UIText nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.noVipTv;
      UIText noVipTv = ViewBindings.findChildViewById(rootView, id);
      if (noVipTv == null) {
        break missingId;
      }

      id = R.id.noZidongImg;
      ImageView noZidongImg = ViewBindings.findChildViewById(rootView, id);
      if (noZidongImg == null) {
        break missingId;
      }

      id = R.id.noZidongTab;
      QMUIFrameLayout noZidongTab = ViewBindings.findChildViewById(rootView, id);
      if (noZidongTab == null) {
        break missingId;
      }

      id = R.id.operatorBox;
      QMUIFrameLayout operatorBox = ViewBindings.findChildViewById(rootView, id);
      if (operatorBox == null) {
        break missingId;
      }

      id = R.id.operatorImg;
      ImageView operatorImg = ViewBindings.findChildViewById(rootView, id);
      if (operatorImg == null) {
        break missingId;
      }

      id = R.id.priceBox;
      LinearLayout priceBox = ViewBindings.findChildViewById(rootView, id);
      if (priceBox == null) {
        break missingId;
      }

      id = R.id.priceLineView;
      QMUIFrameLayout priceLineView = ViewBindings.findChildViewById(rootView, id);
      if (priceLineView == null) {
        break missingId;
      }

      id = R.id.priceScroll;
      HorizontalScrollView priceScroll = ViewBindings.findChildViewById(rootView, id);
      if (priceScroll == null) {
        break missingId;
      }

      id = R.id.priceTipsTv;
      UIText priceTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTipsTv == null) {
        break missingId;
      }

      id = R.id.quanxianBox;
      LinearLayout quanxianBox = ViewBindings.findChildViewById(rootView, id);
      if (quanxianBox == null) {
        break missingId;
      }

      id = R.id.refreshView;
      SmartRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      // Same naming split as above: R.id.right_img fills the field rightImg.
      id = R.id.right_img;
      ImageView rightImg = ViewBindings.findChildViewById(rootView, id);
      if (rightImg == null) {
        break missingId;
      }

      id = R.id.ruleDesTv;
      UIText ruleDesTv = ViewBindings.findChildViewById(rootView, id);
      if (ruleDesTv == null) {
        break missingId;
      }

      id = R.id.ruleTitleTv;
      UIText ruleTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (ruleTitleTv == null) {
        break missingId;
      }

      id = R.id.scroller;
      ObservableScrollView scroller = ViewBindings.findChildViewById(rootView, id);
      if (scroller == null) {
        break missingId;
      }

      // The root is cast directly instead of searched for, so a root of any other type throws a
      // ClassCastException here, after every earlier child was found. id is not updated for this
      // step, so the root is never reported as missing.
      StateLayout stateLayout = (StateLayout) rootView;

      id = R.id.successView;
      FrameLayout successView = ViewBindings.findChildViewById(rootView, id);
      if (successView == null) {
        break missingId;
      }

      id = R.id.tabBox;
      RelativeLayout tabBox = ViewBindings.findChildViewById(rootView, id);
      if (tabBox == null) {
        break missingId;
      }

      id = R.id.tipsIcon;
      AppCompatImageView tipsIcon = ViewBindings.findChildViewById(rootView, id);
      if (tipsIcon == null) {
        break missingId;
      }

      id = R.id.tipsTv;
      UIText tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.userImg;
      ImageView userImg = ViewBindings.findChildViewById(rootView, id);
      if (userImg == null) {
        break missingId;
      }

      id = R.id.vipBox;
      LinearLayout vipBox = ViewBindings.findChildViewById(rootView, id);
      if (vipBox == null) {
        break missingId;
      }

      id = R.id.vipTimeTv;
      UIText vipTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (vipTimeTv == null) {
        break missingId;
      }

      id = R.id.xieYiBtn;
      UIText xieYiBtn = ViewBindings.findChildViewById(rootView, id);
      if (xieYiBtn == null) {
        break missingId;
      }

      id = R.id.xieyiBox;
      LinearLayout xieyiBox = ViewBindings.findChildViewById(rootView, id);
      if (xieyiBox == null) {
        break missingId;
      }

      // R.id.xieyi_tv fills xieyiTv. It is a separate id from xieyiBox and xieYiBtn, which differ
      // from each other only in letter case.
      id = R.id.xieyi_tv;
      UIText xieyiTv = ViewBindings.findChildViewById(rootView, id);
      if (xieyiTv == null) {
        break missingId;
      }

      id = R.id.yinCiBtn;
      UIText yinCiBtn = ViewBindings.findChildViewById(rootView, id);
      if (yinCiBtn == null) {
        break missingId;
      }

      id = R.id.zidongImg;
      ImageView zidongImg = ViewBindings.findChildViewById(rootView, id);
      if (zidongImg == null) {
        break missingId;
      }

      id = R.id.zidongTab;
      QMUIFrameLayout zidongTab = ViewBindings.findChildViewById(rootView, id);
      if (zidongTab == null) {
        break missingId;
      }

      // Reached only when no check broke out, so every argument is non-null. Casting rootView
      // again gives the same object already held by stateLayout.
      return new VipFragmentBinding((StateLayout) rootView, avatarImg, bottomView, btnDuihuan,
          buyBtn, buyBtnText, checkBox, dingDescBox, duihuanImg, giftImg, giftTab, giftTv,
          headerBox, helpBgBox, iconsBox, kefuBgBox, leftImg, nameTv, noVipTv, noZidongImg,
          noZidongTab, operatorBox, operatorImg, priceBox, priceLineView, priceScroll, priceTipsTv,
          quanxianBox, refreshView, rightImg, ruleDesTv, ruleTitleTv, scroller, stateLayout,
          successView, tabBox, tipsIcon, tipsTv, userImg, vipBox, vipTimeTv, xieYiBtn, xieyiBox,
          xieyiTv, yinCiBtn, zidongImg, zidongTab);
    }
    // Runs only after a break. getResourceName turns the numeric id into its package:type/name
    // form, so the message names the view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never hold a binding with an absent
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
