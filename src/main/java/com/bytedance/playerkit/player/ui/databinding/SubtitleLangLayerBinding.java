/*
 * Binds the subtitle_lang_layer layout, exposing a back button, a title, and two RecyclerViews,
 * mRec and mRecDown. Inflation funnels into bind, which finds each child by id. It throws
 * NullPointerException with the resource name of the first absent one, so any binding it returns
 * has all four views.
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

public final class SubtitleLangLayerBinding implements ViewBinding {
  /**
   * Private top FrameLayout; getRoot is the only accessor.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final RecyclerView mRec;

  @NonNull
  public final RecyclerView mRecDown;

  @NonNull
  public final UIText titleTv;

  /**
   * Only bind calls this, after all views have been found non-null.
   */
  private SubtitleLangLayerBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull RecyclerView mRec,
      @NonNull RecyclerView mRecDown, @NonNull UIText titleTv) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.mRec = mRec;
    this.mRecDown = mRecDown;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubtitleLangLayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubtitleLangLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root; attaching through the inflater
    // would instead return parent, which is not the view bind expects.
    View root = inflater.inflate(R.layout.subtitle_lang_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubtitleLangLayerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // For a tree lacking mRecDown, btnBack and mRec pass, then the break leaves id at
    // R.id.mRecDown for the message below.
    missingId: {
      id = R.id.btnBack;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.mRec;
      RecyclerView mRec = ViewBindings.findChildViewById(rootView, id);
      if (mRec == null) {
        break missingId;
      }

      id = R.id.mRecDown;
      RecyclerView mRecDown = ViewBindings.findChildViewById(rootView, id);
      if (mRecDown == null) {
        break missingId;
      }

      id = R.id.titleTv;
      UIText titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new SubtitleLangLayerBinding((FrameLayout) rootView, btnBack, mRec, mRecDown, titleTv);
    }
    // The resource name, not the raw int, goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
