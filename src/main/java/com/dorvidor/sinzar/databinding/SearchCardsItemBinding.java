/*
 * Connects the search_cards_item layout, a QMUILinearLayout root holding a LinearLayout and a
 * UIText, to a binding object. inflate always delegates to bind, which looks up both children in
 * order and throws naming the first absent ID. An instance therefore has both fields set.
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

public final class SearchCardsItemBinding implements ViewBinding {
  /**
   * bind casts the root to QMUILinearLayout, and getRoot returns that type without a cast.
   */
  @NonNull
  private final QMUILinearLayout rootView;

  @NonNull
  public final LinearLayout itemBox;

  @NonNull
  public final UIText nameTv;

  private SearchCardsItemBinding(@NonNull QMUILinearLayout rootView,
      @NonNull LinearLayout itemBox, @NonNull UIText nameTv) {
    this.rootView = rootView;
    this.itemBox = itemBox;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public QMUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchCardsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchCardsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the returned view is this layout's root, which bind expects.
    View root = inflater.inflate(R.layout.search_cards_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchCardsItemBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failing ID survives the break. A missing itemBox is reported
    // even if nameTv exists, because itemBox is checked first.
    int id;
    missingId: {
      id = R.id.itemBox;
      LinearLayout itemBox = ViewBindings.findChildViewById(rootView, id);
      if (itemBox == null) {
        break missingId;
      }

      id = R.id.nameTv;
      UIText nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // Arguments follow the private constructor's order: root, itemBox, then nameTv.
      return new SearchCardsItemBinding((QMUILinearLayout) rootView, itemBox, nameTv);
    }
    // Reached only through a break, with id holding R.id.itemBox or R.id.nameTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
