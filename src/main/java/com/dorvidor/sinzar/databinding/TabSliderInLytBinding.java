/*
 * Binds tab_slider_in_lyt, whose FrameLayout root is also exposed as the frameBox field. bind
 * looks up box and selectBox beneath the root and throws NullPointerException naming whichever is
 * missing first. inflate only creates the tree and calls bind.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.sinzar.R;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;

public final class TabSliderInLytBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout box;

  @NonNull
  public final FrameLayout frameBox;

  @NonNull
  public final QMUIFrameLayout selectBox;

  private TabSliderInLytBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout box,
      @NonNull FrameLayout frameBox, @NonNull QMUIFrameLayout selectBox) {
    this.rootView = rootView;
    this.box = box;
    this.frameBox = frameBox;
    this.selectBox = selectBox;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabSliderInLytBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabSliderInLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_slider_in_lyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabSliderInLytBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.box;
      LinearLayout box = ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
        break missingId;
      }

      // frameBox is the root itself, not a child, so it needs no lookup and no missing-ID check.
      // rootView and frameBox always refer to the same object, and this cast fails with
      // ClassCastException before selectBox is searched if the root is not a FrameLayout.
      FrameLayout frameBox = (FrameLayout) rootView;

      id = R.id.selectBox;
      QMUIFrameLayout selectBox = ViewBindings.findChildViewById(rootView, id);
      if (selectBox == null) {
        break missingId;
      }

      // The constructor receives the same root twice, once as rootView and once as frameBox.
      return new TabSliderInLytBinding((FrameLayout) rootView, box, frameBox, selectBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
