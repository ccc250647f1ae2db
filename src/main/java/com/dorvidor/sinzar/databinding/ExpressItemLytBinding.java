/*
 * Binds the express_item_lyt layout, exposing its root LinearLayout and five required children,
 * including a QMUIFrameLayout from the QMUI library, as final fields. inflate creates the tree
 * without letting the inflater attach it, optionally adds it to the parent, and hands the root to
 * bind. bind looks up line, line1, nameTv, qiuView and timeTv in that order under the root. The
 * first null result skips the constructor and raises a NullPointerException carrying that view's
 * resource name.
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

public final class ExpressItemLytBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final UIText nameTv;

  @NonNull
  public final QMUIFrameLayout qiuView;

  @NonNull
  public final UIText timeTv;

  private ExpressItemLytBinding(@NonNull LinearLayout rootView, @NonNull View line,
      @NonNull View line1, @NonNull UIText nameTv, @NonNull QMUIFrameLayout qiuView,
      @NonNull UIText timeTv) {
    this.rootView = rootView;
    this.line = line;
    this.line1 = line1;
    this.nameTv = nameTv;
    this.qiuView = qiuView;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent, no LayoutParams from one, and nothing
   * attached.
   */
  @NonNull
  public static ExpressItemLytBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpressItemLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.express_item_lyt, parent, false);
    // Adding the root after inflating, rather than passing true to the inflater, keeps root
    // pointing at the layout's own top view for bind; a null parent here would throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpressItemLytBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.nameTv;
      UIText nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.qiuView;
      // The assignment casts the found view to QMUIFrameLayout, so a differently typed view with
      // this id throws ClassCastException instead of being reported missing.
      QMUIFrameLayout qiuView = ViewBindings.findChildViewById(rootView, id);
      if (qiuView == null) {
        break missingId;
      }

      id = R.id.timeTv;
      UIText timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      return new ExpressItemLytBinding((LinearLayout) rootView, line, line1, nameTv, qiuView,
          timeTv);
    }
    // id equals the last id assigned before the break, for example R.id.nameTv when line and line1
    // resolved but nameTv did not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
