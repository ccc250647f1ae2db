/*
 * Binds the quality_settings_dialog layout to five QMUIFrameLayout buttons and a closeImg, under a
 * QMUILinearLayout root. inflate creates the views and delegates to bind, which looks up the six
 * children in the order of its checks and constructs the binding only once all are found;
 * otherwise it throws, naming the first id that was not found. All fields are final and set only
 * by the private constructor.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.sinzar.R;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class QualitySettingsDialogBinding implements ViewBinding {
  @NonNull
  private final QMUILinearLayout rootView;

  /**
   * The button fields come from underscore ids such as btn_1080 and btn_2K; each field name drops
   * the underscore and keeps the letter case.
   */
  @NonNull
  public final QMUIFrameLayout btn1080;

  @NonNull
  public final QMUIFrameLayout btn2K;

  @NonNull
  public final QMUIFrameLayout btn480;

  @NonNull
  public final QMUIFrameLayout btn4K;

  @NonNull
  public final QMUIFrameLayout btn720;

  @NonNull
  public final ImageView closeImg;

  private QualitySettingsDialogBinding(@NonNull QMUILinearLayout rootView,
      @NonNull QMUIFrameLayout btn1080, @NonNull QMUIFrameLayout btn2K,
      @NonNull QMUIFrameLayout btn480, @NonNull QMUIFrameLayout btn4K,
      @NonNull QMUIFrameLayout btn720, @NonNull ImageView closeImg) {
    this.rootView = rootView;
    this.btn1080 = btn1080;
    this.btn2K = btn2K;
    this.btn480 = btn480;
    this.btn4K = btn4K;
    this.btn720 = btn720;
    this.closeImg = closeImg;
  }

  @Override
  @NonNull
  public QMUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QualitySettingsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QualitySettingsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attach is false; addView below attaches only when
    // attachToParent is true, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.quality_settings_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QualitySettingsDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup so that, after a break, it names the child that was
      // not found.
      id = R.id.btn_1080;
      QMUIFrameLayout btn1080 = ViewBindings.findChildViewById(rootView, id);
      if (btn1080 == null) {
        break missingId;
      }

      id = R.id.btn_2K;
      QMUIFrameLayout btn2K = ViewBindings.findChildViewById(rootView, id);
      if (btn2K == null) {
        break missingId;
      }

      id = R.id.btn_480;
      QMUIFrameLayout btn480 = ViewBindings.findChildViewById(rootView, id);
      if (btn480 == null) {
        break missingId;
      }

      id = R.id.btn_4K;
      QMUIFrameLayout btn4K = ViewBindings.findChildViewById(rootView, id);
      if (btn4K == null) {
        break missingId;
      }

      id = R.id.btn_720;
      QMUIFrameLayout btn720 = ViewBindings.findChildViewById(rootView, id);
      if (btn720 == null) {
        break missingId;
      }

      id = R.id.closeImg;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root of the layout is not a
      // QMUILinearLayout, even when all six children are present.
      return new QualitySettingsDialogBinding((QMUILinearLayout) rootView, btn1080, btn2K, btn480,
          btn4K, btn720, closeImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
