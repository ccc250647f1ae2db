/*
 * Holds typed references to the views of the fragment_ranking_list2 layout, whose root is a
 * StateLayout. Both inflate overloads inflate the layout detached, add it to the parent if asked,
 * and hand the root to bind, which looks up each required child by ID in a fixed order. The first
 * lookup that returns null ends the search, and bind throws with that view's resource name; the
 * binding is built only when every lookup succeeds. The root is kept twice, as the private
 * rootView returned by getRoot and as the public stateLayout field, and both point to the same
 * object.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.view.StateLayout;
import com.github.mmin18.widget.RealtimeBlurView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class FragmentRankingList2Binding implements ViewBinding {
  /**
   * Same object as stateLayout; both come from the root cast in bind.
   */
  @NonNull
  private final StateLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatImageView backIv;

  @NonNull
  public final RealtimeBlurView blurView;

  @NonNull
  public final AppCompatImageView menuIv;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final FrameLayout tabLayoutBox;

  /**
   * Bound from R.id.table_layout, so the field name differs from the ID spelling in the layout.
   */
  @NonNull
  public final TabLayout tableLayout;

  @NonNull
  public final UIText titleTv;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentRankingList2Binding(@NonNull StateLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AppCompatImageView backIv,
      @NonNull RealtimeBlurView blurView, @NonNull AppCompatImageView menuIv,
      @NonNull StateLayout stateLayout, @NonNull FrameLayout tabLayoutBox,
      @NonNull TabLayout tableLayout, @NonNull UIText titleTv, @NonNull Toolbar toolBar,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.backIv = backIv;
    this.blurView = blurView;
    this.menuIv = menuIv;
    this.stateLayout = stateLayout;
    this.tabLayoutBox = tabLayoutBox;
    this.tableLayout = tableLayout;
    this.titleTv = titleTv;
    this.toolBar = toolBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public StateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankingList2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankingList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater and adds the view by hand afterwards, so root is always the
    // inflated layout. Inflating with true would return the parent instead, and the root cast in
    // bind relies on getting the StateLayout.
    View root = inflater.inflate(R.layout.fragment_ranking_list2, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankingList2Binding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.backIv;
      AppCompatImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.blurView;
      RealtimeBlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.menuIv;
      AppCompatImageView menuIv = ViewBindings.findChildViewById(rootView, id);
      if (menuIv == null) {
        break missingId;
      }

      // No lookup here: the root itself is the StateLayout, so a root of another type fails with
      // ClassCastException instead of the missing-view message.
      StateLayout stateLayout = (StateLayout) rootView;

      id = R.id.tabLayoutBox;
      FrameLayout tabLayoutBox = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutBox == null) {
        break missingId;
      }

      id = R.id.table_layout;
      TabLayout tableLayout = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout == null) {
        break missingId;
      }

      id = R.id.titleTv;
      UIText titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentRankingList2Binding((StateLayout) rootView, appBarLayout, backIv, blurView,
          menuIv, stateLayout, tabLayoutBox, tableLayout, titleTv, toolBar, viewPager);
    }
    // id still holds the ID of the failed lookup, which getResourceName turns into the
    // package:type/entry name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
