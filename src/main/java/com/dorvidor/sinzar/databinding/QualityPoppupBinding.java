/*
 * Binds the quality_poppup layout, which holds five QMUILinearLayout children, to final fields of
 * the same names. inflate creates the tree, bind finds each child by id, and the constructor
 * stores them with the root, which must itself be a QMUILinearLayout. A child that is not found
 * stops bind with a NullPointerException naming that id, so no partial binding is ever returned.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.sinzar.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class QualityPoppupBinding implements ViewBinding {
  @NonNull
  private final QMUILinearLayout rootView;

  /**
   * The fields are ordered by their id strings (1080p, 2k, 480p, 4k, 720p), not by resolution, and
   * bind checks them in the same order.
   */
  @NonNull
  public final QMUILinearLayout btn1080p;

  @NonNull
  public final QMUILinearLayout btn2k;

  @NonNull
  public final QMUILinearLayout btn480p;

  @NonNull
  public final QMUILinearLayout btn4k;

  @NonNull
  public final QMUILinearLayout btn720p;

  private QualityPoppupBinding(@NonNull QMUILinearLayout rootView,
      @NonNull QMUILinearLayout btn1080p, @NonNull QMUILinearLayout btn2k,
      @NonNull QMUILinearLayout btn480p, @NonNull QMUILinearLayout btn4k,
      @NonNull QMUILinearLayout btn720p) {
    this.rootView = rootView;
    this.btn1080p = btn1080p;
    this.btn2k = btn2k;
    this.btn480p = btn480p;
    this.btn4k = btn4k;
    this.btn720p = btn720p;
  }

  @Override
  @NonNull
  public QMUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QualityPoppupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QualityPoppupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.quality_poppup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QualityPoppupBinding bind(@NonNull View rootView) {
    int id;
    // If, say, btn2k is absent, the lookup of btn1080p succeeds, btn2k returns null, the break
    // leaves id equal to R.id.btn2k, and the later checks are skipped.
    missingId: {
      id = R.id.btn1080p;
      QMUILinearLayout btn1080p = ViewBindings.findChildViewById(rootView, id);
      if (btn1080p == null) {
        break missingId;
      }

      id = R.id.btn2k;
      QMUILinearLayout btn2k = ViewBindings.findChildViewById(rootView, id);
      if (btn2k == null) {
        break missingId;
      }

      id = R.id.btn480p;
      QMUILinearLayout btn480p = ViewBindings.findChildViewById(rootView, id);
      if (btn480p == null) {
        break missingId;
      }

      id = R.id.btn4k;
      QMUILinearLayout btn4k = ViewBindings.findChildViewById(rootView, id);
      if (btn4k == null) {
        break missingId;
      }

      id = R.id.btn720p;
      QMUILinearLayout btn720p = ViewBindings.findChildViewById(rootView, id);
      if (btn720p == null) {
        break missingId;
      }

      return new QualityPoppupBinding((QMUILinearLayout) rootView, btn1080p, btn2k, btn480p, btn4k,
          btn720p);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
