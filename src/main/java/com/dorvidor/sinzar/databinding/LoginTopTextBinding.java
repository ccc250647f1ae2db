/*
 * View binding for login_top_text that looks up no children by id, so it only holds and returns
 * the root RelativeLayout.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvidor.sinzar.R;

public final class LoginTopTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LoginTopTextBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginTopTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginTopTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView below attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.login_top_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginTopTextBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this check is what rejects a null view; a root that
    // is not a RelativeLayout fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LoginTopTextBinding((RelativeLayout) rootView);
  }
}
