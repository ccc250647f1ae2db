/*
 * Gives typed access to the views of the widget_taxwik layout: a grid container, four numbered
 * images, and two matching groups of box, refresh button, progress bar and title image under the
 * ug and zh prefixes. Inflating goes through an inflate overload that passes the new root to bind,
 * and bind can also be called on a root that is already inflated. bind checks the root type first,
 * then looks up each child by ID in a fixed order, and throws on the first one it cannot find. The
 * finished instance holds only final references to those views and no other state.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.sinzar.R;

/**
 * Fields are set once by the private constructor, which only bind calls, so a held instance always
 * has all of its views present.
 */
public final class WidgetTaxwikBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout object as the root, since bind obtains it by casting the root
   * rather than by an ID lookup.
   */
  @NonNull
  public final LinearLayout box;

  @NonNull
  public final LinearLayout gridLayout;

  @NonNull
  public final ImageView img0;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final LinearLayout ugBox;

  @NonNull
  public final ImageView ugBtnRefresh;

  @NonNull
  public final ProgressBar ugProgress;

  @NonNull
  public final ImageView ugTitleImg;

  @NonNull
  public final LinearLayout zhBox;

  @NonNull
  public final ImageView zhBtnRefresh;

  @NonNull
  public final ProgressBar zhProgress;

  @NonNull
  public final ImageView zhTitleImg;

  private WidgetTaxwikBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout box,
      @NonNull LinearLayout gridLayout, @NonNull ImageView img0, @NonNull ImageView img1,
      @NonNull ImageView img2, @NonNull ImageView img3, @NonNull LinearLayout ugBox,
      @NonNull ImageView ugBtnRefresh, @NonNull ProgressBar ugProgress,
      @NonNull ImageView ugTitleImg, @NonNull LinearLayout zhBox, @NonNull ImageView zhBtnRefresh,
      @NonNull ProgressBar zhProgress, @NonNull ImageView zhTitleImg) {
    this.rootView = rootView;
    this.box = box;
    this.gridLayout = gridLayout;
    this.img0 = img0;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.ugBox = ugBox;
    this.ugBtnRefresh = ugBtnRefresh;
    this.ugProgress = ugProgress;
    this.ugTitleImg = ugTitleImg;
    this.zhBox = zhBox;
    this.zhBtnRefresh = zhBtnRefresh;
    this.zhProgress = zhProgress;
    this.zhTitleImg = zhTitleImg;
  }

  /**
   * Returns the top-level LinearLayout that the caller attaches or sets as content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static WidgetTaxwikBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because the parent is then dereferenced to add
   * the view.
   */
  @NonNull
  public static WidgetTaxwikBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attaching off lets the inflater build layout params from the parent
    // and still return the layout's own root, which is added below only on request and then bound.
    View root = inflater.inflate(R.layout.widget_taxwik, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException when the root is not a LinearLayout and NullPointerException when a
   * required child is missing.
   */
  @NonNull
  public static WidgetTaxwikBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the ID that was not
    // found; only a run with every lookup successful reaches the return inside it.
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type fails at once with
      // ClassCastException, before any child is searched for.
      LinearLayout box = (LinearLayout) rootView;

      id = R.id.gridLayout;
      // findChildViewById searches the descendants of the root and gives null when no view has the
      // ID, and that null triggers the break.
      LinearLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      id = R.id.img_0;
      ImageView img0 = ViewBindings.findChildViewById(rootView, id);
      if (img0 == null) {
        break missingId;
      }

      id = R.id.img_1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img_2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img_3;
      ImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.ugBox;
      LinearLayout ugBox = ViewBindings.findChildViewById(rootView, id);
      if (ugBox == null) {
        break missingId;
      }

      id = R.id.ugBtnRefresh;
      ImageView ugBtnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ugBtnRefresh == null) {
        break missingId;
      }

      id = R.id.ugProgress;
      ProgressBar ugProgress = ViewBindings.findChildViewById(rootView, id);
      if (ugProgress == null) {
        break missingId;
      }

      id = R.id.ugTitleImg;
      ImageView ugTitleImg = ViewBindings.findChildViewById(rootView, id);
      if (ugTitleImg == null) {
        break missingId;
      }

      id = R.id.zhBox;
      LinearLayout zhBox = ViewBindings.findChildViewById(rootView, id);
      if (zhBox == null) {
        break missingId;
      }

      id = R.id.zhBtnRefresh;
      ImageView zhBtnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (zhBtnRefresh == null) {
        break missingId;
      }

      id = R.id.zhProgress;
      ProgressBar zhProgress = ViewBindings.findChildViewById(rootView, id);
      if (zhProgress == null) {
        break missingId;
      }

      id = R.id.zhTitleImg;
      ImageView zhTitleImg = ViewBindings.findChildViewById(rootView, id);
      if (zhTitleImg == null) {
        break missingId;
      }

      // The root is passed twice, once cast for the private root field and once as box, so getRoot
      // and box return the same object.
      return new WidgetTaxwikBinding((LinearLayout) rootView, box, gridLayout, img0, img1, img2,
          img3, ugBox, ugBtnRefresh, ugProgress, ugTitleImg, zhBox, zhBtnRefresh, zhProgress,
          zhTitleImg);
    }
    // For example, a layout without img_2 leaves the block with id equal to R.id.img_2, and
    // getResourceName turns it into a qualified name such as com.dorvidor.sinzar:id/img_2 for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
