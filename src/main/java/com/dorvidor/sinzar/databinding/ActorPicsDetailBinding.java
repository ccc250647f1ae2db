/*
 * Abstract data-binding base for actor_pics_detail that exposes ten views: image buttons, a
 * ViewPager2, a SmartRefreshLayout with a RecyclerView, a title row and three text views. A
 * subclass supplies every field through the protected constructor. The static inflate and bind
 * methods pass R.layout.actor_pics_detail to ViewDataBinding and cast the returned binding to this
 * type. Overloads without a component use DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated ones that take a component.
 */
package com.dorvidor.sinzar.databinding;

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
import androidx.viewpager2.widget.ViewPager2;

import com.dorvidor.ai.view.UIText;
import com.dorvidor.sinzar.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActorPicsDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnJubao;

  @NonNull
  public final AppCompatImageView leftImg;

  @NonNull
  public final RecyclerView mRec;

  @NonNull
  public final SmartRefreshLayout mRefresh;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final AppCompatImageView rightImg;

  @NonNull
  public final LinearLayout titleBox;

  @NonNull
  public final UIText titleTv;

  @NonNull
  public final UIText topTitleTv;

  /**
   * This field uses com.dorvidor.base.UIText, while titleTv and topTitleTv use
   * com.dorvidor.ai.view.UIText. They are different types despite the shared name.
   */
  @NonNull
  public final com.dorvidor.base.UIText totalCountTv;

  /**
   * The parameters follow the alphabetical order of the fields rather than layout order, so a
   * subclass must cast each bindings slot to match. For example, btnJubao comes first here but
   * sits in slot 8.
   */
  protected ActorPicsDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView btnJubao, AppCompatImageView leftImg,
      RecyclerView mRec, SmartRefreshLayout mRefresh, ViewPager2 pager,
      AppCompatImageView rightImg, LinearLayout titleBox, UIText titleTv, UIText topTitleTv,
      com.dorvidor.base.UIText totalCountTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnJubao = btnJubao;
    this.leftImg = leftImg;
    this.mRec = mRec;
    this.mRefresh = mRefresh;
    this.pager = pager;
    this.rightImg = rightImg;
    this.titleBox = titleBox;
    this.titleTv = titleTv;
    this.topTitleTv = topTitleTv;
    this.totalCountTv = totalCountTv;
  }

  @NonNull
  public static ActorPicsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This fills in the default binding component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActorPicsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The view is inflated into root, and attached only if attachToRoot is true. The returned
    // binding is cast to this type.
    return ((ActorPicsDetailBinding)ViewDataBinding.<ActorPicsDetailBinding>inflateInternal(inflater, R.layout.actor_pics_detail, root, attachToRoot, bindingComponent));
  }

  @NonNull
  public static ActorPicsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so it goes through the two-argument form with the default
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActorPicsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent and false for attach mean the caller must add the returned root to a
    // hierarchy.
    return ((ActorPicsDetailBinding)ViewDataBinding.<ActorPicsDetailBinding>inflateInternal(inflater, R.layout.actor_pics_detail, null, false, bindingComponent));
  }

  @NonNull
  public static ActorPicsDetailBinding bind(@NonNull View view) {
    // view must already be the inflated root of actor_pics_detail.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActorPicsDetailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout ID is passed along with view, and the cast relies on that layout's binding
    // extending this class.
    return ((ActorPicsDetailBinding)bind(bindingComponent, view, R.layout.actor_pics_detail));
  }
}
