/*
 * View binding for a recent-item cell whose root is a FrameLayout. inflate always inflates without
 * attaching, adds the view to parent itself only when asked, and then hands the tree to bind. bind
 * looks up each required child by id and builds the holder; the first absent child stops the
 * lookup and becomes an exception naming that id.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;

public final class Type21RecentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final QMUIFrameLayout btnLayout;

  @NonNull
  public final LinearLayout dotView;

  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final UIText indexTv;

  @NonNull
  public final FrameLayout itemBox;

  @NonNull
  public final UIText tv;

  private Type21RecentBinding(@NonNull FrameLayout rootView, @NonNull QMUIFrameLayout btnLayout,
      @NonNull LinearLayout dotView, @NonNull AppCompatImageView img, @NonNull UIText indexTv,
      @NonNull FrameLayout itemBox, @NonNull UIText tv) {
    this.rootView = rootView;
    this.btnLayout = btnLayout;
    this.dotView = dotView;
    this.img = img;
    this.indexTv = indexTv;
    this.itemBox = itemBox;
    this.tv = tv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Type21RecentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Type21RecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the returned view is the layout root, not parent.
    // Passing attachToParent as true with a null parent throws when addView is called.
    View root = inflater.inflate(R.layout.type_21_recent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Type21RecentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.btnLayout;
      QMUIFrameLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.dot_view;
      LinearLayout dotView = ViewBindings.findChildViewById(rootView, id);
      if (dotView == null) {
        break missingId;
      }

      id = R.id.img;
      AppCompatImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.indexTv;
      UIText indexTv = ViewBindings.findChildViewById(rootView, id);
      if (indexTv == null) {
        break missingId;
      }

      // itemBox is the root view itself, so it needs no lookup or null check, and the same
      // FrameLayout fills both rootView and itemBox.
      FrameLayout itemBox = (FrameLayout) rootView;

      id = R.id.tv;
      UIText tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      return new Type21RecentBinding((FrameLayout) rootView, btnLayout, dotView, img, indexTv,
          itemBox, tv);
    }
    // id still holds the last id tried. For example, if img is absent, id equals R.id.img and the
    // message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
