/*
 * Binds the home_three_banner_text_img_item_lyt layout, a FrameLayout holding a text box, an info
 * text and a word image, to typed final fields. inflate inflates the layout and passes the root to
 * bind. bind resolves the three children in order and throws for the first one missing, so a
 * returned binding always has all three.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;

public final class HomeThreeBannerTextImgItemLytBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout textBox;

  @NonNull
  public final UIText topInfoTv;

  @NonNull
  public final ImageView topWordImg;

  /**
   * Private, so instances exist only through bind after all three views have been found.
   */
  private HomeThreeBannerTextImgItemLytBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout textBox, @NonNull UIText topInfoTv, @NonNull ImageView topWordImg) {
    this.rootView = rootView;
    this.textBox = textBox;
    this.topInfoTv = topInfoTv;
    this.topWordImg = topWordImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeThreeBannerTextImgItemLytBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeThreeBannerTextImgItemLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so parent only supplies LayoutParams. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.home_three_banner_text_img_item_lyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeThreeBannerTextImgItemLytBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id still holding the ID that failed; for example, a missing
    // top_info_tv skips top_word_img and reports top_info_tv.
    missingId: {
      id = R.id.textBox;
      LinearLayout textBox = ViewBindings.findChildViewById(rootView, id);
      if (textBox == null) {
        break missingId;
      }

      id = R.id.top_info_tv;
      UIText topInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (topInfoTv == null) {
        break missingId;
      }

      id = R.id.top_word_img;
      ImageView topWordImg = ViewBindings.findChildViewById(rootView, id);
      if (topWordImg == null) {
        break missingId;
      }

      // The root is cast without a check, so bind also requires the given view to be a
      // FrameLayout.
      return new HomeThreeBannerTextImgItemLytBinding((FrameLayout) rootView, textBox, topInfoTv,
          topWordImg);
    }
    // Only the first missing view is named, because each lookup stops the block as soon as it
    // fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
