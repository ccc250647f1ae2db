package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvidor.sinzar.R;

/**
 * A view binding for {@link FrameLayout} allowing to directly reference
 * <ul>
 *   <li>The root {@code FrameLayout} via {@link #getRoot()}</li>
 *   <li>Each child view with an ID via a public final field of type {@code FrameLayout}</li>
 * </ul>
 * <p>
 * To get an instance of this class, call {@link #inflate} or {@link #bind}.
 */
public final class DetailActivityBinding implements ViewBinding {
  /**
   * detailContainer below holds this same view.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Directly references the root view, but is named using the view's ID.
   */
  @NonNull
  public final FrameLayout detailContainer;

  /**
   * Both arguments are the same FrameLayout instance.
   */
  private DetailActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout detailContainer) {
    this.rootView = rootView;
    this.detailContainer = detailContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent used only for its layout params.
    View root = inflater.inflate(R.layout.detail_activity, parent, false);
    if (attachToParent) {
      // Throws if the parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailActivityBinding bind(@NonNull View rootView) {
    // The only child id is the root's own, so there is no lookup that could fail, only this null
    // check.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a FrameLayout, or the cast throws ClassCastException.
    FrameLayout detailContainer = (FrameLayout) rootView;

    return new DetailActivityBinding((FrameLayout) rootView, detailContainer);
  }
}
