/*
 * Binds the catlist_fragment layout: a RecyclerView, a SmartRefreshLayout and an included footer
 * under a LinearLayout root. bind wraps the footer view in its own FooterLayoutBinding, so code
 * reaches the footer's children through that nested binding. inflate creates the tree and passes
 * the root to bind, which throws with the missing id if any child is absent.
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

public final class CatlistFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FooterLayoutBinding footerBox;

  @NonNull
  public final RecyclerView mRec;

  @NonNull
  public final SmartRefreshLayout refreshView;

  private CatlistFragmentBinding(@NonNull LinearLayout rootView,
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
  public static CatlistFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CatlistFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent sets layout params only. Attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.catlist_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatlistFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order footerBox, mRec, refreshView. The first null exits this block, and
    // the exception then names that id.
    missingId: {
      id = R.id.footerBox;
      View footerBox = ViewBindings.findChildViewById(rootView, id);
      if (footerBox == null) {
        break missingId;
      }
      // The footer is wrapped immediately after its null check, before mRec and refreshView are
      // looked up.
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

      // Casts the root to LinearLayout, so a root of any other type throws ClassCastException.
      return new CatlistFragmentBinding((LinearLayout) rootView, binding_footerBox, mRec,
          refreshView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
