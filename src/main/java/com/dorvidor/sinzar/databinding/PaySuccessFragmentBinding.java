/*
 * Holds typed references to the five required children of the pay_success_fragment layout: an
 * image, a back image, an ok button, a status area and a title. inflate builds the view tree and
 * passes its root to bind. bind looks each child up by id and returns a binding only if all of
 * them are present; otherwise it throws, naming the first absent id.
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
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class PaySuccessFragmentBinding implements ViewBinding {
  /**
   * Must be a FrameLayout, because bind casts the root view to that type without checking.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final QMUIRadiusImageView img;

  @NonNull
  public final ImageView leftImg;

  @NonNull
  public final UIText okBtn;

  @NonNull
  public final FrameLayout statusView;

  @NonNull
  public final UIText titleTv;

  private PaySuccessFragmentBinding(@NonNull FrameLayout rootView, @NonNull QMUIRadiusImageView img,
      @NonNull ImageView leftImg, @NonNull UIText okBtn, @NonNull FrameLayout statusView,
      @NonNull UIText titleTv) {
    this.rootView = rootView;
    this.img = img;
    this.leftImg = leftImg;
    this.okBtn = okBtn;
    this.statusView = statusView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaySuccessFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaySuccessFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the root itself comes back. When attachToParent is true,
    // parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.pay_success_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaySuccessFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order img, left_img, okBtn, statusView, titleTv; a null at any step
    // breaks out here with id still set to that step's id.
    missingId: {
      id = R.id.img;
      QMUIRadiusImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.left_img;
      ImageView leftImg = ViewBindings.findChildViewById(rootView, id);
      if (leftImg == null) {
        break missingId;
      }

      id = R.id.okBtn;
      UIText okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.statusView;
      FrameLayout statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.titleTv;
      UIText titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new PaySuccessFragmentBinding((FrameLayout) rootView, img, leftImg, okBtn, statusView,
          titleTv);
    }
    // Only a break reaches this line, so id names the missing view; a missing okBtn, for example,
    // yields a message with okBtn's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
