/*
 * Gives typed access to a LinearLayout root and two of its descendants: a LinearLayout and an
 * AppCompatImageView. bind resolves both ids in order and throws with the resource name of the
 * first one it cannot find. The inflate overloads create the layout and delegate to bind.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.sinzar.R;

public final class DefTabFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout box;

  @NonNull
  public final AppCompatImageView leftImg;

  private DefTabFragmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout box,
      @NonNull AppCompatImageView leftImg) {
    this.rootView = rootView;
    this.box = box;
    this.leftImg = leftImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefTabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind receives the layout root rather than the parent. addView
    // attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.def_tab_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefTabFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.box;
      // The search runs below rootView, so an id on the root itself is not matched.
      LinearLayout box = ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
        break missingId;
      }

      id = R.id.left_img;
      // The resource id is left_img while the field is leftImg; the lookup uses the resource id.
      AppCompatImageView leftImg = ViewBindings.findChildViewById(rootView, id);
      if (leftImg == null) {
        break missingId;
      }

      return new DefTabFragmentBinding((LinearLayout) rootView, box, leftImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
