/*
 * Binds a FrameLayout-rooted dialog list layout and exposes its LinearLayout kisimBox and TextView
 * titleTv. inflate builds the tree and hands the root to bind, which finds both views by id or
 * throws.
 */
package com.bytedance.playerkit.player.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bytedance.playerkit.player.ui.R;

public final class KisimDialogListLayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout kisimBox;

  @NonNull
  public final TextView titleTv;

  private KisimDialogListLayerBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout kisimBox,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.kisimBox = kisimBox;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KisimDialogListLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KisimDialogListLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the control binding, attachToRoot stays false so the returned view is the layout root;
    // attaching to parent, which must then be non-null, is done afterwards by hand.
    View root = inflater.inflate(R.layout.kisim_dialog_list_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KisimDialogListLayerBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.kisimBox;
      LinearLayout kisimBox = ViewBindings.findChildViewById(rootView, id);
      if (kisimBox == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when both views were found; the FrameLayout cast throws ClassCastException if
      // the root is of any other type.
      return new KisimDialogListLayerBinding((FrameLayout) rootView, kisimBox, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
