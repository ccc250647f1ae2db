/*
 * Gives typed access to the views of the order_fragment layout, so callers read final fields
 * instead of looking views up again. Both inflate overloads inflate the layout and pass the root
 * to bind, and bind also accepts a root that was inflated elsewhere. bind looks up eleven child
 * views by ID in a fixed order and builds the binding only when all of them are found. If one is
 * absent, it throws and names the first ID it could not find.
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
import androidx.viewpager2.widget.ViewPager2;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;

public final class OrderFragmentBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot. bind casts the given root to LinearLayout, so a root
   * of any other type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView delImg;

  @NonNull
  public final ImageView leftImg;

  @NonNull
  public final LinearLayout orderBtn;

  @NonNull
  public final ImageView orderImg;

  @NonNull
  public final UIText orderTv;

  @NonNull
  public final ImageView rightImg;

  @NonNull
  public final LinearLayout shopBtn;

  @NonNull
  public final ImageView shopImg;

  @NonNull
  public final UIText shopTv;

  @NonNull
  public final UIText titleTv;

  @NonNull
  public final ViewPager2 viewPage;

  /**
   * Private, so bind is the only way in. bind calls this only after every lookup has succeeded,
   * which is why every field can be marked non-null.
   */
  private OrderFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView delImg,
      @NonNull ImageView leftImg, @NonNull LinearLayout orderBtn, @NonNull ImageView orderImg,
      @NonNull UIText orderTv, @NonNull ImageView rightImg, @NonNull LinearLayout shopBtn,
      @NonNull ImageView shopImg, @NonNull UIText shopTv, @NonNull UIText titleTv,
      @NonNull ViewPager2 viewPage) {
    this.rootView = rootView;
    this.delImg = delImg;
    this.leftImg = leftImg;
    this.orderBtn = orderBtn;
    this.orderImg = orderImg;
    this.orderTv = orderTv;
    this.rightImg = rightImg;
    this.shopBtn = shopBtn;
    this.shopImg = shopImg;
    this.shopTv = shopTv;
    this.titleTv = titleTv;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the layout_
    // attributes on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view. Here the parent only supplies
    // layout params, and attaching is done below when it is asked for.
    View root = inflater.inflate(R.layout.order_fragment, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then the parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup just failed.
    int id;
    missingId: {
      id = R.id.del_img;
      // findChildViewById returns null when no view below rootView has this ID. A view with the ID
      // but of a type other than ImageView fails the implicit cast with ClassCastException.
      ImageView delImg = ViewBindings.findChildViewById(rootView, id);
      if (delImg == null) {
        break missingId;
      }

      id = R.id.left_img;
      ImageView leftImg = ViewBindings.findChildViewById(rootView, id);
      if (leftImg == null) {
        break missingId;
      }

      id = R.id.orderBtn;
      LinearLayout orderBtn = ViewBindings.findChildViewById(rootView, id);
      if (orderBtn == null) {
        break missingId;
      }

      id = R.id.orderImg;
      ImageView orderImg = ViewBindings.findChildViewById(rootView, id);
      if (orderImg == null) {
        break missingId;
      }

      id = R.id.orderTv;
      UIText orderTv = ViewBindings.findChildViewById(rootView, id);
      if (orderTv == null) {
        break missingId;
      }

      id = R.id.right_img;
      ImageView rightImg = ViewBindings.findChildViewById(rootView, id);
      if (rightImg == null) {
        break missingId;
      }

      id = R.id.shopBtn;
      LinearLayout shopBtn = ViewBindings.findChildViewById(rootView, id);
      if (shopBtn == null) {
        break missingId;
      }

      id = R.id.shopImg;
      ImageView shopImg = ViewBindings.findChildViewById(rootView, id);
      if (shopImg == null) {
        break missingId;
      }

      id = R.id.shopTv;
      UIText shopTv = ViewBindings.findChildViewById(rootView, id);
      if (shopTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      UIText titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.viewPage;
      ViewPager2 viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      return new OrderFragmentBinding((LinearLayout) rootView, delImg, leftImg, orderBtn, orderImg,
          orderTv, rightImg, shopBtn, shopImg, shopTv, titleTv, viewPage);
    }
    // getResourceName turns the integer ID into its package:type/entry name. For example, a
    // missing delImg gives a name ending in id/del_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
