/*
 * Binds the lang_dialog_img_item_lyt layout, whose root is itself the single QMUIRadiusImageView.
 * Unlike the other bindings, bind does no child lookup. It checks the argument for null and stores
 * the same view as both rootView and img.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvidor.sinzar.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class LangDialogImgItemLytBinding implements ViewBinding {
  @NonNull
  private final QMUIRadiusImageView rootView;

  @NonNull
  public final QMUIRadiusImageView img;

  private LangDialogImgItemLytBinding(@NonNull QMUIRadiusImageView rootView,
      @NonNull QMUIRadiusImageView img) {
    this.rootView = rootView;
    this.img = img;
  }

  @Override
  @NonNull
  public QMUIRadiusImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LangDialogImgItemLytBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LangDialogImgItemLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The image root is added to the parent afterwards,
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.lang_dialog_img_item_lyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LangDialogImgItemLytBinding bind(@NonNull View rootView) {
    // This explicit check makes a null argument fail with the message rootView before any cast is
    // attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No search is needed because the image is the root. A root of another type fails here with
    // ClassCastException.
    QMUIRadiusImageView img = (QMUIRadiusImageView) rootView;

    return new LangDialogImgItemLytBinding((QMUIRadiusImageView) rootView, img);
  }
}
