/*
 * Gives typed access to the views of the subtitle_fontsize_layer layout: a back button, the orgRec
 * and downRec lists, and a title. inflate creates the view tree and hands it to bind. bind may
 * also be called directly on a tree inflated elsewhere, provided its root is a FrameLayout holding
 * all four ids.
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

public final class SubtitleFontsizeLayerBinding implements ViewBinding {
  /**
   * Root of the bound tree; every other field is found beneath it.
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

  /**
   * Reached only from bind, after every argument has been checked for null.
   */
  private SubtitleFontsizeLayerBinding(@NonNull FrameLayout rootView,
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
  public static SubtitleFontsizeLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubtitleFontsizeLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; attaching is done by hand below, so bind always
    // receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.subtitle_fontsize_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubtitleFontsizeLayerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labelled block is the single exit for all failed lookups; control cannot fall off its
    // end because the last statement returns.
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

      // A root of any other type makes this cast fail with ClassCastException, even when all ids
      // were found.
      return new SubtitleFontsizeLayerBinding((FrameLayout) rootView, btnBack, downRec, orgRec,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
