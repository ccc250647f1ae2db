/*
 * Gives typed access to the widget_tv layout, whose LinearLayout root is exposed both through
 * getRoot and as box, together with a single required title image. inflate creates the root and
 * passes it to bind, and bind can also take a root that is already inflated.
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

public final class WidgetTvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout box;

  @NonNull
  public final ImageView titleImg;

  private WidgetTvBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout box,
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
  public static WidgetTvBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because the parent is dereferenced to add the
   * view.
   */
  @NonNull
  public static WidgetTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one child to find, a plain if replaces a labeled block; a missing titleImg throws
   * with its resource name, and a root that is not a LinearLayout throws ClassCastException first.
   */
  @NonNull
  public static WidgetTvBinding bind(@NonNull View rootView) {
    LinearLayout box = (LinearLayout) rootView;

    int id = R.id.titleImg;
    ImageView titleImg = ViewBindings.findChildViewById(rootView, id);
    if (titleImg == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new WidgetTvBinding((LinearLayout) rootView, box, titleImg);
  }
}
