/*
 * View binding for the toast layout. inflate turns the layout resource into a view tree, and bind
 * then finds an ImageView and a UIText under its root. The root is cast to QMUILinearLayout and
 * returned by getRoot. A missing child ends bind with a NullPointerException that names the
 * missing id.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class DetailToastLytBinding implements ViewBinding {
  @NonNull
  private final QMUILinearLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final UIText tv;

  private DetailToastLytBinding(@NonNull QMUILinearLayout rootView, @NonNull ImageView img,
      @NonNull UIText tv) {
    this.rootView = rootView;
    this.img = img;
    this.tv = tv;
  }

  @Override
  @NonNull
  public QMUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailToastLytBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailToastLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view manually when asked, so bind always gets the
    // layout root; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.detail_toast_lyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailToastLytBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup, break leaves id set to the id that was not found, so the message after
    // the block names the right view; img is checked first, then tv.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.tv;
      UIText tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // Only reached when both views exist; the root must actually be a QMUILinearLayout or this
      // cast throws.
      return new DetailToastLytBinding((QMUILinearLayout) rootView, img, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
