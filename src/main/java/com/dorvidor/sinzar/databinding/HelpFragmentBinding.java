/*
 * Binds the help_fragment layout, giving typed access to its LinearLayout root, an ImageView with
 * ID left_img and a RecyclerView. Use inflate to build a fresh tree or bind for one that already
 * exists; both paths end in the same lookups, so a binding never holds a null field.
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

public final class HelpFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView leftImg;

  @NonNull
  public final RecyclerView recyclerview;

  private HelpFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView leftImg,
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

  /**
   * Inflates without a parent and never attaches the result.
   */
  @NonNull
  public static HelpFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.help_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * left_img is checked before recyclerview, so if both are missing the exception names left_img.
   * A root that is not a LinearLayout fails the cast with ClassCastException.
   */
  @NonNull
  public static HelpFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      return new HelpFragmentBinding((LinearLayout) rootView, leftImg, recyclerview);
    }
    // id still holds the ID of whichever lookup failed when the break jumped here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
