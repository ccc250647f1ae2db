/*
 * Binds the widget_kids layout: the root LinearLayout, available through both getRoot and box, and
 * one child ImageView, titleImg. inflate creates the tree and calls bind, which finds titleImg by
 * id and throws if it is absent.
 */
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

/**
 * A view binding class for the layout file widget_kids.xml.
 *
 * <p><em>This class is generated for you when
 * "View Binding" is enabled in the project settings.</em></p>
 */
public final class WidgetKidsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, assigned from the root cast in bind.
   */
  @NonNull
  public final LinearLayout box;

  @NonNull
  public final ImageView titleImg;

  private WidgetKidsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout box,
      @NonNull ImageView titleImg) {
    this.rootView = rootView;
    this.box = box;
    this.titleImg = titleImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetKidsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetKidsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here; addView does the attaching, so bind always
    // receives the widget root.
    View root = inflater.inflate(R.layout.widget_kids, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetKidsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken by cast, not lookup, because it is the root; a root that is not a LinearLayout
      // throws ClassCastException.
      LinearLayout box = (LinearLayout) rootView;

      id = R.id.titleImg;
      ImageView titleImg = ViewBindings.findChildViewById(rootView, id);
      if (titleImg == null) {
        break missingId;
      }

      return new WidgetKidsBinding((LinearLayout) rootView, box, titleImg);
    }
    // titleImg is the only lookup, so a failure here always reports the titleImg id by its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
