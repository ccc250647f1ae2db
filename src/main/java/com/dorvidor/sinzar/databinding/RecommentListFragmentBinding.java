/*
 * Connects the recomment_list_fragment layout to three fields under a LinearLayout root: a nested
 * footer binding, a RecyclerView and a SmartRefreshLayout. inflate always hands the inflated view
 * to bind. bind finds the children in a fixed order and builds the instance only when all are
 * present; otherwise it throws with the name of the first missing ID.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.sinzar.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class RecommentListFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FooterLayoutBinding footerBox;

  @NonNull
  public final RecyclerView mRec;

  @NonNull
  public final SmartRefreshLayout refreshView;

  private RecommentListFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FooterLayoutBinding footerBox, @NonNull RecyclerView mRec,
      @NonNull SmartRefreshLayout refreshView) {
    this.rootView = rootView;
    this.footerBox = footerBox;
    this.mRec = mRec;
    this.refreshView = refreshView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommentListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommentListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the layout root, not parent, is what bind receives; parent only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.recomment_list_fragment, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommentListFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in declaration order: footer, list, refresh view. The first one that fails
      // decides the ID named in the exception.
      id = R.id.footerBox;
      View footerBox = ViewBindings.findChildViewById(rootView, id);
      if (footerBox == null) {
        break missingId;
      }
      // Binds the footer's own children at once; an exception from this call leaves bind without
      // reaching the message below.
      FooterLayoutBinding binding_footerBox = FooterLayoutBinding.bind(footerBox);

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

      return new RecommentListFragmentBinding((LinearLayout) rootView, binding_footerBox, mRec,
          refreshView);
    }
    // id still holds the last ID assigned before the break. A missing refreshView therefore
    // reports R.id.refreshView even though footerBox and mRec were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
