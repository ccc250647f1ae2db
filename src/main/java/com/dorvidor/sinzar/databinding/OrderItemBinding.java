/*
 * Holds typed references to the eleven child views of the order_item layout, whose root is a
 * LinearLayout. Both inflate overloads inflate that layout and hand the root to bind. bind
 * resolves the IDs one at a time in a fixed order and stops at the first one it cannot find, then
 * throws with that ID's resource name. So an instance exists only when every view was found. The
 * text fields use two different UIText classes, as noted on tagTv.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class OrderItemBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout. bind's cast means the layout root must be a
   * LinearLayout or a subclass of it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUILinearLayout bg;

  @NonNull
  public final LinearLayout endTimeBox;

  @NonNull
  public final UIText endTimeTv;

  @NonNull
  public final ImageView img;

  @NonNull
  public final UIText nameTv;

  @NonNull
  public final LinearLayout orderBox;

  @NonNull
  public final UIText orderTv;

  @NonNull
  public final UIText priceTv;

  @NonNull
  public final ImageView stateImg;

  /**
   * This UIText comes from com.dorvidor.ai.view, a different class from the com.dorvidor.base.UIText
   * used by the other text fields, so the two are not interchangeable.
   */
  @NonNull
  public final com.dorvidor.ai.view.UIText tagTv;

  @NonNull
  public final UIText timeTv;

  /**
   * Reached only from bind, after all eleven lookups have succeeded, so no argument is null when
   * it gets here.
   */
  private OrderItemBinding(@NonNull LinearLayout rootView, @NonNull QMUILinearLayout bg,
      @NonNull LinearLayout endTimeBox, @NonNull UIText endTimeTv, @NonNull ImageView img,
      @NonNull UIText nameTv, @NonNull LinearLayout orderBox, @NonNull UIText orderTv,
      @NonNull UIText priceTv, @NonNull ImageView stateImg, @NonNull com.dorvidor.ai.view.UIText tagTv,
      @NonNull UIText timeTv) {
    this.rootView = rootView;
    this.bg = bg;
    this.endTimeBox = endTimeBox;
    this.endTimeTv = endTimeTv;
    this.img = img;
    this.nameTv = nameTv;
    this.orderBox = orderBox;
    this.orderTv = orderTv;
    this.priceTv = priceTv;
    this.stateImg = stateImg;
    this.tagTv = tagTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes cannot be turned into layout params, so the
    // caller that adds the view later decides its params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view, so the same root always reaches bind, and
    // attaching is left to the branch below.
    View root = inflater.inflate(R.layout.order_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderItemBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that the code after the block can report the last ID it
    // tried.
    int id;
    missingId: {
      // Lookups run in this order, so if several views are missing, only the first in this
      // sequence is named in the exception.
      id = R.id.bg;
      QMUILinearLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.endTimeBox;
      LinearLayout endTimeBox = ViewBindings.findChildViewById(rootView, id);
      if (endTimeBox == null) {
        break missingId;
      }

      id = R.id.endTimeTv;
      UIText endTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTv == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.nameTv;
      UIText nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.orderBox;
      LinearLayout orderBox = ViewBindings.findChildViewById(rootView, id);
      if (orderBox == null) {
        break missingId;
      }

      id = R.id.orderTv;
      UIText orderTv = ViewBindings.findChildViewById(rootView, id);
      if (orderTv == null) {
        break missingId;
      }

      id = R.id.priceTv;
      UIText priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.stateImg;
      ImageView stateImg = ViewBindings.findChildViewById(rootView, id);
      if (stateImg == null) {
        break missingId;
      }

      id = R.id.tagTv;
      // The layout must declare tagTv with the com.dorvidor.ai.view.UIText type or this lookup's
      // result cannot be assigned to that type.
      com.dorvidor.ai.view.UIText tagTv = ViewBindings.findChildViewById(rootView, id);
      if (tagTv == null) {
        break missingId;
      }

      id = R.id.timeTv;
      UIText timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // The cast succeeds only if the inflated root is a LinearLayout, and getRoot relies on that
      // type.
      return new OrderItemBinding((LinearLayout) rootView, bg, endTimeBox, endTimeTv, img, nameTv,
          orderBox, orderTv, priceTv, stateImg, tagTv, timeTv);
    }
    // Converts the failing ID into its full resource name, for example one ending in id/priceTv
    // when the price text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the resource name, and it is only reached through
    // one of the breaks above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
