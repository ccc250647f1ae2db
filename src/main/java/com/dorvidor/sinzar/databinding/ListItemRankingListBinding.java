/*
 * Wraps R.layout.list_item_ranking_list, which has no bound children, so the binding holds only
 * its LinearLayout root. Both inflate overloads end in bind, which checks the root for null and
 * casts it.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvidor.sinzar.R;

public final class ListItemRankingListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ListItemRankingListBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRankingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRankingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that attaching depends only on attachToParent, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.list_item_ranking_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRankingListBinding bind(@NonNull View rootView) {
    // This is the only check in bind, because there are no child views to look up; a null root
    // fails with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new ListItemRankingListBinding((LinearLayout) rootView);
  }
}
