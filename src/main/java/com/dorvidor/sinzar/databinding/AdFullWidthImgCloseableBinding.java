/*
 * View binding for ad_full_width_img_closeable, whose FrameLayout root holds an
 * AppCompatImageButton btnClose and a ShapeableImageView imgIv. Both inflate overloads finish in
 * bind, which looks the two children up in order and throws naming the first ID that is absent.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.sinzar.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class AdFullWidthImgCloseableBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageButton btnClose;

  @NonNull
  public final ShapeableImageView imgIv;

  private AdFullWidthImgCloseableBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageButton btnClose, @NonNull ShapeableImageView imgIv) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.imgIv = imgIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdFullWidthImgCloseableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdFullWidthImgCloseableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and then added explicitly, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.ad_full_width_img_closeable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdFullWidthImgCloseableBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being looked up, so a break out of this block leaves it pointing at
    // the view that was missing.
    missingId: {
      id = R.id.btn_close;
      AppCompatImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // This lookup runs only after btn_close was found. If both are missing, the error names
      // btn_close.
      id = R.id.img_iv;
      ShapeableImageView imgIv = ViewBindings.findChildViewById(rootView, id);
      if (imgIv == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, which requires that to be the layout root's type.
      return new AdFullWidthImgCloseableBinding((FrameLayout) rootView, btnClose, imgIv);
    }
    // The numeric ID is turned into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
