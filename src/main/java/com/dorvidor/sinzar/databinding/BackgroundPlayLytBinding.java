/*
 * Wraps the background_play_lyt layout, whose root LinearLayout is the only view exposed, so
 * erjiBox and getRoot return the same object.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvidor.sinzar.R;

public final class BackgroundPlayLytBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout erjiBox;

  private BackgroundPlayLytBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout erjiBox) {
    this.rootView = rootView;
    this.erjiBox = erjiBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackgroundPlayLytBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackgroundPlayLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.background_play_lyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackgroundPlayLytBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so without this check a null root would produce a binding whose
    // fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens here. A root of any other class throws ClassCastException.
    LinearLayout erjiBox = (LinearLayout) rootView;

    return new BackgroundPlayLytBinding((LinearLayout) rootView, erjiBox);
  }
}
