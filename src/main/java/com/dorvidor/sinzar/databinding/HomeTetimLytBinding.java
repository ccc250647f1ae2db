/*
 * Binds the home_tetim_lyt layout, whose HorizontalScrollView root is exposed both through
 * getRoot() and as scrollView. The root holds a LinearLayout found by the id flowBox. bind returns
 * the binding once flowBox is found, and otherwise throws a NullPointerException with that id's
 * resource name.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.sinzar.R;

public final class HomeTetimLytBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final LinearLayout flowBox;

  /**
   * scrollView is the root view itself, not a descendant, so it is the same object that getRoot()
   * returns.
   */
  @NonNull
  public final HorizontalScrollView scrollView;

  private HomeTetimLytBinding(@NonNull HorizontalScrollView rootView,
      @NonNull LinearLayout flowBox, @NonNull HorizontalScrollView scrollView) {
    this.rootView = rootView;
    this.flowBox = flowBox;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTetimLytBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTetimLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. A true attachToParent requires a non-null
    // parent, because the root is added to it below.
    View root = inflater.inflate(R.layout.home_tetim_lyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTetimLytBinding bind(@NonNull View rootView) {
    // id is assigned before the lookup so that, after the labeled break, the exception can name
    // the flowBox resource.
    int id;
    missingId: {
      id = R.id.flowBox;
      LinearLayout flowBox = ViewBindings.findChildViewById(rootView, id);
      if (flowBox == null) {
        break missingId;
      }

      // The cast is made only after flowBox is found. A root that is not a HorizontalScrollView
      // then throws ClassCastException.
      HorizontalScrollView scrollView = (HorizontalScrollView) rootView;

      return new HomeTetimLytBinding((HorizontalScrollView) rootView, flowBox, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
