package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * Declares the data-binding base for the comments_call_layout layout, holding twelve public final
 * view references: the avatar, vip and like images, several UIText views and a call image. A
 * subclass passes the views to the protected constructor in parameter order. The static inflate
 * and bind methods hand the layout resource to ViewDataBinding's internal inflation or binding and
 * cast the result to this type. The overloads without a component argument pass DataBindingUtil's
 * default component into the deprecated overloads that take one.
 */
public abstract class CommentsCallLayoutBinding extends ViewDataBinding {
  @NonNull
  public final QMUIRadiusImageView childAvatarImg;

  @NonNull
  public final UIText childCallTv;

  @NonNull
  public final UIText childDelTv;

  @NonNull
  public final UIText childDesTv;

  @NonNull
  public final ImageView childLikeImg;

  @NonNull
  public final UIText childLikeTv;

  @NonNull
  public final UIText childNameTv;

  @NonNull
  public final UIText childStateTv;

  @NonNull
  public final UIText childTimeTv;

  @NonNull
  public final ImageView childVipImg;

  @NonNull
  public final ImageView rCallImg;

  @NonNull
  public final UIText rNameTv;

  /**
   * Views arrive already found and are stored in the field of the same position, so a subclass
   * must pass them in this order; _localFieldCount is the number of observable fields it tracks.
   */
  protected CommentsCallLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIRadiusImageView childAvatarImg, UIText childCallTv, UIText childDelTv,
      UIText childDesTv, ImageView childLikeImg, UIText childLikeTv, UIText childNameTv,
      UIText childStateTv, UIText childTimeTv, ImageView childVipImg, ImageView rCallImg,
      UIText rNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.childAvatarImg = childAvatarImg;
    this.childCallTv = childCallTv;
    this.childDelTv = childDelTv;
    this.childDesTv = childDesTv;
    this.childLikeImg = childLikeImg;
    this.childLikeTv = childLikeTv;
    this.childNameTv = childNameTv;
    this.childStateTv = childStateTv;
    this.childTimeTv = childTimeTv;
    this.childVipImg = childVipImg;
    this.rCallImg = rCallImg;
    this.rNameTv = rNameTv;
  }

  @NonNull
  public static CommentsCallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommentsCallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates comments_call_layout into root, attaching only when attachToRoot is
    // true, and returns the binding for the new tree.
    return ViewDataBinding.<CommentsCallLayoutBinding>inflateInternal(inflater, R.layout.comments_call_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CommentsCallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommentsCallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false keeps the inflated tree detached, without parent layout params.
    return ViewDataBinding.<CommentsCallLayoutBinding>inflateInternal(inflater, R.layout.comments_call_layout, null, false, component);
  }

  public static CommentsCallLayoutBinding bind(@NonNull View view) {
    // The view must be the root of an inflated comments_call_layout, because the lookup is keyed
    // on that layout ID.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommentsCallLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind resolves the binding for this layout on the view; the result
    // is cast to the abstract type.
    return (CommentsCallLayoutBinding)bind(component, view, R.layout.comments_call_layout);
  }
}
