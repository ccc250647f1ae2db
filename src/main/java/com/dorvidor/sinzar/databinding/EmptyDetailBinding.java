package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;

/**
 * A view binding class for the layout resource {@code empty_detail.xml}.
 */
public final class EmptyDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A non-null view used in the layout. It may be used publicly by the user of the view binding class.
   */
  @NonNull
  public final ImageView img;

  /**
   * A non-null view used in the layout. It may be used publicly by the user of the view binding class.
   */
  @NonNull
  public final UIText tv;

  private EmptyDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView img,
      @NonNull UIText tv) {
    this.rootView = rootView;
    this.img = img;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of this class.
   *
   * @param inflater The LayoutInflater object that can be used to inflate
   * any views in the layout.
   */
  @NonNull
  public static EmptyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of this class, and optionally attaches the result to the given parent.
   *
   * @param inflater The LayoutInflater object that can be used to inflate
   * any views in the layout.
   * @param parent The ViewGroup that the inflated view may optionally be attached to.
   * @param attachToParent Whether the inflated view should be attached to the given parent.
   * When {@code false}&#44; the {@code parent} Parameter is still used to infer LayoutParams for the root view.
   */
  @NonNull
  public static EmptyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the binding wraps the inflated view itself.
    View root = inflater.inflate(R.layout.empty_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@link View} to a new instance of this class.
   *
   * @param rootView The root view of the inflated layout. May not be null.
   */
  @NonNull
  public static EmptyDetailBinding bind(@SuppressWarnings("NullableProblems")
      @NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // Both views are required; on the first null the block is left with id set to that view's
    // resource id.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.tv;
      UIText tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root and throws otherwise.
      return new EmptyDetailBinding((LinearLayout) rootView, img, tv);
    }
    // Reached only through a break, so id names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
