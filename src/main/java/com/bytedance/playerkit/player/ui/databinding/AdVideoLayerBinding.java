/*
 * Declares the data-binding class for the ad_video_layer layout, with public fields for its views;
 * the concrete subclass AdVideoLayerBindingImpl is created by DataBinderMapperImpl. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.ad_video_layer, and the bind
 * overloads end in ViewDataBinding.bind with the same layout id. The overloads without a component
 * pass DataBindingUtil's default component.
 */
package com.bytedance.playerkit.player.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.playerkit.player.ui.R;
import com.dorvidor.base.UIText;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

/**
 * Abstract; callers get the concrete subclass through the static inflate and bind methods.
 */
public abstract class AdVideoLayerBinding extends ViewDataBinding {
  @NonNull
  public final QMUILinearLayout adContentView;

  @NonNull
  public final ProgressBar adProgressBar;

  @NonNull
  public final AppCompatImageView appIconIv;

  @NonNull
  public final QMUIFrameLayout btnClose;

  @NonNull
  public final QMUILinearLayout infoView;

  @NonNull
  public final LinearLayout jumpStateView;

  @NonNull
  public final AppCompatImageView stateIv;

  @NonNull
  public final ContentLoadingProgressBar stateProgress;

  @NonNull
  public final UIText subtitleTv;

  @NonNull
  public final TextView timerTv;

  @NonNull
  public final UIText titleTv;

  @NonNull
  public final UIText userStateTextTv;

  @NonNull
  public final UIText vipStateTextTv;

  @NonNull
  public final LinearLayout vipStateView;

  /**
   * Called by the subclass with views it has already located; _localFieldCount is handed to
   * ViewDataBinding, which allocates one observer slot per counted variable.
   */
  protected AdVideoLayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUILinearLayout adContentView, ProgressBar adProgressBar, AppCompatImageView appIconIv,
      QMUIFrameLayout btnClose, QMUILinearLayout infoView, LinearLayout jumpStateView,
      AppCompatImageView stateIv, ContentLoadingProgressBar stateProgress, UIText subtitleTv,
      TextView timerTv, UIText titleTv, UIText userStateTextTv, UIText vipStateTextTv,
      LinearLayout vipStateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContentView = adContentView;
    this.adProgressBar = adProgressBar;
    this.appIconIv = appIconIv;
    this.btnClose = btnClose;
    this.infoView = infoView;
    this.jumpStateView = jumpStateView;
    this.stateIv = stateIv;
    this.stateProgress = stateProgress;
    this.subtitleTv = subtitleTv;
    this.timerTv = timerTv;
    this.titleTv = titleTv;
    this.userStateTextTv = userStateTextTv;
    this.vipStateTextTv = vipStateTextTv;
    this.vipStateView = vipStateView;
  }

  @NonNull
  public static AdVideoLayerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // getDefaultComponent returns null unless an app-wide component was set, so null is a normal
    // value for component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The binding component is passed as Object.
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.ad_video_layer, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static AdVideoLayerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The result binds the inflated layout itself; with attachToRoot true the view is also added
    // to root.
    return ViewDataBinding.<AdVideoLayerBinding>inflateInternal(inflater, R.layout.ad_video_layer, root, attachToRoot, component);
  }

  @NonNull
  public static AdVideoLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The binding component is passed as Object.
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.ad_video_layer, null, false, component)
   */
  @NonNull
  @Deprecated
  public static AdVideoLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching: the caller must add getRoot() to a container itself.
    return ViewDataBinding.<AdVideoLayerBinding>inflateInternal(inflater, R.layout.ad_video_layer, null, false, component);
  }

  public static AdVideoLayerBinding bind(@NonNull View view) {
    // The view must carry the layout tag written at inflation; DataBinderMapperImpl throws for a
    // missing tag and for any tag other than layout/ad_video_layer_0.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The binding component is passed as Object.
   * @deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static AdVideoLayerBinding bind(View view, @Nullable Object component) {
    // The cast assumes the mapper returns a binding for ad_video_layer, which for this module is
    // AdVideoLayerBindingImpl.
    return (AdVideoLayerBinding)bind(component, view, R.layout.ad_video_layer);
  }
}
