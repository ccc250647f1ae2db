/*
 * Holds typed references to the root QMUILinearLayout and three child views of the
 * shop_item_grid_lyt layout. Callers either inflate the layout, which then calls bind, or pass an
 * existing view tree straight to bind. bind looks up each child by id and builds the object only
 * when every lookup succeeds; otherwise it throws naming the missing id.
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
 * A view binding class for the view R.layout.shop_item_grid_lyt.
 * <p>
 * To access the {@link android.view.View} that this class binds to, use the
 * {@link #getRoot()} method.
 * </p>
 */
public final class ShopItemGridLytBinding implements ViewBinding {
  @NonNull
  private final QMUILinearLayout rootView;

  @NonNull
  public final UIText buyBtn;

  @NonNull
  public final ImageView img;

  @NonNull
  public final UIText priceTv;

  private ShopItemGridLytBinding(@NonNull QMUILinearLayout rootView, @NonNull UIText buyBtn,
      @NonNull ImageView img, @NonNull UIText priceTv) {
    this.rootView = rootView;
    this.buyBtn = buyBtn;
    this.img = img;
    this.priceTv = priceTv;
  }

  @Override
  @NonNull
  public QMUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopItemGridLytBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopItemGridLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater use its layout params, while attaching is left to the next
    // step. attachToParent set to true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.shop_item_grid_lyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopItemGridLytBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.buyBtn;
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

      // Reached only when all three lookups succeed. The cast throws ClassCastException if the
      // root is not a QMUILinearLayout.
      return new ShopItemGridLytBinding((QMUILinearLayout) rootView, buyBtn, img, priceTv);
    }
    // Example: if buyBtn is found but img is not, id still holds R.id.img here, so its resource
    // name goes into the message and priceTv is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
