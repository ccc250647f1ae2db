/*
 * Wraps the subtitle_fontcolor_layer layout with typed references to its back button, the orgRec
 * and downRec RecyclerViews, and the title text. Inflation always goes through bind, which checks
 * btnBack, downRec, orgRec and titleTv in turn. It fails with the resource name of the first one
 * absent, so a returned binding never holds a null view.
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

public final class SubtitleFontcolorLayerBinding implements ViewBinding {
  /**
   * The inflated root; getRoot returns this exact view.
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

  private SubtitleFontcolorLayerBinding(@NonNull FrameLayout rootView,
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
  public static SubtitleFontcolorLayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to derive layout params from, so the root's own
    // layout_ attributes are dropped until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubtitleFontcolorLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value as the layout root; attaching afterwards
    // gives the same tree as inflating with attach true.
    View root = inflater.inflate(R.layout.subtitle_fontcolor_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubtitleFontcolorLayerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each null result jumps past the return to the throw below, carrying the id of the view that
    // was missing.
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

      return new SubtitleFontcolorLayerBinding((FrameLayout) rootView, btnBack, downRec, orgRec,
          titleTv);
    }
    // getResourceName yields the full package:type/entry form, so the message names the missing id
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
