/*
 * View binding for the report layout. inflate turns the layout resource into a view tree, and bind
 * then looks up the report box and the title text under that root. If either is absent, bind
 * throws a NullPointerException naming the first missing id. The root is cast to QMUILinearLayout
 * and returned by getRoot.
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

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class DetailReportLytBinding implements ViewBinding {
  @NonNull
  private final QMUILinearLayout rootView;

  @NonNull
  public final LinearLayout reportBox;

  @NonNull
  public final UIText titleTv;

  private DetailReportLytBinding(@NonNull QMUILinearLayout rootView,
      @NonNull LinearLayout reportBox, @NonNull UIText titleTv) {
    this.rootView = rootView;
    this.reportBox = reportBox;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public QMUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailReportLytBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailReportLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view afterwards, so bind receives the
    // layout's own root rather than the parent; passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.detail_report_lyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailReportLytBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that was
    // not found, and the code after the block turns it into a resource name for the error message.
    missingId: {
      id = R.id.reportBox;
      LinearLayout reportBox = ViewBindings.findChildViewById(rootView, id);
      if (reportBox == null) {
        break missingId;
      }

      id = R.id.titleTv;
      UIText titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast throws if the root is not a
      // QMUILinearLayout.
      return new DetailReportLytBinding((QMUILinearLayout) rootView, reportBox, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
