/*
 * Abstract data-binding base for the test2_fragment layout, holding a Button, a media3 PlayerView
 * and a VideoView. Every inflate and bind overload delegates to ViewDataBinding with
 * R.layout.test2_fragment. The overloads without a component argument fill it in from
 * DataBindingUtil.getDefaultComponent(). The three views are assigned once in the constructor and
 * never change.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.bytedance.playerkit.player.playback.VideoView;
import com.dorvidor.sinzar.R;

public abstract class Test2FragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button btn;

  @NonNull
  public final PlayerView media;

  @NonNull
  public final VideoView player;

  /**
   * _localFieldCount tells the base class how many observable fields it tracks; the subclass
   * passes 0.
   */
  protected Test2FragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btn, PlayerView media, VideoView player) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn = btn;
    this.media = media;
    this.player = player;
  }

  @NonNull
  public static Test2FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root, so root must then be non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Test2FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Test2FragmentBinding>inflateInternal(inflater, R.layout.test2_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static Test2FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Test2FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<Test2FragmentBinding>inflateInternal(inflater, R.layout.test2_fragment, null, false, component);
  }

  public static Test2FragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Test2FragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must already be inflated from this layout. The cast relies on the data-binding
    // lookup returning this type for R.layout.test2_fragment.
    return (Test2FragmentBinding)bind(component, view, R.layout.test2_fragment);
  }
}
