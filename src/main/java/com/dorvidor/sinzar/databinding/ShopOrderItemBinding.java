/*
 * Holds typed references to a FrameLayout root and seventeen child views of the shop_order_item
 * layout. The children are mostly UIText labels and buttons, plus two QMUILinearLayout containers,
 * a plain LinearLayout, a QMUIRadiusImageView and an ImageView. inflate creates the view tree and
 * passes it to bind, or bind can take a tree inflated elsewhere. bind resolves each child by id in
 * a fixed order and constructs the object only when all seventeen are found. Otherwise it throws
 * naming the first missing id, so later children are not checked.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * A view binding class for the view R.layout.shop_order_item.
 * <p>
 * To access the {@link android.view.View} that this class binds to, use the
 * {@link #getRoot()} method.
 * </p>
 */
public final class ShopOrderItemBinding implements ViewBinding {
  /**
   * Unlike the item layouts bound with a QMUILinearLayout root, this layout's root is a
   * FrameLayout, and bind casts to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final UIText buyBtn;

  @NonNull
  public final UIText contextTv;

  @NonNull
  public final UIText countTv;

  @NonNull
  public final QMUILinearLayout dataBox;

  @NonNull
  public final QMUIRadiusImageView img;

  @NonNull
  public final UIText kefuBtn;

  @NonNull
  public final UIText nameTv;

  @NonNull
  public final LinearLayout okBox;

  @NonNull
  public final UIText okDesTv;

  @NonNull
  public final UIText priceTv;

  @NonNull
  public final UIText quxiaoBtn;

  @NonNull
  public final ImageView selectImg;

  @NonNull
  public final UIText statusTv;

  @NonNull
  public final UIText storeTv;

  @NonNull
  public final QMUILinearLayout transBox;

  @NonNull
  public final UIText tryBuyBtn;

  @NonNull
  public final UIText updateTv;

  /**
   * Only bind calls this, after each argument has been checked for null, so every public field is
   * non-null once an instance exists.
   */
  private ShopOrderItemBinding(@NonNull FrameLayout rootView, @NonNull UIText buyBtn,
      @NonNull UIText contextTv, @NonNull UIText countTv, @NonNull QMUILinearLayout dataBox,
      @NonNull QMUIRadiusImageView img, @NonNull UIText kefuBtn, @NonNull UIText nameTv,
      @NonNull LinearLayout okBox, @NonNull UIText okDesTv, @NonNull UIText priceTv,
      @NonNull UIText quxiaoBtn, @NonNull ImageView selectImg, @NonNull UIText statusTv,
      @NonNull UIText storeTv, @NonNull QMUILinearLayout transBox, @NonNull UIText tryBuyBtn,
      @NonNull UIText updateTv) {
    this.rootView = rootView;
    this.buyBtn = buyBtn;
    this.contextTv = contextTv;
    this.countTv = countTv;
    this.dataBox = dataBox;
    this.img = img;
    this.kefuBtn = kefuBtn;
    this.nameTv = nameTv;
    this.okBox = okBox;
    this.okDesTv = okDesTv;
    this.priceTv = priceTv;
    this.quxiaoBtn = quxiaoBtn;
    this.selectImg = selectImg;
    this.statusTv = statusTv;
    this.storeTv = storeTv;
    this.transBox = transBox;
    this.tryBuyBtn = tryBuyBtn;
    this.updateTv = updateTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is created without parent layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params here; attaching is done by addView below.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.shop_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopOrderItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so when a lookup returns null, id names
      // exactly the view that was not found.
      id = R.id.buyBtn;
      UIText buyBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyBtn == null) {
        break missingId;
      }

      id = R.id.contextTv;
      UIText contextTv = ViewBindings.findChildViewById(rootView, id);
      if (contextTv == null) {
        break missingId;
      }

      id = R.id.countTv;
      UIText countTv = ViewBindings.findChildViewById(rootView, id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.dataBox;
      QMUILinearLayout dataBox = ViewBindings.findChildViewById(rootView, id);
      if (dataBox == null) {
        break missingId;
      }

      id = R.id.img;
      // findChildViewById is generic. A view with this id that is not a QMUIRadiusImageView fails
      // with ClassCastException on assignment, before the null check.
      QMUIRadiusImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.kefuBtn;
      UIText kefuBtn = ViewBindings.findChildViewById(rootView, id);
      if (kefuBtn == null) {
        break missingId;
      }

      id = R.id.nameTv;
      UIText nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.okBox;
      LinearLayout okBox = ViewBindings.findChildViewById(rootView, id);
      if (okBox == null) {
        break missingId;
      }

      id = R.id.okDesTv;
      UIText okDesTv = ViewBindings.findChildViewById(rootView, id);
      if (okDesTv == null) {
        break missingId;
      }

      id = R.id.priceTv;
      UIText priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.quxiaoBtn;
      UIText quxiaoBtn = ViewBindings.findChildViewById(rootView, id);
      if (quxiaoBtn == null) {
        break missingId;
      }

      id = R.id.selectImg;
      ImageView selectImg = ViewBindings.findChildViewById(rootView, id);
      if (selectImg == null) {
        break missingId;
      }

      id = R.id.statusTv;
      UIText statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.storeTv;
      UIText storeTv = ViewBindings.findChildViewById(rootView, id);
      if (storeTv == null) {
        break missingId;
      }

      id = R.id.transBox;
      QMUILinearLayout transBox = ViewBindings.findChildViewById(rootView, id);
      if (transBox == null) {
        break missingId;
      }

      id = R.id.tryBuyBtn;
      UIText tryBuyBtn = ViewBindings.findChildViewById(rootView, id);
      if (tryBuyBtn == null) {
        break missingId;
      }

      id = R.id.updateTv;
      UIText updateTv = ViewBindings.findChildViewById(rootView, id);
      if (updateTv == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed. The cast requires the root itself to be
      // a FrameLayout.
      return new ShopOrderItemBinding((FrameLayout) rootView, buyBtn, contextTv, countTv, dataBox,
          img, kefuBtn, nameTv, okBox, okDesTv, priceTv, quxiaoBtn, selectImg, statusTv, storeTv,
          transBox, tryBuyBtn, updateTv);
    }
    // Example: if every view up to okBox is found but okDesTv is missing, id holds R.id.okDesTv,
    // its resource name goes into the message, and priceTv through updateTv are never searched
    // for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
