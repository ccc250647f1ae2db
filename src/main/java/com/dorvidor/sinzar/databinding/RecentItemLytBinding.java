/*
 * Binds the recent_item_lyt layout, a LinearLayout root with an image, two UIText views, a
 * ProgressBar and a QMUIRelativeLayout, to final fields. inflate builds the tree and passes the
 * root to bind, which finds the five children by id and constructs the binding only if all of them
 * are found. Otherwise bind ends with a NullPointerException whose message names the resource that
 * was not found, so callers never see a binding with null fields.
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

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;

public final class RecentItemLytBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final UIText percentTv;

  /**
   * Filled from the resource id progress_bar; the field name is its camel-case form.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final QMUIRelativeLayout progressBox;

  @NonNull
  public final UIText titleTv;

  private RecentItemLytBinding(@NonNull LinearLayout rootView, @NonNull ImageView img,
      @NonNull UIText percentTv, @NonNull ProgressBar progressBar,
      @NonNull QMUIRelativeLayout progressBox, @NonNull UIText titleTv) {
    this.rootView = rootView;
    this.img = img;
    this.percentTv = percentTv;
    this.progressBar = progressBar;
    this.progressBox = progressBox;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentItemLytBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentItemLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params; the root joins parent below when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.recent_item_lyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentItemLytBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // If percentTv is absent, img has already been found, the break leaves id as R.id.percentTv,
      // and the message names percentTv rather than any later child.
      id = R.id.percentTv;
      UIText percentTv = ViewBindings.findChildViewById(rootView, id);
      if (percentTv == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBox;
      QMUIRelativeLayout progressBox = ViewBindings.findChildViewById(rootView, id);
      if (progressBox == null) {
        break missingId;
      }

      id = R.id.titleTv;
      UIText titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new RecentItemLytBinding((LinearLayout) rootView, img, percentTv, progressBar,
          progressBox, titleTv);
    }
    // Reached only through a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
