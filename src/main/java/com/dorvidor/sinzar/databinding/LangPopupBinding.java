/*
 * Gives typed access to the two buttons of R.layout.lang_popup, whose root must be a
 * QMUILinearLayout. The inflate overloads hand the inflated root to bind. bind finds ugBtn, then
 * zhBtn, and stops at the first one that is absent.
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

public final class LangPopupBinding implements ViewBinding {
  @NonNull
  private final QMUILinearLayout rootView;

  @NonNull
  public final QMUILinearLayout ugBtn;

  @NonNull
  public final QMUILinearLayout zhBtn;

  private LangPopupBinding(@NonNull QMUILinearLayout rootView, @NonNull QMUILinearLayout ugBtn,
      @NonNull QMUILinearLayout zhBtn) {
    this.rootView = rootView;
    this.ugBtn = ugBtn;
    this.zhBtn = zhBtn;
  }

  @Override
  @NonNull
  public QMUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LangPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LangPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false, and the root is added to the parent only when attachToParent is
    // true; attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.lang_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LangPopupBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its id below.
    int id;
    missingId: {
      // The id is assigned before the lookup, so the error path below reports ugBtn if it is the
      // one missing.
      id = R.id.ugBtn;
      QMUILinearLayout ugBtn = ViewBindings.findChildViewById(rootView, id);
      if (ugBtn == null) {
        break missingId;
      }

      id = R.id.zhBtn;
      QMUILinearLayout zhBtn = ViewBindings.findChildViewById(rootView, id);
      if (zhBtn == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a QMUILinearLayout, even
      // when both buttons were found.
      return new LangPopupBinding((QMUILinearLayout) rootView, ugBtn, zhBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
