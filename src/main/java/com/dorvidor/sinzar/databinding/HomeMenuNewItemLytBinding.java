/*
 * Holds typed references to the views of the home_menu_new_item_lyt layout, whose root is a
 * FrameLayout: a QMUIFrameLayout countBox with its UIText countTv, a second UIText and a
 * UiAnimBtn. inflate creates the layout and always passes its root to bind. bind takes the root as
 * box, finds the four children by id, and throws NullPointerException for the first one missing.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.view.UiAnimBtn;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;

public final class HomeMenuNewItemLytBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout box;

  public final QMUIFrameLayout countBox;

  public final UIText countTv;

  public final UIText tv;

  public final UiAnimBtn uiBtn;

  private HomeMenuNewItemLytBinding(FrameLayout rootView, FrameLayout box,
      QMUIFrameLayout countBox, UIText countTv, UIText tv, UiAnimBtn uiBtn) {
    this.rootView = rootView;
    this.box = box;
    this.countBox = countBox;
    this.countTv = countTv;
    this.tv = tv;
    this.uiBtn = uiBtn;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static HomeMenuNewItemLytBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeMenuNewItemLytBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent gives layout params only; with attachToParent true, addView needs a non-null parent.
    View root = inflater.inflate(R.layout.home_menu_new_item_lyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeMenuNewItemLytBinding bind(View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The root is a FrameLayout here, unlike the LinearLayout roots of the other item layouts; a
      // different root type throws ClassCastException.
      FrameLayout box = (FrameLayout) rootView;

      id = R.id.countBox;
      QMUIFrameLayout countBox = ViewBindings.findChildViewById(rootView, id);
      if (countBox == null) {
        break missingId;
      }

      id = R.id.countTv;
      UIText countTv = ViewBindings.findChildViewById(rootView, id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.tv;
      UIText tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // uiBtn is checked last, so the message names it only when countBox, countTv and tv were all
      // found.
      id = R.id.uiBtn;
      UiAnimBtn uiBtn = ViewBindings.findChildViewById(rootView, id);
      if (uiBtn == null) {
        break missingId;
      }

      return new HomeMenuNewItemLytBinding((FrameLayout) rootView, box, countBox, countTv, tv,
          uiBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
