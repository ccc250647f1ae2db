/*
 * Holds typed references to the player view and the web view of the test3_fragment layout, and
 * offers static factories that either inflate that layout or wrap a view that is already inflated.
 * Each factory ends in a ViewDataBinding helper keyed by R.layout.test3_fragment. That helper
 * returns the concrete subclass, and the subclass is what locates the two views and passes them to
 * the constructor here.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.dorvidor.sinzar.R;
import com.tencent.smtt.sdk.WebView;

public abstract class Test3FragmentBinding extends ViewDataBinding {
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final WebView subWeb;

  /**
   * Both fields are final and set once here. The caller passes views it has already looked up, so
   * they are never looked up again after construction.
   */
  protected Test3FragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PlayerView playerView, WebView subWeb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerView = playerView;
    this.subWeb = subWeb;
  }

  @NonNull
  public static Test3FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // This supplies DataBindingUtil's default component, so it behaves like the deprecated
    // four-argument overload.
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Test3FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    // Even when attachToParent is false, a non-null root still gives the inflated view its layout
    // params.
    return ViewDataBinding.<Test3FragmentBinding>inflateInternal(inflater, R.layout.test3_fragment, root, attachToParent, component);
  }

  @NonNull
  public static Test3FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Test3FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout params from a container.
    return ViewDataBinding.<Test3FragmentBinding>inflateInternal(inflater, R.layout.test3_fragment, null, false, component);
  }

  public static Test3FragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Test3FragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from test3_fragment. The layout ID lets the helper pick the
    // matching binding class.
    return (Test3FragmentBinding)bind(component, view, R.layout.test3_fragment);
  }
}
