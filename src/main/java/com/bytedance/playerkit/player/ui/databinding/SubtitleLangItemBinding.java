/*
 * Binds the subtitle_lang_item layout: a UIText label, edit and menu image buttons, and a
 * QMUILinearLayout named btnOrg. Unlike the layer bindings, it has no back button or title. The
 * three-argument inflate with attachToParent false leaves attaching to the caller. bind checks all
 * four children before building the object.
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
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class SubtitleLangItemBinding implements ViewBinding {
  /**
   * The item's top FrameLayout, returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView btnEdit;

  @NonNull
  public final AppCompatImageView btnMenu;

  /**
   * Looked up as QMUILinearLayout; the assignment in bind fails with ClassCastException if the
   * view with this id is of another type.
   */
  @NonNull
  public final QMUILinearLayout btnOrg;

  @NonNull
  public final UIText tv;

  private SubtitleLangItemBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView btnEdit, @NonNull AppCompatImageView btnMenu,
      @NonNull QMUILinearLayout btnOrg, @NonNull UIText tv) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.btnMenu = btnMenu;
    this.btnOrg = btnOrg;
    this.tv = tv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubtitleLangItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubtitleLangItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; the returned root is the item itself, ready for the
    // caller or the line below to attach.
    View root = inflater.inflate(R.layout.subtitle_lang_item, parent, false);
    // Attaching here needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubtitleLangItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first null lookup exits this block with id naming that view; later views are not
    // searched.
    missingId: {
      id = R.id.btnEdit;
      AppCompatImageView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btnMenu;
      AppCompatImageView btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.btnOrg;
      QMUILinearLayout btnOrg = ViewBindings.findChildViewById(rootView, id);
      if (btnOrg == null) {
        break missingId;
      }

      id = R.id.tv;
      UIText tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout for this cast to succeed.
      return new SubtitleLangItemBinding((FrameLayout) rootView, btnEdit, btnMenu, btnOrg, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
