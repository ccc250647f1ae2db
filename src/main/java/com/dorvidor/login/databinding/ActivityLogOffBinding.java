/*
 * Provides typed handles for the log-off layout under a CoordinatorLayout root: a back image, a
 * submit button and a description RecyclerView. Both inflate overloads hand the inflated root to
 * bind. bind resolves the three ids in order and throws a NullPointerException naming the first
 * one absent, so callers get either every view or none.
 */
package com.dorvidor.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.login.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityLogOffBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final RecyclerView listDesc;

  private ActivityLogOffBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull MaterialButton btnSubmit,
      @NonNull RecyclerView listDesc) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSubmit = btnSubmit;
    this.listDesc = listDesc;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the CoordinatorLayout root that bind received.
    return rootView;
  }

  @NonNull
  public static ActivityLogOffBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_log_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogOffBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every break lands after this block with id set to the lookup that returned null. For
    // example, a layout lacking list_desc passes the first two checks and reports list_desc.
    missingId: {
      id = R.id.btnBack;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.list_desc;
      RecyclerView listDesc = ViewBindings.findChildViewById(rootView, id);
      if (listDesc == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout for this cast to succeed.
      return new ActivityLogOffBinding((CoordinatorLayout) rootView, btnBack, btnSubmit, listDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
