package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.view.MyEditText;

/**
 * A view binding class for the layout resource {@code duihuan_code_item.xml}.
 */
public final class DuihuanCodeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A non-null view used in the layout. It may be used publicly by the user of the view binding class.
   */
  @NonNull
  public final MyEditText tvCode;

  private DuihuanCodeItemBinding(@NonNull RelativeLayout rootView, @NonNull MyEditText tvCode) {
    this.rootView = rootView;
    this.tvCode = tvCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of this class.
   *
   * @param inflater The LayoutInflater object that can be used to inflate
   * any views in the layout.
   */
  @NonNull
  public static DuihuanCodeItemBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static DuihuanCodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so bind sees the inflated root; parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.duihuan_code_item, parent, false);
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
  public static DuihuanCodeItemBinding bind(@SuppressWarnings("NullableProblems")
      @NonNull View rootView) {
    // Searches only the children of rootView, so a root carrying tv_code itself is not found.
    MyEditText tvCode = ViewBindings.findChildViewById(rootView, R.id.tv_code);

    if (tvCode == null) {
      // The resource name is looked up only on failure, so the message shows which id is absent
      // from the layout.
      String missingId = rootView.getResources().getResourceName(R.id.tv_code);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast fails if the layout's root is not a RelativeLayout.
    return new DuihuanCodeItemBinding((RelativeLayout) rootView, tvCode);
  }
}
