/*
 * Binds the order_tab_item layout: a LinearLayout root with an image, a QMUIFrameLayout number
 * box, the number text inside it and a label. inflate delegates to bind, which finds the four
 * children in order and throws with the first missing ID's name, so instances always hold all four
 * views.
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

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;

public final class OrderTabItemBinding implements ViewBinding {
  /**
   * Exposed through getRoot. The cast in bind requires the layout root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final QMUIFrameLayout numBox;

  @NonNull
  public final UIText numTv;

  @NonNull
  public final UIText tv;

  /**
   * Only bind calls this, after all four lookups have succeeded.
   */
  private OrderTabItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView img,
      @NonNull QMUIFrameLayout numBox, @NonNull UIText numTv, @NonNull UIText tv) {
    this.rootView = rootView;
    this.img = img;
    this.numBox = numBox;
    this.numTv = numTv;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are dropped, because no layout params can be
    // generated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the branch below. The parent is used only for layout params.
    View root = inflater.inflate(R.layout.order_tab_item, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderTabItemBinding bind(@NonNull View rootView) {
    // Survives the labeled block so the exception can name the failed ID.
    int id;
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.numBox;
      // Typed as QMUIFrameLayout, so the layout must declare numBox with that class or a subclass.
      QMUIFrameLayout numBox = ViewBindings.findChildViewById(rootView, id);
      if (numBox == null) {
        break missingId;
      }

      id = R.id.numTv;
      UIText numTv = ViewBindings.findChildViewById(rootView, id);
      if (numTv == null) {
        break missingId;
      }

      id = R.id.tv;
      UIText tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // The last lookup succeeded, so every field is non-null.
      return new OrderTabItemBinding((LinearLayout) rootView, img, numBox, numTv, tv);
    }
    // For example, a missing numTv gives a resource name ending in id/numTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
