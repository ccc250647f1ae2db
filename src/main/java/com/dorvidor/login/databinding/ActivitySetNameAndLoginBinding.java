/*
 * Gives typed access to three views of the activity_set_name_and_login layout: a back image, a
 * clear button and a submit button. The inflate overloads create the tree and pass it to bind;
 * bind can also be called on an existing tree. bind checks each id in turn and throws
 * NullPointerException naming the first one it cannot find, so a returned binding never holds a
 * null view.
 */
package com.dorvidor.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.login.R;
import com.dorvidor.login.view.UIMaterialButton;

public final class ActivitySetNameAndLoginBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final UIMaterialButton btnEditClear;

  @NonNull
  public final UIMaterialButton btnSubmit;

  private ActivitySetNameAndLoginBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull UIMaterialButton btnEditClear,
      @NonNull UIMaterialButton btnSubmit) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnEditClear = btnEditClear;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetNameAndLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetNameAndLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that attaching, when asked for, happens separately through
    // addView, and bind always gets the inflated root itself.
    View root = inflater.inflate(R.layout.activity_set_name_and_login, parent, false);
    // A true flag with a null parent fails on this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetNameAndLoginBinding bind(@NonNull View rootView) {
    // The first view not found leaves the block with its id for the error below.
    int id;
    missingId: {
      // This id is camel-case (btnBack) while the others use underscores; the lookup needs the
      // exact name declared in the layout.
      id = R.id.btnBack;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_edit_clear;
      UIMaterialButton btnEditClear = ViewBindings.findChildViewById(rootView, id);
      if (btnEditClear == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      UIMaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout or this cast throws ClassCastException.
      return new ActivitySetNameAndLoginBinding((CoordinatorLayout) rootView, btnBack, btnEditClear,
          btnSubmit);
    }
    // id still holds whichever lookup broke out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
