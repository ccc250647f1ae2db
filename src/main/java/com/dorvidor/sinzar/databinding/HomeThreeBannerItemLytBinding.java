/*
 * Binds the home_three_banner_item_lyt layout: a RelativeLayout root with a FrameLayout frameBox
 * and an ImageView src2Img found by id. inflate builds the tree and passes its root to bind, which
 * builds the binding only when both children exist. Otherwise bind throws a NullPointerException
 * naming the first missing one.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.sinzar.R;

public final class HomeThreeBannerItemLytBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameBox;

  @NonNull
  public final ImageView src2Img;

  /**
   * The constructor is private, so instances come only from bind, after both child views have been
   * checked for null.
   */
  private HomeThreeBannerItemLytBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameBox, @NonNull ImageView src2Img) {
    this.rootView = rootView;
    this.frameBox = frameBox;
    this.src2Img = src2Img;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeThreeBannerItemLytBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeThreeBannerItemLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params. The root is attached afterwards if
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.home_three_banner_item_lyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeThreeBannerItemLytBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // frameBox is checked before src2Img. If both are missing, the message names frameBox, because
    // id still holds that value at the break.
    missingId: {
      id = R.id.frameBox;
      FrameLayout frameBox = ViewBindings.findChildViewById(rootView, id);
      if (frameBox == null) {
        break missingId;
      }

      id = R.id.src2Img;
      ImageView src2Img = ViewBindings.findChildViewById(rootView, id);
      if (src2Img == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after both lookups succeed, so a wrong root type
      // shows up as ClassCastException here.
      return new HomeThreeBannerItemLytBinding((RelativeLayout) rootView, frameBox, src2Img);
    }
    // getResourceName converts the failing int id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
