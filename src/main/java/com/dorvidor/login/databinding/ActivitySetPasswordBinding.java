/*
 * Gives typed access to the views of the activity_set_password layout: a back image, a submit
 * button and two image buttons tied to the two password fields' visibility. Each inflate overload
 * inflates the layout and passes the root to bind, and bind resolves the four ids in a fixed
 * order. bind throws NullPointerException naming the first missing id, so an instance exists only
 * when all four views are present. getRoot returns the CoordinatorLayout at the top of the tree.
 */
package com.dorvidor.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.login.R;
import com.dorvidor.login.view.UIMaterialButton;

public final class ActivitySetPasswordBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final UIMaterialButton btnSubmit;

  @NonNull
  public final AppCompatImageButton ibPassword2Visible;

  @NonNull
  public final AppCompatImageButton ibPasswordVisible;

  private ActivitySetPasswordBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull UIMaterialButton btnSubmit,
      @NonNull AppCompatImageButton ibPassword2Visible,
      @NonNull AppCompatImageButton ibPasswordVisible) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSubmit = btnSubmit;
    this.ibPassword2Visible = ibPassword2Visible;
    this.ibPasswordVisible = ibPasswordVisible;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params; it does not attach the view, because
    // attachToParent decides that on the next lines.
    View root = inflater.inflate(R.layout.activity_set_password, parent, false);
    // addView on parent means attachToParent must not be true when parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPasswordBinding bind(@NonNull View rootView) {
    // The first view not found leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.btnBack;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      UIMaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // Both visibility buttons are required; if either one is missing from the layout, bind
      // throws and no binding is returned.
      id = R.id.ib_password2_visible;
      AppCompatImageButton ibPassword2Visible = ViewBindings.findChildViewById(rootView, id);
      if (ibPassword2Visible == null) {
        break missingId;
      }

      id = R.id.ib_password_visible;
      AppCompatImageButton ibPasswordVisible = ViewBindings.findChildViewById(rootView, id);
      if (ibPasswordVisible == null) {
        break missingId;
      }

      // Casting to CoordinatorLayout fails with ClassCastException if the layout's root element is
      // a different type.
      return new ActivitySetPasswordBinding((CoordinatorLayout) rootView, btnBack, btnSubmit,
          ibPassword2Visible, ibPasswordVisible);
    }
    // Only a break reaches this point, so id is the first view id that could not be found, turned
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
