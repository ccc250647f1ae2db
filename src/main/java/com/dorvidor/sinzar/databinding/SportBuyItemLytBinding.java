/*
 * Binds the sport_buy_item_lyt layout, a QMUILinearLayout root containing an ImageView found by
 * checkImg and a UIText found by tv. bind checks checkImg first, then tv, and builds the binding
 * only if both exist. Otherwise it throws with the first missing id's resource name.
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

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class SportBuyItemLytBinding implements ViewBinding {
  @NonNull
  private final QMUILinearLayout rootView;

  @NonNull
  public final ImageView checkImg;

  @NonNull
  public final UIText tv;

  private SportBuyItemLytBinding(@NonNull QMUILinearLayout rootView, @NonNull ImageView checkImg,
      @NonNull UIText tv) {
    this.rootView = rootView;
    this.checkImg = checkImg;
    this.tv = tv;
  }

  @Override
  @NonNull
  public QMUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportBuyItemLytBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportBuyItemLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is its own root. It is added to
    // parent afterwards only when attachToParent is true, which then requires a non-null parent or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.sport_buy_item_lyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportBuyItemLytBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.checkImg;
      ImageView checkImg = ViewBindings.findChildViewById(rootView, id);
      if (checkImg == null) {
        break missingId;
      }

      id = R.id.tv;
      UIText tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // Succeeds only if the layout's root element is a QMUILinearLayout; any other root type
      // throws ClassCastException here, after both lookups have already passed.
      return new SportBuyItemLytBinding((QMUILinearLayout) rootView, checkImg, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
