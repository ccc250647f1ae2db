/*
 * Holds typed references to the views of the duanju_controller layout, so callers reach them as
 * fields instead of looking them up by id. A caller gets an instance from one of the static
 * inflate overloads, which build the view tree from R.layout.duanju_controller, or from bind,
 * which wraps a tree that already exists. Both routes end in ViewDataBinding, which returns the
 * concrete subclass that fills these fields. Each field is final and set once in the constructor,
 * so the references stay fixed for the life of the binding.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.DefaultTimeBar;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;

@SuppressWarnings("unused")
public abstract class DuanjuControllerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final AppCompatImageView btnPlay;

  @NonNull
  public final AppCompatImageView btnSettings;

  @NonNull
  public final RelativeLayout controllerBox;

  /**
   * exoDuration, exoPlayPause, exoPosition and exoProgress come from views with exo_-prefixed ids,
   * the ids Media3's player controller looks up for its duration text, play/pause button, position
   * text and time bar.
   */
  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final AppCompatImageView exoPlayPause;

  @NonNull
  public final TextView exoPosition;

  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final AppCompatImageView imgCollect;

  @NonNull
  public final AppCompatImageView imgComments;

  @NonNull
  public final AppCompatImageView imgKisim;

  @NonNull
  public final AppCompatImageView imgShare;

  @NonNull
  public final UIText tipsTv;

  @NonNull
  public final UIText tvCollect;

  @NonNull
  public final UIText tvComments;

  @NonNull
  public final UIText tvSet;

  /**
   * Only subclasses call this. The base constructor stores the component, root and local field
   * count first, as Java requires. Parameters follow field-name order rather than layout order,
   * and the subclass must pass its mapped views in that order.
   */
  protected DuanjuControllerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomBar, AppCompatImageView btnPlay, AppCompatImageView btnSettings,
      RelativeLayout controllerBox, TextView exoDuration, AppCompatImageView exoPlayPause,
      TextView exoPosition, DefaultTimeBar exoProgress, AppCompatImageView imgCollect,
      AppCompatImageView imgComments, AppCompatImageView imgKisim, AppCompatImageView imgShare,
      UIText tipsTv, UIText tvCollect, UIText tvComments, UIText tvSet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBar = bottomBar;
    this.btnPlay = btnPlay;
    this.btnSettings = btnSettings;
    this.controllerBox = controllerBox;
    this.exoDuration = exoDuration;
    this.exoPlayPause = exoPlayPause;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.imgCollect = imgCollect;
    this.imgComments = imgComments;
    this.imgKisim = imgKisim;
    this.imgShare = imgShare;
    this.tipsTv = tipsTv;
    this.tvCollect = tvCollect;
    this.tvComments = tvComments;
    this.tvSet = tvSet;
  }

  /**
   * Inflates into root when attachToRoot is true. With a null root the inflated view gets no
   * layout params from a parent. Uses the process-wide default component.
   */
  @NonNull
  public static DuanjuControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component and is the overload the others reach; it passes the layout id to
   * inflateInternal, which returns the binding for the new tree.
   */
  @Deprecated
  @NonNull
  public static DuanjuControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DuanjuControllerBinding>inflateInternal(inflater, R.layout.duanju_controller, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller decides where the root goes.
   */
  @NonNull
  public static DuanjuControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DuanjuControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DuanjuControllerBinding>inflateInternal(inflater, R.layout.duanju_controller, null, false, component);
  }

  /**
   * Wraps a view already inflated from duanju_controller. If the view already carries a binding,
   * that binding is returned; otherwise one is built from the view's layout tag.
   */
  @NonNull
  public static DuanjuControllerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast is needed because the underlying bind returns the common base type.
   */
  @Deprecated
  @NonNull
  public static DuanjuControllerBinding bind(@NonNull View view, @Nullable Object component) {
    return (DuanjuControllerBinding)bind(component, view, R.layout.duanju_controller);
  }
}
