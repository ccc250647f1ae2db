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

import com.dorvidor.sinzar.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

/**
 * A view binding class for the layout resource {@code empty_view.xml}.
 */
public final class EmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A non-null view used in the layout. It may be used publicly by the user of the view binding class.
   */
  @NonNull
  public final QMUILinearLayout clickAgain;

  /**
   * A non-null view used in the layout. It may be used publicly by the user of the view binding class.
   */
  @NonNull
  public final ImageView stateImg;

  private EmptyViewBinding(@NonNull LinearLayout rootView, @NonNull QMUILinearLayout clickAgain,
      @NonNull ImageView stateImg) {
    this.rootView = rootView;
    this.clickAgain = clickAgain;
    this.stateImg = stateImg;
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
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so bind is given this layout's root rather than parent.
    View root = inflater.inflate(R.layout.empty_view, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true with a null parent.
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
  public static EmptyViewBinding bind(@SuppressWarnings("NullableProblems")
      @NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // Both views must exist; the first missing one ends the block with its id kept for the error.
    missingId: {
      // The layout id is click_again while the field is clickAgain; the lookup goes by the layout
      // id.
      id = R.id.click_again;
      QMUILinearLayout clickAgain = ViewBindings.findChildViewById(rootView, id);
      if (clickAgain == null) {
        break missingId;
      }

      id = R.id.state_img;
      ImageView stateImg = ViewBindings.findChildViewById(rootView, id);
      if (stateImg == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws.
      return new EmptyViewBinding((LinearLayout) rootView, clickAgain, stateImg);
    }
    // Only reached after a break, so the message names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
