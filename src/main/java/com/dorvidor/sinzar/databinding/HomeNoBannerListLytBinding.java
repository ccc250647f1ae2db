/*
 * Wraps the home_no_banner_list_lyt layout, whose root FlowLayout is the only view bound. rootView
 * and flowBox refer to that single root, so bind does no id lookup and can never report a missing
 * child.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvidor.sinzar.R;
import com.nex3z.flowlayout.FlowLayout;

public final class HomeNoBannerListLytBinding implements ViewBinding {
  @NonNull
  private final FlowLayout rootView;

  @NonNull
  public final FlowLayout flowBox;

  private HomeNoBannerListLytBinding(@NonNull FlowLayout rootView, @NonNull FlowLayout flowBox) {
    this.rootView = rootView;
    this.flowBox = flowBox;
  }

  @Override
  @NonNull
  public FlowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeNoBannerListLytBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeNoBannerListLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_no_banner_list_lyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeNoBannerListLytBinding bind(@NonNull View rootView) {
    // This check gives a NullPointerException that names rootView. Without it, the casts below
    // would let null through and produce a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FlowLayout flowBox = (FlowLayout) rootView;

    return new HomeNoBannerListLytBinding((FlowLayout) rootView, flowBox);
  }
}
