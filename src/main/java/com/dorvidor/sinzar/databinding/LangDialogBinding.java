/*
 * Binds the lang_dialog layout, whose QMUILinearLayout root holds a close image and two
 * QMUIFrameLayout children bound as ugBtn and zhBtn. inflate builds the view and passes it to
 * bind. bind resolves closeImg, ugBtn and zhBtn in that order and stops at the first absent one.
 * It then throws a NullPointerException whose message carries that view's resource name.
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

import com.dorvidor.sinzar.R;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class LangDialogBinding implements ViewBinding {
  @NonNull
  private final QMUILinearLayout rootView;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final QMUIFrameLayout ugBtn;

  @NonNull
  public final QMUIFrameLayout zhBtn;

  /**
   * Reached only through bind, so all three children are known to be present.
   */
  private LangDialogBinding(@NonNull QMUILinearLayout rootView, @NonNull ImageView closeImg,
      @NonNull QMUIFrameLayout ugBtn, @NonNull QMUIFrameLayout zhBtn) {
    this.rootView = rootView;
    this.closeImg = closeImg;
    this.ugBtn = ugBtn;
    this.zhBtn = zhBtn;
  }

  @Override
  @NonNull
  public QMUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LangDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LangDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attachment, if requested, follows as a separate
    // addView on a parent that must then be non-null.
    View root = inflater.inflate(R.layout.lang_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LangDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If closeImg is present but ugBtn is not, id still holds R.id.ugBtn when the block is left,
    // and zhBtn is never searched.
    missingId: {
      id = R.id.closeImg;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.ugBtn;
      QMUIFrameLayout ugBtn = ViewBindings.findChildViewById(rootView, id);
      if (ugBtn == null) {
        break missingId;
      }

      id = R.id.zhBtn;
      QMUIFrameLayout zhBtn = ViewBindings.findChildViewById(rootView, id);
      if (zhBtn == null) {
        break missingId;
      }

      // The root must be a QMUILinearLayout, matching the type getRoot returns.
      return new LangDialogBinding((QMUILinearLayout) rootView, closeImg, ugBtn, zhBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
