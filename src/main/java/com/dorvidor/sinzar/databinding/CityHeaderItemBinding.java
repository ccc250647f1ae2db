/*
 * Wraps the city_header_item layout, whose LinearLayout root holds one UIText, and exposes that
 * text view as a field. Inflating always goes through bind, so an instance exists only when the
 * child was found.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;

public final class CityHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UIText tv;

  private CityHeaderItemBinding(@NonNull LinearLayout rootView, @NonNull UIText tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CityHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CityHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and then added by hand. This keeps the returned view equal
    // to the layout root. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.city_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CityHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and carries the id of the view that could
    // not be found.
    missingId: {
      UIText tv = ViewBindings.findChildViewById(rootView, R.id.tv);
      if (tv == null) {
        id = R.id.tv;
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with a different root type would fail with
      // ClassCastException.
      return new CityHeaderItemBinding((LinearLayout) rootView, tv);
    }
    // Uses the resource name rather than the raw integer, so the NullPointerException message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
