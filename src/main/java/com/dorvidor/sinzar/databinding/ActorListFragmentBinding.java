/*
 * Declares the data binding type for actor_list_fragment, holding an image view, a RecyclerView, a
 * SmartRefreshLayout and a title text. The class is abstract, so ViewDataBinding.inflateInternal
 * and bind(component, view, layoutId) supply the concrete instance, whose constructor fills the
 * four view fields. Each overload without a component passes DataBindingUtil.getDefaultComponent()
 * to its counterpart that takes one.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvidor.ai.view.UIText;
import com.dorvidor.sinzar.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActorListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView leftImg;

  @NonNull
  public final RecyclerView mRec;

  @NonNull
  public final SmartRefreshLayout mRefresh;

  @NonNull
  public final UIText topTitleTv;

  protected ActorListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView leftImg, RecyclerView mRec, SmartRefreshLayout mRefresh,
      UIText topTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftImg = leftImg;
    this.mRec = mRec;
    this.mRefresh = mRefresh;
    this.topTitleTv = topTitleTv;
  }

  @NonNull
  public static ActorListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies the default component so callers need not pass one; the deprecated overload below
    // does the inflating.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * Use DataBindingUtil.inflate(inflater, R.layout.actor_list_fragment, parent, attachToParent, component)
   */
  @Deprecated
  @NonNull
  public static ActorListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflation and any attaching to the parent are handed to ViewDataBinding together with the
    // layout id and component.
    return ViewDataBinding.<ActorListFragmentBinding>inflateInternal(inflater, R.layout.actor_list_fragment, parent, attachToParent, component);
  }

  @NonNull
  public static ActorListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * Use DataBindingUtil.inflate(inflater, R.layout.actor_list_fragment, null, false, component)
   */
  @Deprecated
  @NonNull
  public static ActorListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Follows the same path with no parent and no attaching, so the root gets no layout parameters
    // from a parent.
    return ViewDataBinding.<ActorListFragmentBinding>inflateInternal(inflater, R.layout.actor_list_fragment, null, false, component);
  }

  public static ActorListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActorListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to produce for the view; the result is
    // cast back to this type.
    return (ActorListFragmentBinding)bind(component, view, R.layout.actor_list_fragment);
  }
}
