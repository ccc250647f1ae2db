/*
 * Wraps the tab_slider_lyt layout, whose only bound view, bigBox, is the QMUILinearLayout root
 * itself, so bind does no child lookups and cannot report a missing ID.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvidor.sinzar.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class TabSliderLytBinding implements ViewBinding {
  @NonNull
  private final QMUILinearLayout rootView;

  @NonNull
  public final QMUILinearLayout bigBox;

  private TabSliderLytBinding(@NonNull QMUILinearLayout rootView,
      @NonNull QMUILinearLayout bigBox) {
    this.rootView = rootView;
    this.bigBox = bigBox;
  }

  @Override
  @NonNull
  public QMUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabSliderLytBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabSliderLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_slider_lyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabSliderLytBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would yield a binding with
    // null fields despite @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    QMUILinearLayout bigBox = (QMUILinearLayout) rootView;

    // getRoot and bigBox return the same view.
    return new TabSliderLytBinding((QMUILinearLayout) rootView, bigBox);
  }
}
