/*
 * Wraps the play_touping_layer layout as a ViewBinding; its root is one ImageView and so has no
 * children. inflate builds the view, and bind stores that root as the only field.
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

public final class PlayToupingLayerBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private PlayToupingLayerBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayToupingLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayToupingLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still lets the inflater build matching layout params
    // for the root.
    View root = inflater.inflate(R.layout.play_touping_layer, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayToupingLayerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Requires an ImageView root; anything else throws ClassCastException.
    return new PlayToupingLayerBinding((ImageView) rootView);
  }
}
