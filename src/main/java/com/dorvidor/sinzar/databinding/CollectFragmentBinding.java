/*
 * Binds the collect_fragment layout, whose root is a StateLayout holding a LinearLayout box and a
 * SmartRefreshLayout. Only the two children are looked up. The stateLayout field is simply the
 * root itself, so rootView and stateLayout are the same object. As elsewhere, bind throws for the
 * first missing child, and both inflate methods pass through it.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.view.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class CollectFragmentBinding implements ViewBinding {
  @NonNull
  private final StateLayout rootView;

  @NonNull
  public final LinearLayout box;

  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final StateLayout stateLayout;

  private CollectFragmentBinding(@NonNull StateLayout rootView, @NonNull LinearLayout box,
      @NonNull SmartRefreshLayout refreshView, @NonNull StateLayout stateLayout) {
    this.rootView = rootView;
    this.box = box;
    this.refreshView = refreshView;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public StateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the StateLayout root. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.collect_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectFragmentBinding bind(@NonNull View rootView) {
    int id;
    // box is checked first, then refreshView. If both are missing, only box is named in the error.
    missingId: {
      LinearLayout box = ViewBindings.findChildViewById(rootView, R.id.box);
      if (box == null) {
        id = R.id.box;
        break missingId;
      }

      SmartRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, R.id.refreshView);
      if (refreshView == null) {
        id = R.id.refreshView;
        break missingId;
      }

      // No lookup is done for stateLayout; the root view doubles as it. A root that is not a
      // StateLayout throws ClassCastException here.
      StateLayout stateLayout = (StateLayout) rootView;

      // The same root object fills both the rootView and stateLayout parameters.
      return new CollectFragmentBinding((StateLayout) rootView, box, refreshView, stateLayout);
    }
    // Reached only after a break, with id holding the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
