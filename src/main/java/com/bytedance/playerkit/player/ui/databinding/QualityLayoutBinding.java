/*
 * Binds the quality_layout layout, a FrameLayout root holding qualityBox, qualityFlow and titleTv,
 * to typed public fields. inflate creates the hierarchy and passes it to bind. bind looks each
 * child up by id in a fixed order. It either builds the binding with all three or throws an
 * exception naming the first id it could not find.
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
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class QualityLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final QMUILinearLayout qualityBox;

  @NonNull
  public final FlowLayout qualityFlow;

  @NonNull
  public final TextView titleTv;

  private QualityLayoutBinding(@NonNull FrameLayout rootView, @NonNull QMUILinearLayout qualityBox,
      @NonNull FlowLayout qualityFlow, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.qualityBox = qualityBox;
    this.qualityFlow = qualityFlow;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QualityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QualityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the view is added at most once, by the addView below; a null
    // parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.quality_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QualityLayoutBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    // Breaking out of this labeled block skips the return and lands on the error path, with id
    // still set to the failed lookup; e.g. with qualityFlow absent, id ends as R.id.qualityFlow
    // and titleTv is never searched.
    missingId: {
      id = R.id.qualityBox;
      QMUILinearLayout qualityBox = ViewBindings.findChildViewById(rootView, id);
      if (qualityBox == null) {
        break missingId;
      }

      id = R.id.qualityFlow;
      FlowLayout qualityFlow = ViewBindings.findChildViewById(rootView, id);
      if (qualityFlow == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new QualityLayoutBinding((FrameLayout) rootView, qualityBox, qualityFlow, titleTv);
    }
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
