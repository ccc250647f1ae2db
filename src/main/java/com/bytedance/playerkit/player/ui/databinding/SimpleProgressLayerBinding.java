/*
 * Binds the simple_progress_layer layout, a FrameLayout root that holds a MediaSeekBar and a
 * shadow view, to public fields. bind searches for the two children in order and throws, naming
 * the first missing id. The root itself is exposed twice, through getRoot and through
 * controlPanel.
 */
package com.bytedance.playerkit.player.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bytedance.playerkit.player.ui.R;
import com.bytedance.playerkit.player.ui.widget.MediaSeekBar;

public final class SimpleProgressLayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final FrameLayout controlPanel;

  @NonNull
  public final MediaSeekBar mediaSeekBar;

  @NonNull
  public final View shadow;

  private SimpleProgressLayerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout controlPanel, @NonNull MediaSeekBar mediaSeekBar, @NonNull View shadow) {
    this.rootView = rootView;
    this.controlPanel = controlPanel;
    this.mediaSeekBar = mediaSeekBar;
    this.shadow = shadow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleProgressLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleProgressLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; addView below attaches the root when asked.
    View root = inflater.inflate(R.layout.simple_progress_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleProgressLayerBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    missingId: {
      // controlPanel is taken from the root instead of being searched for, so it can never be
      // reported missing, and id is first set only at the next lookup.
      FrameLayout controlPanel = (FrameLayout) rootView;

      id = R.id.mediaSeekBar;
      MediaSeekBar mediaSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (mediaSeekBar == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      return new SimpleProgressLayerBinding((FrameLayout) rootView, controlPanel, mediaSeekBar,
          shadow);
    }
    // Reached only after a break; id is then R.id.mediaSeekBar or R.id.shadow, whichever search
    // failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
