/*
 * View binding for mode_fragment, holding the root LinearLayout and four children found by id.
 * inflate attaches the root only when asked, then bind searches flowBox, left_img, statusView and
 * titleTv in order. It stops at the first view not found and throws with that view's resource
 * name.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;

public final class ModeFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout flowBox;

  @NonNull
  public final ImageView leftImg;

  @NonNull
  public final FrameLayout statusView;

  @NonNull
  public final UIText titleTv;

  private ModeFragmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout flowBox,
      @NonNull ImageView leftImg, @NonNull FrameLayout statusView, @NonNull UIText titleTv) {
    this.rootView = rootView;
    this.flowBox = flowBox;
    this.leftImg = leftImg;
    this.statusView = statusView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so bind receives the inflated root whether or not it is later added to
    // parent.
    View root = inflater.inflate(R.layout.mode_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModeFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search so that a break reports the view that failed, not an
    // earlier one.
    missingId: {
      id = R.id.flowBox;
      LinearLayout flowBox = ViewBindings.findChildViewById(rootView, id);
      if (flowBox == null) {
        break missingId;
      }

      // The same id name appears in login_toolbar; the search runs only under this rootView, so
      // the other layout's view is not found here.
      id = R.id.left_img;
      ImageView leftImg = ViewBindings.findChildViewById(rootView, id);
      if (leftImg == null) {
        break missingId;
      }

      id = R.id.statusView;
      FrameLayout statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.titleTv;
      UIText titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; another type fails here with
      // ClassCastException.
      return new ModeFragmentBinding((LinearLayout) rootView, flowBox, leftImg, statusView, titleTv);
    }
    // Builds the message from the resource name of the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
