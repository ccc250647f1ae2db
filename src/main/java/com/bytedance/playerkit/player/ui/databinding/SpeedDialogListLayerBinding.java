/*
 * Binds the speed_dialog_list_layer layout, a FrameLayout root containing a title TextView and a
 * FlowLayout, to public fields. inflate builds the hierarchy and calls bind, which finds
 * speedDialogtitleTv and then speedFlow. bind either returns a binding holding both or throws with
 * the name of the first id not found.
 */
package com.bytedance.playerkit.player.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bytedance.playerkit.player.ui.R;
import com.nex3z.flowlayout.FlowLayout;

public final class SpeedDialogListLayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView speedDialogtitleTv;

  @NonNull
  public final FlowLayout speedFlow;

  private SpeedDialogListLayerBinding(@NonNull FrameLayout rootView,
      @NonNull TextView speedDialogtitleTv, @NonNull FlowLayout speedFlow) {
    this.rootView = rootView;
    this.speedDialogtitleTv = speedDialogtitleTv;
    this.speedFlow = speedFlow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeedDialogListLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeedDialogListLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching even when a parent is given; the addView below
    // attaches it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.speed_dialog_list_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeedDialogListLayerBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    // A break here skips the return, and id keeps the value of the failed search; so a missing
    // speedFlow reports R.id.speedFlow after the title was found.
    missingId: {
      id = R.id.speedDialogtitleTv;
      TextView speedDialogtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (speedDialogtitleTv == null) {
        break missingId;
      }

      id = R.id.speedFlow;
      FlowLayout speedFlow = ViewBindings.findChildViewById(rootView, id);
      if (speedFlow == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout; any other root type throws ClassCastException.
      return new SpeedDialogListLayerBinding((FrameLayout) rootView, speedDialogtitleTv, speedFlow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
