/*
 * Holds typed references to the fragment_update_history layout: an ImageView and a RecyclerView
 * under a LinearLayout root. inflate always inflates detached, attaches only on request, and hands
 * the root to bind. bind looks up left_img and then recyclerview and throws with the name of the
 * first one missing.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.sinzar.R;

public final class FragmentUpdateHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ImageView, so any ImageView subclass under left_img satisfies it.
   */
  @NonNull
  public final ImageView leftImg;

  @NonNull
  public final RecyclerView recyclerview;

  private FragmentUpdateHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView leftImg,
      @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.leftImg = leftImg;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdateHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdateHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_update_history, parent, false);
    // With attachToParent true, parent must be non-null; the returned binding still wraps the
    // inflated root, not parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdateHistoryBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // left_img is checked first, so if both views are absent the message names left_img.
      id = R.id.left_img;
      ImageView leftImg = ViewBindings.findChildViewById(rootView, id);
      if (leftImg == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // Both children were found; the root must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new FragmentUpdateHistoryBinding((LinearLayout) rootView, leftImg, recyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
