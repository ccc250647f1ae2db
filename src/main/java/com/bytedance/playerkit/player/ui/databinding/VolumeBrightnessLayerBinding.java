/*
 * Binds the volume and brightness gesture layout to one image view and one text view. inflate
 * creates the views from the layout resource and then defers to bind, which requires both children
 * to be present. If either child is missing, bind throws and names that child's id.
 */
package com.bytedance.playerkit.player.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bytedance.playerkit.player.ui.R;

public final class VolumeBrightnessLayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView gestureImage;

  @NonNull
  public final TextView gestureText;

  private VolumeBrightnessLayerBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView gestureImage, @NonNull TextView gestureText) {
    this.rootView = rootView;
    this.gestureImage = gestureImage;
    this.gestureText = gestureText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VolumeBrightnessLayerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied, so the caller sets layout
    // params when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VolumeBrightnessLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, only when attachToParent is set, so bind always receives
    // the inflated root itself.
    View root = inflater.inflate(R.layout.volume_brightness_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VolumeBrightnessLayerBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // gesture_image is checked first, so if both children are absent, the message names
    // gesture_image.
    missingId: {
      id = R.id.gesture_image;
      AppCompatImageView gestureImage = ViewBindings.findChildViewById(rootView, id);
      if (gestureImage == null) {
        break missingId;
      }

      id = R.id.gesture_text;
      TextView gestureText = ViewBindings.findChildViewById(rootView, id);
      if (gestureText == null) {
        break missingId;
      }

      // The root must be a FrameLayout; a different root type throws ClassCastException here.
      return new VolumeBrightnessLayerBinding((FrameLayout) rootView, gestureImage, gestureText);
    }
    // The thrown message carries the full resource name of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
