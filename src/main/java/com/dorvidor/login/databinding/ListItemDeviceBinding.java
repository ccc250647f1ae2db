/*
 * Holds typed references to the views of a device list item: a ConstraintLayout root with a delete
 * button, an avatar image, and text views for name, time and type name. Both inflate overloads
 * return bind's result. bind requires all five children, checks them in declaration order and
 * throws a NullPointerException with the resource name of the first absent one.
 */
package com.dorvidor.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.login.R;
import com.dorvidor.login.view.UIMaterialButton;
import com.dorvidor.login.view.UIText;
import com.google.android.material.imageview.ShapeableImageView;

public final class ListItemDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UIMaterialButton btnDel;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final UIText tvName;

  @NonNull
  public final UIText tvTime;

  @NonNull
  public final UIText tvTypeName;

  private ListItemDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull UIMaterialButton btnDel, @NonNull ShapeableImageView ivAvatar,
      @NonNull UIText tvName, @NonNull UIText tvTime, @NonNull UIText tvTypeName) {
    this.rootView = rootView;
    this.btnDel = btnDel;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvTypeName = tvTypeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the view is added to parent, so parent must be non-null in that
   * case or addView throws NullPointerException.
   */
  @NonNull
  public static ListItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDeviceBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds that child's resource id.
    int id;
    // The labeled block lets every lookup share one failure path: a break jumps past the
    // constructor call to the exception below. For example, a missing tv_time aborts before
    // tv_type_name is searched.
    missingId: {
      id = R.id.btn_del;
      UIMaterialButton btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      UIText tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      UIText tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      UIText tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null, which keeps the @NonNull contract on
      // the fields; a root that is not a ConstraintLayout throws ClassCastException.
      return new ListItemDeviceBinding((ConstraintLayout) rootView, btnDel, ivAvatar, tvName,
          tvTime, tvTypeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
