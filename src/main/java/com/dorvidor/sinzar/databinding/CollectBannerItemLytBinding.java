/*
 * Wraps the collect_banner_item_lyt layout, a LinearLayout root around one QMUIRadiusImageView,
 * and hands the image out as the img field. Every inflate call funnels into bind, which refuses to
 * build the object if the image is missing.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.sinzar.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class CollectBannerItemLytBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRadiusImageView img;

  private CollectBannerItemLytBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRadiusImageView img) {
    this.rootView = rootView;
    this.img = img;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectBannerItemLytBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectBannerItemLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards makes the returned root the inflated
    // layout itself. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.collect_banner_item_lyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectBannerItemLytBinding bind(@NonNull View rootView) {
    int id;
    // A miss sets id and breaks out, skipping the return. Only then does the code after the block
    // run.
    missingId: {
      QMUIRadiusImageView img = ViewBindings.findChildViewById(rootView, R.id.img);
      if (img == null) {
        id = R.id.img;
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new CollectBannerItemLytBinding((LinearLayout) rootView, img);
    }
    // The resource name is looked up only on failure, so successful binds never touch Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
