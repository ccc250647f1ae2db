/*
 * Holds typed references to the three children of a FrameLayout-rooted list item layout. inflate
 * builds the view tree, and bind finds each required child by id, creating the binding only when
 * all three are present.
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
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class TimesItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final QMUIRadiusImageView img;

  @NonNull
  public final ImageView masik;

  @NonNull
  public final UIText nameTv;

  private TimesItemBinding(@NonNull FrameLayout rootView, @NonNull QMUIRadiusImageView img,
      @NonNull ImageView masik, @NonNull UIText nameTv) {
    this.rootView = rootView;
    this.img = img;
    this.masik = masik;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view by hand, so bind receives the item root rather
    // than the parent. With attachToParent true, a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.times_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimesItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching. The first missing child breaks out with id still
    // naming it, so the exception below names that child.
    missingId: {
      id = R.id.img;
      QMUIRadiusImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.masik;
      ImageView masik = ViewBindings.findChildViewById(rootView, id);
      if (masik == null) {
        break missingId;
      }

      id = R.id.nameTv;
      UIText nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new TimesItemBinding((FrameLayout) rootView, img, masik, nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
