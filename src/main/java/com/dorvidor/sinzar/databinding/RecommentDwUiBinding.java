/*
 * Connects the recomment_dw_ui layout to typed fields. inflate builds the view tree from the
 * layout resource and always passes the result to bind. bind looks up each required child by ID
 * and hands them all to the private constructor, so a caller gets either a complete instance or an
 * exception. The LinearLayout root stays private and is reached through getRoot; the four child
 * views are public final fields fixed at construction.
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
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class RecommentDwUiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIFrameLayout dwBtn;

  @NonNull
  public final UIText dwTv;

  @NonNull
  public final QMUIRadiusImageView img;

  @NonNull
  public final UIText tv;

  private RecommentDwUiBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIFrameLayout dwBtn, @NonNull UIText dwTv, @NonNull QMUIRadiusImageView img,
      @NonNull UIText tv) {
    this.rootView = rootView;
    this.dwBtn = dwBtn;
    this.dwTv = dwTv;
    this.img = img;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommentDwUiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommentDwUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below. The inflater still uses parent to build
    // layout params, and it returns the layout's own root rather than parent, which is the view
    // bind needs.
    View root = inflater.inflate(R.layout.recomment_dw_ui, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommentDwUiBinding bind(@NonNull View rootView) {
    // Each lookup sets id before it searches. When a search fails and breaks out of the labelled
    // block, id still holds the ID of the view that was not found.
    int id;
    missingId: {
      id = R.id.dwBtn;
      QMUIFrameLayout dwBtn = ViewBindings.findChildViewById(rootView, id);
      if (dwBtn == null) {
        break missingId;
      }

      id = R.id.dwTv;
      UIText dwTv = ViewBindings.findChildViewById(rootView, id);
      if (dwTv == null) {
        break missingId;
      }

      id = R.id.img;
      QMUIRadiusImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.tv;
      UIText tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new RecommentDwUiBinding((LinearLayout) rootView, dwBtn, dwTv, img, tv);
    }
    // Reached only through a break. For example, if dwBtn and dwTv are found but img is not, id is
    // still R.id.img, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
