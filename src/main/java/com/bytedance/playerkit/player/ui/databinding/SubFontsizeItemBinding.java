/*
 * Binds the sub_fontsize_item layout, a FrameLayout root with an AppCompatImageView selectImg and
 * a UIText tv, to public fields. bind looks up selectImg first and tv second. It returns the
 * binding only when both exist and otherwise throws with the missing id's resource name.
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
import com.dorvidor.base.UIText;

public final class SubFontsizeItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView selectImg;

  @NonNull
  public final UIText tv;

  private SubFontsizeItemBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView selectImg, @NonNull UIText tv) {
    this.rootView = rootView;
    this.selectImg = selectImg;
    this.tv = tv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubFontsizeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubFontsizeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is attached by addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.sub_fontsize_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubFontsizeItemBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.selectImg;
      AppCompatImageView selectImg = ViewBindings.findChildViewById(rootView, id);
      if (selectImg == null) {
        break missingId;
      }

      id = R.id.tv;
      // tv must be a UIText; a view of another class under R.id.tv throws ClassCastException on
      // this assignment.
      UIText tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast.
      return new SubFontsizeItemBinding((FrameLayout) rootView, selectImg, tv);
    }
    // id is the one whose search failed, since every search sets it just before running.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
