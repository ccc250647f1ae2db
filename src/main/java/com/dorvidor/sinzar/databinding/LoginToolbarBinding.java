/*
 * View binding for login_toolbar, whose root FrameLayout also serves as toolBar, plus three
 * children looked up by id. inflate inflates without attaching, adds the root to the parent itself
 * when asked, and hands off to bind. bind looks the children up in a fixed order and throws on the
 * first one not found.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;

public final class LoginToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView leftImg;

  @NonNull
  public final UIText rightTv;

  @NonNull
  public final FrameLayout toolBar;

  @NonNull
  public final View viewLine;

  private LoginToolbarBinding(@NonNull FrameLayout rootView, @NonNull ImageView leftImg,
      @NonNull UIText rightTv, @NonNull FrameLayout toolBar, @NonNull View viewLine) {
    this.rootView = rootView;
    this.leftImg = leftImg;
    this.rightTv = rightTv;
    this.toolBar = toolBar;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; addView below does that, so the view handed
    // to bind is always the inflated root and not the parent.
    View root = inflater.inflate(R.layout.login_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores id before searching, so after a break, id holds the missing view's id for
    // the message below.
    missingId: {
      id = R.id.left_img;
      ImageView leftImg = ViewBindings.findChildViewById(rootView, id);
      if (leftImg == null) {
        break missingId;
      }

      id = R.id.right_tv;
      UIText rightTv = ViewBindings.findChildViewById(rootView, id);
      if (rightTv == null) {
        break missingId;
      }

      // No lookup here: the root itself is the toolbar, so toolBar and getRoot() return the same
      // object.
      FrameLayout toolBar = (FrameLayout) rootView;

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new LoginToolbarBinding((FrameLayout) rootView, leftImg, rightTv, toolBar, viewLine);
    }
    // Turns the numeric id into its resource name so the exception names the view instead of a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
