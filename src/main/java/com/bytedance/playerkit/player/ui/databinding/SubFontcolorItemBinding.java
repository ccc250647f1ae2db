/*
 * Binds the sub_fontcolor_item layout, a FrameLayout root holding a QMUIFrameLayout bg and an
 * AppCompatImageView img, to public fields. inflate hands the new hierarchy to bind, which finds
 * bg and then img and throws, naming the first absent id.
 */
package com.bytedance.playerkit.player.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bytedance.playerkit.player.ui.R;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;

public final class SubFontcolorItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final QMUIFrameLayout bg;

  @NonNull
  public final AppCompatImageView img;

  private SubFontcolorItemBinding(@NonNull FrameLayout rootView, @NonNull QMUIFrameLayout bg,
      @NonNull AppCompatImageView img) {
    this.rootView = rootView;
    this.bg = bg;
    this.img = img;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubFontcolorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubFontcolorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below by addView, not by the inflater, so the parent here only supplies
    // layout params.
    View root = inflater.inflate(R.layout.sub_fontcolor_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubFontcolorItemBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    // Each search first stores its id, and breaking out leaves that id for the error path; e.g. bg
    // present and img absent gives a message naming img.
    missingId: {
      id = R.id.bg;
      // The found view is cast to the declared type on assignment, so a view of another class
      // under this id throws ClassCastException.
      QMUIFrameLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.img;
      AppCompatImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      return new SubFontcolorItemBinding((FrameLayout) rootView, bg, img);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
