/*
 * Wraps the play_pause_layer layout, a lone ImageView root, as a ViewBinding; every inflate path
 * ends in bind, which null-checks and casts that root.
 */
package com.bytedance.playerkit.player.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bytedance.playerkit.player.ui.R;

public final class PlayPauseLayerBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private PlayPauseLayerBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPauseLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPauseLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView below, so
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.play_pause_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPauseLayerBinding bind(@NonNull View rootView) {
    // A null view fails fast, with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    return new PlayPauseLayerBinding((ImageView) rootView);
  }
}
