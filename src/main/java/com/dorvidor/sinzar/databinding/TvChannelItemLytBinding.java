/*
 * Wraps a LinearLayout-rooted list item with one required child view. inflate builds the tree and
 * bind finds that child by id.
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

public final class TvChannelItemLytBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UIText tv;

  private TvChannelItemLytBinding(@NonNull LinearLayout rootView, @NonNull UIText tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvChannelItemLytBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvChannelItemLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so bind gets the item root. With attachToParent true,
    // a null parent causes NullPointerException.
    View root = inflater.inflate(R.layout.tv_channel_item_lyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvChannelItemLytBinding bind(@NonNull View rootView) {
    // A missing child throws NullPointerException, and its message carries the id's resource name.
    UIText tv = ViewBindings.findChildViewById(rootView, R.id.tv);
    if (tv == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout, or the cast throws ClassCastException.
    return new TvChannelItemLytBinding((LinearLayout) rootView, tv);
  }
}
