/*
 * Binds the view_table_entry_cell layout, whose root is itself a UIText with no child views to
 * find. bind checks only that the view is non-null and casts it, so inflate then bind returns a
 * wrapper whose getRoot is the text view itself.
 */
package com.dorvidor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvidor.ai.R;
import com.dorvidor.ai.view.UIText;

public final class ViewTableEntryCellBinding implements ViewBinding {
  @NonNull
  private final UIText rootView;

  private ViewTableEntryCellBinding(@NonNull UIText rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public UIText getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTableEntryCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTableEntryCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root can be added to parent only when attachToParent is
    // true. A null parent with true fails in addView.
    View root = inflater.inflate(R.layout.view_table_entry_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTableEntryCellBinding bind(@NonNull View rootView) {
    // The parameter is annotated @NonNull, but that is not enforced at runtime. The explicit check
    // gives a clear NullPointerException message, "rootView", before the cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casts the whole view to UIText. A view of any other type throws ClassCastException here.
    return new ViewTableEntryCellBinding((UIText) rootView);
  }
}
