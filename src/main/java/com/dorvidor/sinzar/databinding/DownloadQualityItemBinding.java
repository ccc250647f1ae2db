/*
 * Wraps the download_quality_item layout so callers get typed references to its views instead of
 * looking each one up. inflate builds the view tree and hands it to bind, which finds each
 * required child by ID and stores it in this immutable holder. The root view is also exposed as
 * btn, so both fields point at the same QMUIFrameLayout. If a child is missing, binding stops with
 * a NullPointerException that names the absent resource.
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
import com.qmuiteam.qmui.layout.QMUIFrameLayout;

public final class DownloadQualityItemBinding implements ViewBinding {
  @NonNull
  private final QMUIFrameLayout rootView;

  @NonNull
  public final QMUIFrameLayout btn;

  @NonNull
  public final UIText numTv;

  @NonNull
  public final ImageView selectImg;

  @NonNull
  public final UIText statusTv;

  @NonNull
  public final ImageView vipImg;

  private DownloadQualityItemBinding(@NonNull QMUIFrameLayout rootView,
      @NonNull QMUIFrameLayout btn, @NonNull UIText numTv, @NonNull ImageView selectImg,
      @NonNull UIText statusTv, @NonNull ImageView vipImg) {
    this.rootView = rootView;
    this.btn = btn;
    this.numTv = numTv;
    this.selectImg = selectImg;
    this.statusTv = statusTv;
    this.vipImg = vipImg;
  }

  @Override
  @NonNull
  public QMUIFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadQualityItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and the caller must add
    // getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadQualityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be resolved, with attach set to false, and
    // the view is added by hand below. When attachToParent is true the parent must be non-null, or
    // addView throws.
    View root = inflater.inflate(R.layout.download_quality_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadQualityItemBinding bind(@NonNull View rootView) {
    // The root is cast rather than looked up. The layout's top-level view must be a
    // QMUIFrameLayout, or this throws ClassCastException before any ID is checked.
    QMUIFrameLayout btn = (QMUIFrameLayout) rootView;

    int id;
    // Each lookup stores its ID in id before searching. After a break, id still holds the ID that
    // failed, so the message names the first missing view in this fixed order.
    missingId: {
      id = R.id.numTv;
      UIText numTv = ViewBindings.findChildViewById(rootView, id);
      if (numTv == null) {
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

      id = R.id.vipImg;
      ImageView vipImg = ViewBindings.findChildViewById(rootView, id);
      if (vipImg == null) {
        break missingId;
      }

      return new DownloadQualityItemBinding((QMUIFrameLayout) rootView, btn, numTv, selectImg,
          statusTv, vipImg);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message shows a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
