/*
 * Gives typed access to the views of the widget_kino layout, so callers reach them without
 * repeated lookups. A caller either inflates the layout through an inflate overload, which hands
 * the new root to bind, or calls bind directly on a root that is already inflated. bind looks up
 * the required children by ID in a fixed order and creates the instance only when all of them are
 * present; otherwise it throws an exception naming the first missing ID. An instance keeps nothing
 * but these final view references, so it can be rebuilt from the same root at any time.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.sinzar.R;

/**
 * Every field is assigned once in the private constructor, so a held instance keeps referring to
 * the views found by the bind call that created it.
 */
public final class WidgetKinoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bottomImg0;

  @NonNull
  public final ImageView bottomImg1;

  @NonNull
  public final ImageView bottomImg2;

  /**
   * Refers to the same LinearLayout object as the root, because bind gets it by casting the root
   * view, not by an ID lookup.
   */
  @NonNull
  public final LinearLayout box;

  @NonNull
  public final LinearLayout gridLayout;

  @NonNull
  public final ImageView topImg0;

  @NonNull
  public final ImageView topImg1;

  @NonNull
  public final ImageView topImg2;

  @NonNull
  public final TextView tv;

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

  private WidgetKinoBinding(@NonNull LinearLayout rootView, @NonNull ImageView bottomImg0,
      @NonNull ImageView bottomImg1, @NonNull ImageView bottomImg2, @NonNull LinearLayout box,
      @NonNull LinearLayout gridLayout, @NonNull ImageView topImg0, @NonNull ImageView topImg1,
      @NonNull ImageView topImg2, @NonNull TextView tv, @NonNull LinearLayout ugBox,
      @NonNull ImageView ugBtnRefresh, @NonNull ProgressBar ugProgress,
      @NonNull ImageView ugTitleImg, @NonNull LinearLayout zhBox, @NonNull ImageView zhBtnRefresh,
      @NonNull ProgressBar zhProgress, @NonNull ImageView zhTitleImg) {
    this.rootView = rootView;
    this.bottomImg0 = bottomImg0;
    this.bottomImg1 = bottomImg1;
    this.bottomImg2 = bottomImg2;
    this.box = box;
    this.gridLayout = gridLayout;
    this.topImg0 = topImg0;
    this.topImg1 = topImg1;
    this.topImg2 = topImg2;
    this.tv = tv;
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
   * Returns the top-level LinearLayout, which is the view a caller attaches or sets as content;
   * the public fields are its descendants, except box, which is the root itself.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the inflated root gets no
   * layout params from a parent.
   */
  @NonNull
  public static WidgetKinoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent may be true only with a non-null parent, because the parent is then
   * dereferenced to add the view.
   */
  @NonNull
  public static WidgetKinoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attaching stays false, so LayoutInflater builds layout params
    // from the parent and still returns the layout's own root; adding happens separately below, so
    // bind always receives that root.
    View root = inflater.inflate(R.layout.widget_kino, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException when a required child is absent, and ClassCastException when the
   * root is not a LinearLayout.
   */
  @NonNull
  public static WidgetKinoBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // holds the ID that was not found; the return inside the block runs only when every lookup
    // succeeds.
    missingId: {
      id = R.id.bottom_img_0;
      // findChildViewById searches the descendants of the root for the ID and returns null when
      // none matches, and that null triggers the break.
      ImageView bottomImg0 = ViewBindings.findChildViewById(rootView, id);
      if (bottomImg0 == null) {
        break missingId;
      }

      id = R.id.bottom_img_1;
      ImageView bottomImg1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomImg1 == null) {
        break missingId;
      }

      id = R.id.bottom_img_2;
      ImageView bottomImg2 = ViewBindings.findChildViewById(rootView, id);
      if (bottomImg2 == null) {
        break missingId;
      }

      // Cast after the three bottom images are found, so a wrong root type surfaces here as
      // ClassCastException, not as the missing-view message.
      LinearLayout box = (LinearLayout) rootView;

      id = R.id.gridLayout;
      LinearLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      id = R.id.top_img_0;
      ImageView topImg0 = ViewBindings.findChildViewById(rootView, id);
      if (topImg0 == null) {
        break missingId;
      }

      id = R.id.top_img_1;
      ImageView topImg1 = ViewBindings.findChildViewById(rootView, id);
      if (topImg1 == null) {
        break missingId;
      }

      id = R.id.top_img_2;
      ImageView topImg2 = ViewBindings.findChildViewById(rootView, id);
      if (topImg2 == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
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

      // The root is cast again to fill the private root field, so getRoot and box hold the same
      // object.
      return new WidgetKinoBinding((LinearLayout) rootView, bottomImg0, bottomImg1, bottomImg2, box,
          gridLayout, topImg0, topImg1, topImg2, tv, ugBox, ugBtnRefresh, ugProgress, ugTitleImg,
          zhBox, zhBtnRefresh, zhProgress, zhTitleImg);
    }
    // For example, if ugProgress is missing, the block is left with id equal to R.id.ugProgress,
    // and getResourceName turns it into a qualified name such as com.dorvidor.sinzar:id/ugProgress
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
