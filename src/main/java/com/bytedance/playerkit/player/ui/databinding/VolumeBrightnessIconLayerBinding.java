/*
 * Binds the volume and brightness icon layer layout to typed fields. inflate builds the view tree
 * from the layout resource and passes its root to bind. bind looks up four required children by id
 * and either returns a binding holding them or throws, naming the first id it could not find. The
 * binding only keeps references to views, so it stays valid as long as those views do, and getRoot
 * returns the RelativeLayout that callers place in a hierarchy.
 */
package com.bytedance.playerkit.player.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bytedance.playerkit.player.ui.R;

public final class VolumeBrightnessIconLayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout brightnessContainer;

  @NonNull
  public final ImageView brightnessIcon;

  @NonNull
  public final FrameLayout volumeContainer;

  @NonNull
  public final ImageView volumeIcon;

  private VolumeBrightnessIconLayerBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout brightnessContainer, @NonNull ImageView brightnessIcon,
      @NonNull FrameLayout volumeContainer, @NonNull ImageView volumeIcon) {
    this.rootView = rootView;
    this.brightnessContainer = brightnessContainer;
    this.brightnessIcon = brightnessIcon;
    this.volumeContainer = volumeContainer;
    this.volumeIcon = volumeIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VolumeBrightnessIconLayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the root's layout_ attributes
    // against, so those are dropped and the caller must supply layout params when adding the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VolumeBrightnessIconLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params here;
    // the root is added by hand afterwards, and only when attachToParent is set.
    View root = inflater.inflate(R.layout.volume_brightness_icon_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VolumeBrightnessIconLayerBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // Lookups run in field order, so if both icons are absent the error names brightnessIcon,
    // because it is checked before volumeIcon.
    missingId: {
      id = R.id.brightnessContainer;
      FrameLayout brightnessContainer = ViewBindings.findChildViewById(rootView, id);
      if (brightnessContainer == null) {
        break missingId;
      }

      id = R.id.brightnessIcon;
      ImageView brightnessIcon = ViewBindings.findChildViewById(rootView, id);
      if (brightnessIcon == null) {
        break missingId;
      }

      id = R.id.volumeContainer;
      FrameLayout volumeContainer = ViewBindings.findChildViewById(rootView, id);
      if (volumeContainer == null) {
        break missingId;
      }

      id = R.id.volumeIcon;
      ImageView volumeIcon = ViewBindings.findChildViewById(rootView, id);
      if (volumeIcon == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type fails here
      // with ClassCastException instead of the missing-id error.
      return new VolumeBrightnessIconLayerBinding((RelativeLayout) rootView, brightnessContainer,
          brightnessIcon, volumeContainer, volumeIcon);
    }
    // getResourceName returns the full name including package and type, so the message reads like
    // "...:id/volumeIcon" rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
