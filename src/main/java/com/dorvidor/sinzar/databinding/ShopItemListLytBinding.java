/*
 * Holds typed references to the root QMUILinearLayout and five child views of the
 * shop_item_list_lyt layout. inflate builds the view tree and then calls bind, or bind can be
 * called on a tree inflated elsewhere. bind looks up the children by id in a fixed order and
 * constructs the object only when all five are present. Otherwise it throws a NullPointerException
 * carrying the resource name of the first absent id.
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

/**
 * A view binding class for the view R.layout.shop_item_list_lyt.
 * <p>
 * To access the {@link android.view.View} that this class binds to, use the
 * {@link #getRoot()} method.
 * </p>
 */
public final class ShopItemListLytBinding implements ViewBinding {
  @NonNull
  private final QMUILinearLayout rootView;

  @NonNull
  public final UIText buyBtn;

  @NonNull
  public final ImageView img;

  @NonNull
  public final UIText priceTv;

  @NonNull
  public final UIText titleTv;

  @NonNull
  public final UIText tv;

  private ShopItemListLytBinding(@NonNull QMUILinearLayout rootView, @NonNull UIText buyBtn,
      @NonNull ImageView img, @NonNull UIText priceTv, @NonNull UIText titleTv, @NonNull UIText tv) {
    this.rootView = rootView;
    this.buyBtn = buyBtn;
    this.img = img;
    this.priceTv = priceTv;
    this.titleTv = titleTv;
    this.tv = tv;
  }

  @Override
  @NonNull
  public QMUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopItemListLytBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopItemListLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so its layout params apply; attachment happens below through
    // addView. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.shop_item_list_lyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopItemListLytBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.buyBtn;
      // A view with this id but a type other than UIText fails with ClassCastException on
      // assignment, not with the missing-view error.
      UIText buyBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyBtn == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.priceTv;
      UIText priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      UIText titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv;
      UIText tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // Reached only when every lookup succeeds. The root must itself be a QMUILinearLayout, or
      // this cast throws.
      return new ShopItemListLytBinding((QMUILinearLayout) rootView, buyBtn, img, priceTv, titleTv,
          tv);
    }
    // Example: with buyBtn, img and priceTv present but titleTv absent, id holds R.id.titleTv here
    // and tv is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
