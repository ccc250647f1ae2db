/*
 * Connects the recomment_fragment layout, whose root is a LinearLayout, to typed fields: two
 * ImageViews, a RecyclerView, a SmartRefreshLayout, a TabSlider, a UIText and a nested footer.
 * inflate builds the tree and always delegates to bind. bind finds the seven children in a fixed
 * order and either passes them all to the private constructor or throws on the first one missing.
 * The footer is stored as its own FooterLayoutBinding rather than as a raw view, so its inner
 * views are reached through footerBox.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.view.TabSlider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class RecommentFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding wrapped around the view found under R.id.footerBox, not that view itself.
   */
  @NonNull
  public final FooterLayoutBinding footerBox;

  @NonNull
  public final ImageView leftImg;

  @NonNull
  public final RecyclerView mRec;

  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final ImageView searchImg;

  @NonNull
  public final TabSlider tabSlider;

  @NonNull
  public final UIText titleTv;

  private RecommentFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FooterLayoutBinding footerBox, @NonNull ImageView leftImg,
      @NonNull RecyclerView mRec, @NonNull SmartRefreshLayout refreshView,
      @NonNull ImageView searchImg, @NonNull TabSlider tabSlider, @NonNull UIText titleTv) {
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
  public static RecommentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that bind receives the inflated root; attaching, when asked for, happens on
    // the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.recomment_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommentFragmentBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error path after the block can name whichever ID failed.
    int id;
    missingId: {
      id = R.id.footerBox;
      View footerBox = ViewBindings.findChildViewById(rootView, id);
      if (footerBox == null) {
        break missingId;
      }
      // The footer is bound as soon as it is found, before the remaining lookups run. If this call
      // throws, its exception leaves bind directly and skips the missing-ID message built below.
      FooterLayoutBinding binding_footerBox = FooterLayoutBinding.bind(footerBox);

      // The layout IDs here use underscores (left_img, search_img, title_tv), while the fields use
      // camel case.
      id = R.id.left_img;
      ImageView leftImg = ViewBindings.findChildViewById(rootView, id);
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
      ImageView searchImg = ViewBindings.findChildViewById(rootView, id);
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

      // Arguments follow the private constructor's parameter order. The root is cast to
      // LinearLayout, so the layout root must be of that type.
      return new RecommentFragmentBinding((LinearLayout) rootView, binding_footerBox, leftImg, mRec,
          refreshView, searchImg, tabSlider, titleTv);
    }
    // For example, if every lookup up to tabSlider succeeds but title_tv is absent, id is
    // R.id.title_tv, and getResourceName turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
