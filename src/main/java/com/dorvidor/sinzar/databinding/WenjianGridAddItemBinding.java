/*
 * Wraps the wenjian_grid_add_item layout, whose binding holds no child references, only the root
 * LinearLayout. The inflate overloads create the tree and pass it to bind, which checks for null
 * and casts.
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

/**
 * A view binding class for the layout file wenjian_grid_add_item.xml.
 *
 * <p><em>This class is generated for you when
 * "View Binding" is enabled in the project settings.</em></p>
 */
public final class WenjianGridAddItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private WenjianGridAddItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WenjianGridAddItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WenjianGridAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters; attaching happens through addView, so
    // bind receives the layout root.
    View root = inflater.inflate(R.layout.wenjian_grid_add_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WenjianGridAddItemBinding bind(@NonNull View rootView) {
    // Rejects a null root with an exception named after the parameter; a non-null view that is not
    // a LinearLayout fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new WenjianGridAddItemBinding((LinearLayout) rootView);
  }
}
