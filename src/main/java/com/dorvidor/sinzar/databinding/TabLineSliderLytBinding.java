/*
 * Binds the tab_line_slider_lyt layout. inflate builds the tree and bind looks up the box and
 * selectView descendants, then wraps them together with the LinearLayout root. box is checked
 * before selectView, so when both are missing only box is named in the thrown exception.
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
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class TabLineSliderLytBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUILinearLayout box;

  @NonNull
  public final QMUIFrameLayout selectView;

  private TabLineSliderLytBinding(@NonNull LinearLayout rootView, @NonNull QMUILinearLayout box,
      @NonNull QMUIFrameLayout selectView) {
    this.rootView = rootView;
    this.box = box;
    this.selectView = selectView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabLineSliderLytBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabLineSliderLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent by hand only when attachToParent is true, and that case needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.tab_line_slider_lyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabLineSliderLytBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.box;
      QMUILinearLayout box = ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
        break missingId;
      }

      id = R.id.selectView;
      QMUIFrameLayout selectView = ViewBindings.findChildViewById(rootView, id);
      if (selectView == null) {
        break missingId;
      }

      // Because the cast comes last, a root that is not a LinearLayout throws ClassCastException
      // only after both lookups have already succeeded.
      return new TabLineSliderLytBinding((LinearLayout) rootView, box, selectView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
