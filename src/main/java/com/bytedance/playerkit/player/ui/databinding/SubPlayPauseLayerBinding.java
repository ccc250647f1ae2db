/*
 * Binds the sub_play_pause_layer layout, whose root is a single AppCompatImageView, and exposes
 * that root twice: through getRoot and as btnBack. bind only null-checks and casts, since there
 * are no children to find.
 */
package com.bytedance.playerkit.player.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.bytedance.playerkit.player.ui.R;

public final class SubPlayPauseLayerBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  /**
   * Same object as getRoot(); no separate child exists.
   */
  @NonNull
  public final AppCompatImageView btnBack;

  private SubPlayPauseLayerBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView btnBack) {
    this.rootView = rootView;
    this.btnBack = btnBack;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static SubPlayPauseLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubPlayPauseLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; addView below attaches the root.
    View root = inflater.inflate(R.layout.sub_play_pause_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubPlayPauseLayerBinding bind(@NonNull View rootView) {
    // With no id lookups to fail, a null root is rejected here by name instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is any other view type.
    AppCompatImageView btnBack = (AppCompatImageView) rootView;
    return new SubPlayPauseLayerBinding((AppCompatImageView) rootView, btnBack);
  }
}
