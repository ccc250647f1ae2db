/*
 * Binds the order_menu_lyt layout, whose root is a QMUILinearLayout holding three groups: large,
 * list and normal. Each group has a LinearLayout plus a select image and a view image. The inflate
 * overloads inflate the layout and delegate to bind. bind finds the nine children in a fixed order
 * and throws with the name of the first missing ID, so a binding is only returned when all nine
 * exist.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.sinzar.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class OrderMenuLytBinding implements ViewBinding {
  /**
   * Typed as QMUILinearLayout so that getRoot gives callers the QMUI container without a cast.
   * bind's cast therefore requires the layout root to be that class.
   */
  @NonNull
  private final QMUILinearLayout rootView;

  @NonNull
  public final LinearLayout large;

  @NonNull
  public final AppCompatImageView largeSelectImg;

  @NonNull
  public final AppCompatImageView largeViewImg;

  @NonNull
  public final LinearLayout list;

  @NonNull
  public final AppCompatImageView listSelectImg;

  @NonNull
  public final AppCompatImageView listViewImg;

  @NonNull
  public final LinearLayout normal;

  @NonNull
  public final AppCompatImageView normalSelectImg;

  @NonNull
  public final AppCompatImageView normalViewImg;

  /**
   * Only bind calls this, once all nine views have been found, which is what keeps every public
   * field non-null.
   */
  private OrderMenuLytBinding(@NonNull QMUILinearLayout rootView, @NonNull LinearLayout large,
      @NonNull AppCompatImageView largeSelectImg, @NonNull AppCompatImageView largeViewImg,
      @NonNull LinearLayout list, @NonNull AppCompatImageView listSelectImg,
      @NonNull AppCompatImageView listViewImg, @NonNull LinearLayout normal,
      @NonNull AppCompatImageView normalSelectImg, @NonNull AppCompatImageView normalViewImg) {
    this.rootView = rootView;
    this.large = large;
    this.largeSelectImg = largeSelectImg;
    this.largeViewImg = largeViewImg;
    this.list = list;
    this.listSelectImg = listSelectImg;
    this.listViewImg = listViewImg;
    this.normal = normal;
    this.normalSelectImg = normalSelectImg;
    this.normalViewImg = normalViewImg;
  }

  @Override
  @NonNull
  public QMUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderMenuLytBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root element's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderMenuLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be generated, and false defers attaching to
    // the check below.
    View root = inflater.inflate(R.layout.order_menu_lyt, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderMenuLytBinding bind(@NonNull View rootView) {
    // Outlives the labeled block and names the failed lookup after a break.
    int id;
    missingId: {
      // The first lookup. Order decides which ID gets reported when more than one view is missing.
      id = R.id.large;
      LinearLayout large = ViewBindings.findChildViewById(rootView, id);
      if (large == null) {
        break missingId;
      }

      id = R.id.large_select_img;
      // Assigned as AppCompatImageView, so the layout must declare this ID with that class or a
      // subclass, or the implicit cast throws.
      AppCompatImageView largeSelectImg = ViewBindings.findChildViewById(rootView, id);
      if (largeSelectImg == null) {
        break missingId;
      }

      id = R.id.large_view_img;
      AppCompatImageView largeViewImg = ViewBindings.findChildViewById(rootView, id);
      if (largeViewImg == null) {
        break missingId;
      }

      id = R.id.list;
      LinearLayout list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.list_select_img;
      AppCompatImageView listSelectImg = ViewBindings.findChildViewById(rootView, id);
      if (listSelectImg == null) {
        break missingId;
      }

      id = R.id.list_view_img;
      AppCompatImageView listViewImg = ViewBindings.findChildViewById(rootView, id);
      if (listViewImg == null) {
        break missingId;
      }

      id = R.id.normal;
      LinearLayout normal = ViewBindings.findChildViewById(rootView, id);
      if (normal == null) {
        break missingId;
      }

      id = R.id.normal_select_img;
      AppCompatImageView normalSelectImg = ViewBindings.findChildViewById(rootView, id);
      if (normalSelectImg == null) {
        break missingId;
      }

      id = R.id.normal_view_img;
      AppCompatImageView normalViewImg = ViewBindings.findChildViewById(rootView, id);
      if (normalViewImg == null) {
        break missingId;
      }

      // The root cast must match getRoot's declared QMUILinearLayout type.
      return new OrderMenuLytBinding((QMUILinearLayout) rootView, large, largeSelectImg,
          largeViewImg, list, listSelectImg, listViewImg, normal, normalSelectImg, normalViewImg);
    }
    // Builds the readable resource name for the ID held at the break, for example one ending in
    // id/list_view_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
