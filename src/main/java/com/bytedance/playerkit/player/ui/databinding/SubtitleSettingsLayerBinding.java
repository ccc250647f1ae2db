/*
 * Binds the subtitle_settings_layer layout, the largest here, with ten child views. These are a
 * back button, three QMUILinearLayout buttons, a QMUILinearLayout named kisimBox, a plain View
 * named langLine, a Switch, and three UIText labels. Both inflate overloads lead to bind, which
 * looks each child up in turn and throws with the resource name of the first one it cannot find.
 * Otherwise it passes all ten to the private constructor, so every public field of a returned
 * binding is non-null.
 */
package com.bytedance.playerkit.player.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bytedance.playerkit.player.ui.R;
import com.dorvidor.base.UIText;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class SubtitleSettingsLayerBinding implements ViewBinding {
  /**
   * Outer FrameLayout, private and returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final QMUILinearLayout btnDown;

  @NonNull
  public final QMUILinearLayout btnOrg;

  @NonNull
  public final QMUILinearLayout btnSettings1;

  @NonNull
  public final UIText downValTv;

  @NonNull
  public final QMUILinearLayout kisimBox;

  /**
   * Typed only as View, so any widget with this id satisfies bind.
   */
  @NonNull
  public final View langLine;

  /**
   * The platform android.widget.Switch; a view under this id whose class is not a Switch would
   * fail the assignment in bind with ClassCastException.
   */
  @NonNull
  public final Switch mSwitch;

  @NonNull
  public final UIText orgValTv;

  @NonNull
  public final UIText titleTv;

  /**
   * Takes the views in the same order bind finds them; only bind calls it.
   */
  private SubtitleSettingsLayerBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull QMUILinearLayout btnDown,
      @NonNull QMUILinearLayout btnOrg, @NonNull QMUILinearLayout btnSettings1,
      @NonNull UIText downValTv, @NonNull QMUILinearLayout kisimBox, @NonNull View langLine,
      @NonNull Switch mSwitch, @NonNull UIText orgValTv, @NonNull UIText titleTv) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDown = btnDown;
    this.btnOrg = btnOrg;
    this.btnSettings1 = btnSettings1;
    this.downValTv = downValTv;
    this.kisimBox = kisimBox;
    this.langLine = langLine;
    this.mSwitch = mSwitch;
    this.orgValTv = orgValTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubtitleSettingsLayerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller places getRoot wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubtitleSettingsLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so that root is always the layer's FrameLayout,
    // not parent.
    View root = inflater.inflate(R.layout.subtitle_settings_layer, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubtitleSettingsLayerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Ten lookups, each followed by a break on null. With kisimBox absent, the five before it
    // succeed and id is left at R.id.kisimBox when control reaches the throw.
    missingId: {
      id = R.id.btnBack;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDown;
      QMUILinearLayout btnDown = ViewBindings.findChildViewById(rootView, id);
      if (btnDown == null) {
        break missingId;
      }

      id = R.id.btnOrg;
      QMUILinearLayout btnOrg = ViewBindings.findChildViewById(rootView, id);
      if (btnOrg == null) {
        break missingId;
      }

      id = R.id.btnSettings1;
      QMUILinearLayout btnSettings1 = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings1 == null) {
        break missingId;
      }

      id = R.id.downValTv;
      UIText downValTv = ViewBindings.findChildViewById(rootView, id);
      if (downValTv == null) {
        break missingId;
      }

      id = R.id.kisimBox;
      QMUILinearLayout kisimBox = ViewBindings.findChildViewById(rootView, id);
      if (kisimBox == null) {
        break missingId;
      }

      id = R.id.langLine;
      // Accepts any View subclass, so this check fails only when the id is absent.
      View langLine = ViewBindings.findChildViewById(rootView, id);
      if (langLine == null) {
        break missingId;
      }

      id = R.id.mSwitch;
      Switch mSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mSwitch == null) {
        break missingId;
      }

      id = R.id.orgValTv;
      UIText orgValTv = ViewBindings.findChildViewById(rootView, id);
      if (orgValTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      UIText titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout, even after all ten lookups
      // succeeded.
      return new SubtitleSettingsLayerBinding((FrameLayout) rootView, btnBack, btnDown, btnOrg,
          btnSettings1, downValTv, kisimBox, langLine, mSwitch, orgValTv, titleTv);
    }
    // getResourceName maps the stored id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
