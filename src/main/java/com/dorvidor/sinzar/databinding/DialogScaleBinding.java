/*
 * Binds the dialog_scale layout, whose root FrameLayout also serves as the content container and
 * which has one required shadow child. inflate feeds the inflated root to bind, which throws if
 * the shadow view is absent.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.sinzar.R;

public final class DialogScaleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView: bind takes it from the root by cast rather than by id lookup. getRoot
   * and this field therefore return one FrameLayout, and it can never be reported missing.
   */
  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final View shadowView;

  private DialogScaleBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentLayout,
      @NonNull View shadowView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.shadowView = shadowView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps bind's argument the
    // inflated root. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.dialog_scale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScaleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    FrameLayout contentLayout = (FrameLayout) rootView;

    int id;
    missingId: {
      // shadow_view is the only lookup, so it is the only id the error message can ever name.
      id = R.id.shadow_view;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      // Both the rootView and contentLayout arguments are the same FrameLayout instance.
      return new DialogScaleBinding((FrameLayout) rootView, contentLayout, shadowView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
