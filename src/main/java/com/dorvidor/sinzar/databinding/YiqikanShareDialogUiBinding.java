/*
 * Holds four required children of the yiqikan_share_dialog_ui layout, and unlike most holders here
 * its root is a QMUILinearLayout. Both getRoot and the cast in bind use that type, so the layout's
 * top element must be one. bind looks up btn, closeImg, titleTv and yiqikanCodeTv in that order
 * and throws on the first that is absent.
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

public final class YiqikanShareDialogUiBinding implements ViewBinding {
  @NonNull
  private final QMUILinearLayout rootView;

  @NonNull
  public final QMUILinearLayout btn;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final UIText titleTv;

  @NonNull
  public final UIText yiqikanCodeTv;

  private YiqikanShareDialogUiBinding(@NonNull QMUILinearLayout rootView,
      @NonNull QMUILinearLayout btn, @NonNull ImageView closeImg, @NonNull UIText titleTv,
      @NonNull UIText yiqikanCodeTv) {
    this.rootView = rootView;
    this.btn = btn;
    this.closeImg = closeImg;
    this.titleTv = titleTv;
    this.yiqikanCodeTv = yiqikanCodeTv;
  }

  @Override
  @NonNull
  public QMUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YiqikanShareDialogUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YiqikanShareDialogUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only for layout params; the view is attached afterwards if requested.
    // A null parent then makes addView throw.
    View root = inflater.inflate(R.layout.yiqikan_share_dialog_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YiqikanShareDialogUiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn;
      QMUILinearLayout btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.closeImg;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.titleTv;
      UIText titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.yiqikanCodeTv;
      UIText yiqikanCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (yiqikanCodeTv == null) {
        break missingId;
      }

      // Reached when all four lookups succeed; rootView is cast to QMUILinearLayout and a
      // different root type throws ClassCastException.
      return new YiqikanShareDialogUiBinding((QMUILinearLayout) rootView, btn, closeImg, titleTv,
          yiqikanCodeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
