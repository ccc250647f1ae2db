/*
 * Binds the progress_lyt layout, whose root is a CardView with no child views looked up, so
 * binding only checks and casts the root.
 */
package com.dorvidor.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dorvidor.login.R;

public final class ProgressLytBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private ProgressLytBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressLytBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the CardView itself; it is added to parent only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.progress_lyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressLytBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check prevents a binding whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CardView throws ClassCastException here.
    return new ProgressLytBinding((CardView) rootView);
  }
}
