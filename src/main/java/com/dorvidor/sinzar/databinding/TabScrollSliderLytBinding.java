/*
 * Binds tab_scroll_slider_lyt, which has a FrameLayout root and five descendants, among them a
 * MyHorizontalScrollView and a UIText. inflate creates the tree from the layout resource and
 * passes its root to bind. bind looks the views up in the order box, flappyBox, flappyTv,
 * scrollBox, scrollView and throws NullPointerException naming the first one that is absent.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.view.MyHorizontalScrollView;

public final class TabScrollSliderLytBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout box;

  @NonNull
  public final LinearLayout flappyBox;

  @NonNull
  public final UIText flappyTv;

  @NonNull
  public final FrameLayout scrollBox;

  @NonNull
  public final MyHorizontalScrollView scrollView;

  private TabScrollSliderLytBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout box,
      @NonNull LinearLayout flappyBox, @NonNull UIText flappyTv, @NonNull FrameLayout scrollBox,
      @NonNull MyHorizontalScrollView scrollView) {
    this.rootView = rootView;
    this.box = box;
    this.flappyBox = flappyBox;
    this.flappyTv = flappyTv;
    this.scrollBox = scrollBox;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabScrollSliderLytBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the result is a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabScrollSliderLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_scroll_slider_lyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabScrollSliderLytBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A null result at any step breaks out with id left on that view; reaching the return means
    // all five views were found.
    missingId: {
      id = R.id.box;
      LinearLayout box = ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
        break missingId;
      }

      id = R.id.flappyBox;
      LinearLayout flappyBox = ViewBindings.findChildViewById(rootView, id);
      if (flappyBox == null) {
        break missingId;
      }

      id = R.id.flappyTv;
      UIText flappyTv = ViewBindings.findChildViewById(rootView, id);
      if (flappyTv == null) {
        break missingId;
      }

      id = R.id.scrollBox;
      FrameLayout scrollBox = ViewBindings.findChildViewById(rootView, id);
      if (scrollBox == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // The generic lookup result is cast at this assignment, so a view with this ID but of
      // another class throws ClassCastException here instead of taking the missing-ID path.
      MyHorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new TabScrollSliderLytBinding((FrameLayout) rootView, box, flappyBox, flappyTv,
          scrollBox, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
