/*
 * Binds the small geci_lyt layout, a LinearLayout root with two UIText children, t_tv and tv. bind
 * looks up both in that order and throws naming the first one missing.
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

/**
 * A view binding class for the layout.
 */
public final class GeciLytBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id t_tv and stored under the camel-cased name tTv.
   */
  @NonNull
  public final UIText tTv;

  @NonNull
  public final UIText tv;

  private GeciLytBinding(@NonNull LinearLayout rootView, @NonNull UIText tTv, @NonNull UIText tv) {
    this.rootView = rootView;
    this.tTv = tTv;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeciLytBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeciLytBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching; when attachToParent is true the code adds the view itself and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.geci_lyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeciLytBinding bind(@NonNull View rootView) {
    // Keeps the id under test so the error message reports the one that failed.
    int id;
    missingId: {
      id = R.id.t_tv;
      UIText tTv = ViewBindings.findChildViewById(rootView, id);
      if (tTv == null) {
        break missingId;
      }

      id = R.id.tv;
      UIText tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for any other root type.
      return new GeciLytBinding((LinearLayout) rootView, tTv, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
