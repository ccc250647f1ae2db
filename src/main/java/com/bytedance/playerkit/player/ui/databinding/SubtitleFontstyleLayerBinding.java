/*
 * Wraps the subtitle_fontstyle_layer layout, which has one list, orgRec, instead of the pair found
 * in the sibling layers, plus a back button and title text. bind resolves those three children and
 * throws with the name of the first missing one. inflate is only a front end that creates the tree
 * first.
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

public final class SubtitleFontstyleLayerBinding implements ViewBinding {
  /**
   * Private root, reached through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final RecyclerView orgRec;

  @NonNull
  public final UIText titleTv;

  private SubtitleFontstyleLayerBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull RecyclerView orgRec,
      @NonNull UIText titleTv) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.orgRec = orgRec;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubtitleFontstyleLayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubtitleFontstyleLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used here only for layout params, never to attach, which keeps root equal to the
    // layout's top view.
    View root = inflater.inflate(R.layout.subtitle_fontstyle_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubtitleFontstyleLayerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Three checks run in order; a layout lacking orgRec fails after btnBack succeeds, with id
    // left at R.id.orgRec.
    missingId: {
      id = R.id.btnBack;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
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

      return new SubtitleFontstyleLayerBinding((FrameLayout) rootView, btnBack, orgRec, titleTv);
    }
    // Resolves the numeric id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
