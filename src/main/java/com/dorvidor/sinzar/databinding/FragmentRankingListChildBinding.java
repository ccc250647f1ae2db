/*
 * Holds typed references to the fragment_ranking_list_child layout: a RecyclerView and a
 * SmartRefreshLayout under a StateLayout root. bind finds the two children by ID, recycler_view
 * first, and throws with the name of the first one missing. The StateLayout is not looked up but
 * taken from the root, so getRoot and the public stateLayout field return the same object.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.view.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentRankingListChildBinding implements ViewBinding {
  @NonNull
  private final StateLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final StateLayout stateLayout;

  private FragmentRankingListChildBinding(@NonNull StateLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshView,
      @NonNull StateLayout stateLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshView = refreshView;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public StateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankingListChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankingListChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the StateLayout itself rather than parent, and the
    // casts in bind rely on that.
    View root = inflater.inflate(R.layout.fragment_ranking_list_child, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankingListChildBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshView;
      SmartRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      // Casting the root means a layout whose root is not a StateLayout fails with
      // ClassCastException, not with the missing-view message below.
      StateLayout stateLayout = (StateLayout) rootView;

      return new FragmentRankingListChildBinding((StateLayout) rootView, recyclerView, refreshView,
          stateLayout);
    }
    // Reached only through break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
