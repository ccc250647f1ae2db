/*
 * Binds the city_pager_item layout. Its FrameLayout root holds a RecyclerView, a SideBarLayout and
 * a StickyHeaderLayout, and the class exposes each as a field. bind looks the three children up
 * one at a time and stops at the first that is absent, so an instance always has all three. Each
 * inflate path ends in that same check.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.view.SideBarLayout;

public final class CityPagerItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView mRec;

  @NonNull
  public final SideBarLayout sidebar;

  @NonNull
  public final StickyHeaderLayout stickyLayout;

  private CityPagerItemBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView mRec,
      @NonNull SideBarLayout sidebar, @NonNull StickyHeaderLayout stickyLayout) {
    this.rootView = rootView;
    this.mRec = mRec;
    this.sidebar = sidebar;
    this.stickyLayout = stickyLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CityPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CityPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the layout root, not the parent, is what gets bound. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.city_pager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CityPagerItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order mRec, sidebar, sticky_layout. If both sidebar and sticky_layout
    // were absent, the error would name sidebar only, since the first miss breaks out.
    missingId: {
      RecyclerView mRec = ViewBindings.findChildViewById(rootView, R.id.mRec);
      if (mRec == null) {
        id = R.id.mRec;
        break missingId;
      }

      SideBarLayout sidebar = ViewBindings.findChildViewById(rootView, R.id.sidebar);
      if (sidebar == null) {
        id = R.id.sidebar;
        break missingId;
      }

      // The id is sticky_layout while the field is stickyLayout; the resource name keeps its
      // underscore.
      StickyHeaderLayout stickyLayout = ViewBindings.findChildViewById(rootView, R.id.sticky_layout);
      if (stickyLayout == null) {
        id = R.id.sticky_layout;
        break missingId;
      }

      // The cast requires a FrameLayout root.
      return new CityPagerItemBinding((FrameLayout) rootView, mRec, sidebar, stickyLayout);
    }
    // Converts the recorded id to a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
