/*
 * Holds typed references to the views of the home_header_lyt layout: a LinearLayout gengduoBox
 * with its ImageView, a QMUIFrameLayout lineView and a UIText. The holder comes either from
 * inflate, which always passes the new root to bind, or from bind on an existing root. bind finds
 * the four children by id and returns a holder only when all of them are present.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;

public final class HomeHeaderLytBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout gengduoBox;

  public final ImageView gengduoImg;

  public final QMUIFrameLayout lineView;

  public final UIText tv;

  private HomeHeaderLytBinding(LinearLayout rootView, LinearLayout gengduoBox,
      ImageView gengduoImg, QMUIFrameLayout lineView, UIText tv) {
    this.rootView = rootView;
    this.gengduoBox = gengduoBox;
    this.gengduoImg = gengduoImg;
    this.lineView = lineView;
    this.tv = tv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HomeHeaderLytBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeHeaderLytBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params only; when attachToParent is true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.home_header_lyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeHeaderLytBinding bind(View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.gengduoBox;
      // The lookup's result type is inferred from the variable. A view with this id that is not a
      // LinearLayout therefore throws ClassCastException rather than giving null.
      LinearLayout gengduoBox = ViewBindings.findChildViewById(rootView, id);
      if (gengduoBox == null) {
        break missingId;
      }

      id = R.id.gengduoImg;
      ImageView gengduoImg = ViewBindings.findChildViewById(rootView, id);
      if (gengduoImg == null) {
        break missingId;
      }

      id = R.id.lineView;
      QMUIFrameLayout lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.tv;
      UIText tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      return new HomeHeaderLytBinding((LinearLayout) rootView, gengduoBox, gengduoImg, lineView, tv);
    }
    // Reached only by a break, with id holding the first missing view; for example R.id.lineView
    // if gengduoBox and gengduoImg were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
