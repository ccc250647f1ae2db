/*
 * View binding for a layout whose root is a single UIText, so bind wraps that view with no child
 * lookups.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;

public final class UpdateItemBinding implements ViewBinding {
  @NonNull
  private final UIText rootView;

  private UpdateItemBinding(@NonNull UIText rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public UIText getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.update_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateItemBinding bind(@NonNull View rootView) {
    // Checked explicitly because no child lookup runs that would otherwise fail on a null view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a UIText.
    return new UpdateItemBinding((UIText) rootView);
  }
}
