/*
 * Binds the collect_big_fragment layout: a LinearLayout root holding a left image, a TabSlider, a
 * status FrameLayout and a content FrameLayout. bind checks the four children in a fixed order and
 * throws on the first missing one, so a returned instance has every field set. Each inflate
 * overload inflates detached and then delegates to bind.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.view.TabSlider;

public final class CollectBigFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView leftImg;

  @NonNull
  public final FrameLayout mContentBox;

  @NonNull
  public final FrameLayout statusView;

  @NonNull
  public final TabSlider tabView;

  private CollectBigFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView leftImg, @NonNull FrameLayout mContentBox,
      @NonNull FrameLayout statusView, @NonNull TabSlider tabView) {
    this.rootView = rootView;
    this.leftImg = leftImg;
    this.mContentBox = mContentBox;
    this.statusView = statusView;
    this.tabView = tabView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectBigFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectBigFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so root is the layout's own top view. The optional addView
    // happens afterwards, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.collect_big_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectBigFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The order is left_img, mContentBox, statusView, tabView. For example, with statusView and
    // tabView both missing, only statusView is reported, because the break happens at the first
    // failure.
    missingId: {
      // The resource id is left_img, but the field is leftImg.
      AppCompatImageView leftImg = ViewBindings.findChildViewById(rootView, R.id.left_img);
      if (leftImg == null) {
        id = R.id.left_img;
        break missingId;
      }

      FrameLayout mContentBox = ViewBindings.findChildViewById(rootView, R.id.mContentBox);
      if (mContentBox == null) {
        id = R.id.mContentBox;
        break missingId;
      }

      FrameLayout statusView = ViewBindings.findChildViewById(rootView, R.id.statusView);
      if (statusView == null) {
        id = R.id.statusView;
        break missingId;
      }

      TabSlider tabView = ViewBindings.findChildViewById(rootView, R.id.tabView);
      if (tabView == null) {
        id = R.id.tabView;
        break missingId;
      }

      // Requires the root to be a LinearLayout, or the cast throws.
      return new CollectBigFragmentBinding((LinearLayout) rootView, leftImg, mContentBox,
          statusView, tabView);
    }
    // Only the first missing id reaches this point; it is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
