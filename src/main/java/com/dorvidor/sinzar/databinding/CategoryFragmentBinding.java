/*
 * Binds the category_fragment screen: a title, left and search icons, a TabSlider, and a
 * RecyclerView inside a SmartRefreshLayout, plus an included footer. The footer is exposed as its
 * own FooterLayoutBinding rather than as a raw view, so its inner views are reached through
 * footerBox. inflate builds the tree and passes the root to bind. bind resolves the footer first
 * and the remaining children after it, and throws, naming the id, at the first one that is absent.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.view.TabSlider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class CategoryFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the included footer's binding, built by FooterLayoutBinding.bind from the view found
   * under R.id.footerBox.
   */
  @NonNull
  public final FooterLayoutBinding footerBox;

  @NonNull
  public final AppCompatImageView leftImg;

  @NonNull
  public final RecyclerView mRec;

  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final AppCompatImageView searchImg;

  @NonNull
  public final TabSlider tabSlider;

  @NonNull
  public final UIText titleTv;

  private CategoryFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FooterLayoutBinding footerBox, @NonNull AppCompatImageView leftImg,
      @NonNull RecyclerView mRec, @NonNull SmartRefreshLayout refreshView,
      @NonNull AppCompatImageView searchImg, @NonNull TabSlider tabSlider,
      @NonNull UIText titleTv) {
    this.rootView = rootView;
    this.footerBox = footerBox;
    this.leftImg = leftImg;
    this.mRec = mRec;
    this.refreshView = refreshView;
    this.searchImg = searchImg;
    this.tabSlider = tabSlider;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. If attachToParent is true, the root is added on
    // the next lines, which fails with NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.category_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup breaks out of this block on null, so the constructor runs only after all seven
    // children are found.
    missingId: {
      id = R.id.footerBox;
      // The footer is first found as a plain View, since its type is not needed until it is
      // wrapped below.
      View footerBox = ViewBindings.findChildViewById(rootView, id);
      if (footerBox == null) {
        break missingId;
      }
      // Wrapping happens right after the null check and before the other lookups, so the footer's
      // own binding is built even if a later child turns out to be missing.
      FooterLayoutBinding binding_footerBox = FooterLayoutBinding.bind(footerBox);

      // The ids in this file use snake_case for some views, such as left_img, search_img and
      // title_tv, while the fields use camelCase.
      id = R.id.left_img;
      AppCompatImageView leftImg = ViewBindings.findChildViewById(rootView, id);
      if (leftImg == null) {
        break missingId;
      }

      id = R.id.mRec;
      RecyclerView mRec = ViewBindings.findChildViewById(rootView, id);
      if (mRec == null) {
        break missingId;
      }

      id = R.id.refreshView;
      SmartRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.search_img;
      AppCompatImageView searchImg = ViewBindings.findChildViewById(rootView, id);
      if (searchImg == null) {
        break missingId;
      }

      id = R.id.tabSlider;
      TabSlider tabSlider = ViewBindings.findChildViewById(rootView, id);
      if (tabSlider == null) {
        break missingId;
      }

      id = R.id.title_tv;
      UIText titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, which throws ClassCastException for a root of another
      // type.
      return new CategoryFragmentBinding((LinearLayout) rootView, binding_footerBox, leftImg, mRec,
          refreshView, searchImg, tabSlider, titleTv);
    }
    // id still holds the failed lookup, so the message names the exact missing view, for example
    // title_tv if only that one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
