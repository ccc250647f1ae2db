/*
 * Binds the quality_layout_item layout, whose root is a FrameLayout, to four typed child views.
 * inflate builds the views, bind looks up img, qualityTv, tv and the view with id vip_img, and the
 * binding is constructed only when all four exist.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;

public final class QualityLayoutItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final UIText qualityTv;

  @NonNull
  public final UIText tv;

  /**
   * Filled from the resource id vip_img; the field name drops the underscore, so searching the
   * layout for vipImg will not find it.
   */
  @NonNull
  public final ImageView vipImg;

  private QualityLayoutItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView img,
      @NonNull UIText qualityTv, @NonNull UIText tv, @NonNull ImageView vipImg) {
    this.rootView = rootView;
    this.img = img;
    this.qualityTv = qualityTv;
    this.tv = tv;
    this.vipImg = vipImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QualityLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QualityLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but never attaches; the explicit addView below
    // does that when asked.
    View root = inflater.inflate(R.layout.quality_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QualityLayoutItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.qualityTv;
      UIText qualityTv = ViewBindings.findChildViewById(rootView, id);
      if (qualityTv == null) {
        break missingId;
      }

      id = R.id.tv;
      UIText tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // Last lookup; if it fails, id still holds R.id.vip_img and the exception below names that
      // resource.
      id = R.id.vip_img;
      ImageView vipImg = ViewBindings.findChildViewById(rootView, id);
      if (vipImg == null) {
        break missingId;
      }

      return new QualityLayoutItemBinding((FrameLayout) rootView, img, qualityTv, tv, vipImg);
    }
    // getResourceName turns the id recorded at the failed step into a readable name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
