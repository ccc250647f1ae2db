/*
 * Inflates the subtitle_fontcolor_alpha_layer layout, or wraps one already inflated, and exposes
 * its back button, two RecyclerViews and title text as typed fields. Both inflate overloads end in
 * bind. bind resolves each required child by id and then either builds the binding through the
 * private constructor or throws, naming the first id it failed to find.
 */
package com.bytedance.playerkit.player.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bytedance.playerkit.player.ui.R;
import com.dorvidor.base.UIText;

public final class SubtitleFontcolorAlphaLayerBinding implements ViewBinding {
  /**
   * Outer FrameLayout of the layout; kept private and handed out only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final RecyclerView downRec;

  @NonNull
  public final RecyclerView orgRec;

  @NonNull
  public final UIText titleTv;

  private SubtitleFontcolorAlphaLayerBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull RecyclerView downRec,
      @NonNull RecyclerView orgRec, @NonNull UIText titleTv) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.downRec = downRec;
    this.orgRec = orgRec;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubtitleFontcolorAlphaLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent is passed to the inflater even when not attaching, so the root gets layout params from
   * it. Attaching stays separate so that bind receives the inflated view, not the parent.
   */
  @NonNull
  public static SubtitleFontcolorAlphaLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subtitle_fontcolor_alpha_layer, parent, false);
    // A true attachToParent requires a non-null parent, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubtitleFontcolorAlphaLayerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still set to the id just tried, so only the
    // first missing view in this order is reported.
    missingId: {
      id = R.id.btnBack;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.downRec;
      RecyclerView downRec = ViewBindings.findChildViewById(rootView, id);
      if (downRec == null) {
        break missingId;
      }

      id = R.id.orgRec;
      RecyclerView orgRec = ViewBindings.findChildViewById(rootView, id);
      if (orgRec == null) {
        break missingId;
      }

      id = R.id.titleTv;
      UIText titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a FrameLayout.
      return new SubtitleFontcolorAlphaLayerBinding((FrameLayout) rootView, btnBack, downRec,
          orgRec, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
