/*
 * Holds typed references to the root QMUILinearLayout and three child views of the shop_item_lyt
 * layout. inflate creates the view tree and passes it to bind, which resolves buyBtn, img and tv
 * by id in that order. The object is built only when all three are found. Otherwise bind throws
 * naming the first id it could not find.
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
 * A view binding class for the view R.layout.shop_item_lyt.
 * <p>
 * To access the {@link android.view.View} that this class binds to, use the
 * {@link #getRoot()} method.
 * </p>
 */
public final class ShopItemLytBinding implements ViewBinding {
  @NonNull
  private final QMUILinearLayout rootView;

  @NonNull
  public final UIText buyBtn;

  @NonNull
  public final ImageView img;

  @NonNull
  public final UIText tv;

  private ShopItemLytBinding(@NonNull QMUILinearLayout rootView, @NonNull UIText buyBtn,
      @NonNull ImageView img, @NonNull UIText tv) {
    this.rootView = rootView;
    this.buyBtn = buyBtn;
    this.img = img;
    this.tv = tv;
  }

  @Override
  @NonNull
  public QMUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopItemLytBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is built without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopItemLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent's layout params are used while attaching is deferred to addView below. Asking to
    // attach with a null parent fails on that call.
    View root = inflater.inflate(R.layout.shop_item_lyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopItemLytBinding bind(@NonNull View rootView) {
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

      id = R.id.tv;
      UIText tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // Only reached after all three lookups succeed. A root that is not a QMUILinearLayout makes
      // this cast throw.
      return new ShopItemLytBinding((QMUILinearLayout) rootView, buyBtn, img, tv);
    }
    // Example: if buyBtn and img exist but tv does not, id holds R.id.tv and its resource name
    // ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
