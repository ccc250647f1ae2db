/*
 * Binds the quyu_lyt layout, a LinearLayout root holding closeImg, a FrameLayout tabBox and a
 * ViewPager2, to final fields. inflate creates the tree, and bind checks that all three children
 * exist before the private constructor stores them; one that is not found ends in a
 * NullPointerException naming its id.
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
import androidx.viewpager2.widget.ViewPager2;

import com.dorvidor.sinzar.R;

public final class QuyuLytBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final FrameLayout tabBox;

  /**
   * Typed as the androidx ViewPager2, so the layout must declare that class for this id or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private QuyuLytBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeImg,
      @NonNull FrameLayout tabBox, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.closeImg = closeImg;
    this.tabBox = tabBox;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuyuLytBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuyuLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached, so the layout params fit the parent; attachment
    // happens below only if requested.
    View root = inflater.inflate(R.layout.quyu_lyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuyuLytBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run closeImg, tabBox, viewPager; the first one that returns null breaks out with id
    // still holding its id.
    missingId: {
      id = R.id.closeImg;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.tabBox;
      FrameLayout tabBox = ViewBindings.findChildViewById(rootView, id);
      if (tabBox == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new QuyuLytBinding((LinearLayout) rootView, closeImg, tabBox, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
