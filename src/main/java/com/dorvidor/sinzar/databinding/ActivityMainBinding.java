package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.view.StateLayout;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final StateLayout rootView;

  @NonNull
  public final FrameLayout contentBox;

  @NonNull
  public final UIText copyrightTv;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final FrameLayout splashContent;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final FrameLayout successView;

  private ActivityMainBinding(@NonNull StateLayout rootView, @NonNull FrameLayout contentBox,
      @NonNull UIText copyrightTv, @NonNull ProgressBar progressView,
      @NonNull FrameLayout splashContent, @NonNull StateLayout stateLayout,
      @NonNull FrameLayout successView) {
    this.rootView = rootView;
    this.contentBox = contentBox;
    this.copyrightTv = copyrightTv;
    this.progressView = progressView;
    this.splashContent = splashContent;
    this.stateLayout = stateLayout;
    this.successView = successView;
  }

  @Override
  @NonNull
  public StateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and then adds the view by hand, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.contentBox;
      FrameLayout contentBox = ViewBindings.findChildViewById(rootView, id);
      if (contentBox == null) {
        break missingId;
      }

      id = R.id.copyrightTv;
      UIText copyrightTv = ViewBindings.findChildViewById(rootView, id);
      if (copyrightTv == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.splashContent;
      FrameLayout splashContent = ViewBindings.findChildViewById(rootView, id);
      if (splashContent == null) {
        break missingId;
      }

      // Not looked up: the root is cast to StateLayout, so a root of another type throws
      // ClassCastException before successView is checked.
      StateLayout stateLayout = (StateLayout) rootView;

      id = R.id.successView;
      FrameLayout successView = ViewBindings.findChildViewById(rootView, id);
      if (successView == null) {
        break missingId;
      }

      return new ActivityMainBinding((StateLayout) rootView, contentBox, copyrightTv, progressView,
          splashContent, stateLayout, successView);
    }
    // Resolves the last stored id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
