/*
 * Holds the quality dialog layout's root and its two required children, qualityBox and
 * qualityFlow. inflate always inflates R.layout.dlna_quality_dialog detached, adds it to the
 * parent only when asked, and passes the root to bind. bind checks qualityBox first and
 * qualityFlow second, and throws on the first id not found.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.sinzar.R;
import com.nex3z.flowlayout.FlowLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class DlnaQualityDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUILinearLayout qualityBox;

  @NonNull
  public final FlowLayout qualityFlow;

  /**
   * The constructor is private, so instances exist only after bind has confirmed that both
   * children are present.
   */
  private DlnaQualityDialogBinding(@NonNull LinearLayout rootView,
      @NonNull QMUILinearLayout qualityBox, @NonNull FlowLayout qualityFlow) {
    this.rootView = rootView;
    this.qualityBox = qualityBox;
    this.qualityFlow = qualityFlow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlnaQualityDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlnaQualityDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. The parent only supplies layout params unless addView runs
    // below, and attachToParent true with a null parent fails there with NullPointerException.
    View root = inflater.inflate(R.layout.dlna_quality_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlnaQualityDialogBinding bind(@NonNull View rootView) {
    int id;
    // Because id is updated before each lookup, a break leaves it set to the missing view's id.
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

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DlnaQualityDialogBinding((LinearLayout) rootView, qualityBox, qualityFlow);
    }
    // The resource name turns the numeric id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
