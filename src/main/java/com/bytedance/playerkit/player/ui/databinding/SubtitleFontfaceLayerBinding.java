/*
 * Binds the subtitle_fontface_layer layout, which, unlike the other font layers here, also carries
 * a downTv text view beside its two RecyclerViews, back button and title. Callers obtain it from
 * inflate or bind. bind is the single place views are looked up, and it refuses to build a binding
 * unless all five children are present.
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

public final class SubtitleFontfaceLayerBinding implements ViewBinding {
  /**
   * Kept private; exposed through getRoot as the ViewBinding interface requires.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final RecyclerView downRec;

  /**
   * Second UIText of the layout, looked up between downRec and orgRec in bind.
   */
  @NonNull
  public final UIText downTv;

  @NonNull
  public final RecyclerView orgRec;

  @NonNull
  public final UIText titleTv;

  private SubtitleFontfaceLayerBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull RecyclerView downRec,
      @NonNull UIText downTv, @NonNull RecyclerView orgRec, @NonNull UIText titleTv) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.downRec = downRec;
    this.downTv = downTv;
    this.orgRec = orgRec;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubtitleFontfaceLayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating detached with no parent; the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubtitleFontfaceLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subtitle_fontface_layer, parent, false);
    // Only reached with attach true; a null parent here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubtitleFontfaceLayerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order btnBack, downRec, downTv, orgRec, titleTv. If, say, downRec and
    // titleTv were both absent, only downRec would be reported, because the first break ends the
    // block.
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

      id = R.id.downTv;
      UIText downTv = ViewBindings.findChildViewById(rootView, id);
      if (downTv == null) {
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

      return new SubtitleFontfaceLayerBinding((FrameLayout) rootView, btnBack, downRec, downTv,
          orgRec, titleTv);
    }
    // id still holds the value of the failing lookup, since it is reassigned only just before each
    // search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
