/*
 * Declares the data-binding base for the ai_comment_guide layout, holding its Lottie animation
 * view, close image and OK button as final fields. Every inflate and bind overload ends in a
 * ViewDataBinding helper keyed by R.layout.ai_comment_guide, which builds and returns the concrete
 * binding; the overloads without a component fill it in from
 * DataBindingUtil.getDefaultComponent().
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

import com.airbnb.lottie.LottieAnimationView;
import com.dorvidor.sinzar.R;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;

public abstract class AiCommentGuideBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView aiLottie;

  @NonNull
  public final AppCompatImageView closeImg;

  @NonNull
  public final QMUIFrameLayout okBtn;

  /**
   * Subclasses pass in the views already found in the tree; _localFieldCount is the number of
   * observable fields the binding will track.
   */
  protected AiCommentGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView aiLottie, AppCompatImageView closeImg, QMUIFrameLayout okBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aiLottie = aiLottie;
    this.closeImg = closeImg;
    this.okBtn = okBtn;
  }

  @NonNull
  public static AiCommentGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AiCommentGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.ai_comment_guide, root, attachToRoot, component);
  }

  @NonNull
  public static AiCommentGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AiCommentGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the resulting root is detached and gets no container layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.ai_comment_guide, null, false, component);
  }

  public static AiCommentGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AiCommentGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind helper resolves the binding from the layout id; the cast assumes view was
    // inflated from ai_comment_guide.
    return (AiCommentGuideBinding)bind(component, view, R.layout.ai_comment_guide);
  }
}
