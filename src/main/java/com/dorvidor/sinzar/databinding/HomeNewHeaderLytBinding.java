/*
 * Gives typed access to the views of the home_new_header_lyt layout, so callers avoid repeated
 * lookups. Either inflate overload builds the view tree and hands its root to bind. bind finds
 * each required child by id and returns an instance only when all of them are present. The root
 * LinearLayout is also exposed as headerBox, so getRoot() and headerBox return the same object.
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

public final class HomeNewHeaderLytBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout gengduoBox;

  /**
   * This is not looked up by id: bind assigns it from the root cast, so it is the same view that
   * getRoot() returns.
   */
  @NonNull
  public final LinearLayout headerBox;

  @NonNull
  public final QMUIFrameLayout lineView;

  @NonNull
  public final UIText tv;

  private HomeNewHeaderLytBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout gengduoBox, @NonNull LinearLayout headerBox,
      @NonNull QMUIFrameLayout lineView, @NonNull UIText tv) {
    this.rootView = rootView;
    this.gengduoBox = gengduoBox;
    this.headerBox = headerBox;
    this.lineView = lineView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeNewHeaderLytBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeNewHeaderLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets the right layout params, and attachment happens
    // below on request. When attachToParent is true the parent must be non-null, or addView fails.
    View root = inflater.inflate(R.layout.home_new_header_lyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeNewHeaderLytBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the null check, so a break leaves id naming the first view
    // that was missing. For example, if lineView is absent after gengduoBox was found, id holds
    // the lineView id and the message names that resource.
    missingId: {
      id = R.id.gengduoBox;
      LinearLayout gengduoBox = ViewBindings.findChildViewById(rootView, id);
      if (gengduoBox == null) {
        break missingId;
      }

      LinearLayout headerBox = (LinearLayout) rootView;

      id = R.id.lineView;
      QMUIFrameLayout lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.tv;
      UIText tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      return new HomeNewHeaderLytBinding((LinearLayout) rootView, gengduoBox, headerBox, lineView,
          tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
