/*
 * Binds the subtitle_bgalpha_layer layout, a FrameLayout root with two RecyclerViews, a back
 * button and a UIText title, to public fields. inflate builds the hierarchy and calls bind, which
 * searches the four ids in a set order: alphaRec, bgRec, btnBack, titleTv. All four must exist for
 * a binding to be returned; the first absent one is named in a NullPointerException.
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

public final class SubtitleBgalphaLayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView alphaRec;

  @NonNull
  public final RecyclerView bgRec;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final UIText titleTv;

  private SubtitleBgalphaLayerBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView alphaRec, @NonNull RecyclerView bgRec,
      @NonNull AppCompatImageView btnBack, @NonNull UIText titleTv) {
    this.rootView = rootView;
    this.alphaRec = alphaRec;
    this.bgRec = bgRec;
    this.btnBack = btnBack;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubtitleBgalphaLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubtitleBgalphaLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching happens in addView below and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.subtitle_bgalpha_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubtitleBgalphaLayerBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.alphaRec;
      // alphaRec and bgRec share a type, so only their ids tell them apart; swapping the two ids
      // in the layout would swap the fields without any error.
      RecyclerView alphaRec = ViewBindings.findChildViewById(rootView, id);
      if (alphaRec == null) {
        break missingId;
      }

      id = R.id.bgRec;
      RecyclerView bgRec = ViewBindings.findChildViewById(rootView, id);
      if (bgRec == null) {
        break missingId;
      }

      id = R.id.btnBack;
      // Here btnBack is a child found by id, unlike the sub_play_pause_layer binding, where
      // btnBack is the root itself.
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.titleTv;
      UIText titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new SubtitleBgalphaLayerBinding((FrameLayout) rootView, alphaRec, bgRec, btnBack,
          titleTv);
    }
    // E.g. if bgRec is absent while alphaRec was found, id is R.id.bgRec, and btnBack and titleTv
    // were never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
