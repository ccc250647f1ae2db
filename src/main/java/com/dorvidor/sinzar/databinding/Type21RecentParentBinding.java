/*
 * View binding whose layout consists of just the pager, so inflate and bind wrap the root directly
 * without searching for children.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.view.MyUltraViewpager;

public final class Type21RecentParentBinding implements ViewBinding {
  @NonNull
  private final MyUltraViewpager rootView;

  @NonNull
  public final MyUltraViewpager viewPager;

  private Type21RecentParentBinding(@NonNull MyUltraViewpager rootView,
      @NonNull MyUltraViewpager viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public MyUltraViewpager getRoot() {
    return rootView;
  }

  @NonNull
  public static Type21RecentParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Type21RecentParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.type_21_recent_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Type21RecentParentBinding bind(@NonNull View rootView) {
    // Checked explicitly because bind performs no child lookup that would otherwise fail on a null
    // view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The pager is the root, so viewPager and rootView are the same object. A root of any other
    // type throws ClassCastException here.
    MyUltraViewpager viewPager = (MyUltraViewpager) rootView;

    return new Type21RecentParentBinding((MyUltraViewpager) rootView, viewPager);
  }
}
