/*
 * Binds the danmu_text layout, whose root view is itself a UIText, so the root and tv fields
 * always hold one and the same view; both inflate overloads end in bind, which only null-checks
 * and casts.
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

public final class DanmuTextBinding implements ViewBinding {
  @NonNull
  private final UIText rootView;

  @NonNull
  public final UIText tv;

  private DanmuTextBinding(@NonNull UIText rootView, @NonNull UIText tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public UIText getRoot() {
    return rootView;
  }

  @NonNull
  public static DanmuTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DanmuTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added by hand, so calling with attachToParent true
    // needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.danmu_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DanmuTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no id lookup: a layout root of any other type fails this cast with
    // ClassCastException.
    UIText tv = (UIText) rootView;

    return new DanmuTextBinding((UIText) rootView, tv);
  }
}
