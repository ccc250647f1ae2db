/*
 * Binds the sport_buy_dialog_ui layout, whose root is a QMUILinearLayout, and exposes nine of its
 * views as final fields: one QMUIFrameLayout, one ImageView, one LinearLayout and six UIText.
 * Inflation always goes through bind, which checks the views in declaration order and stops at the
 * first absent one. Callers get either a binding in which every field is non-null or an exception;
 * no partial binding is ever returned.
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
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class SportBuyDialogUiBinding implements ViewBinding {
  /**
   * Typed as QMUILinearLayout and returned as that same instance by getRoot; bind's cast makes
   * that type a requirement of the layout's root element.
   */
  @NonNull
  private final QMUILinearLayout rootView;

  @NonNull
  public final QMUIFrameLayout btn;

  @NonNull
  public final UIText btnTextTv;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final UIText dollarTv;

  @NonNull
  public final UIText freeTv;

  @NonNull
  public final UIText priceTv;

  @NonNull
  public final LinearLayout sourceBox;

  @NonNull
  public final UIText tipTv;

  @NonNull
  public final UIText titleTv;

  private SportBuyDialogUiBinding(@NonNull QMUILinearLayout rootView, @NonNull QMUIFrameLayout btn,
      @NonNull UIText btnTextTv, @NonNull ImageView closeImg, @NonNull UIText dollarTv,
      @NonNull UIText freeTv, @NonNull UIText priceTv, @NonNull LinearLayout sourceBox,
      @NonNull UIText tipTv, @NonNull UIText titleTv) {
    this.rootView = rootView;
    this.btn = btn;
    this.btnTextTv = btnTextTv;
    this.closeImg = closeImg;
    this.dollarTv = dollarTv;
    this.freeTv = freeTv;
    this.priceTv = priceTv;
    this.sourceBox = sourceBox;
    this.tipTv = tipTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public QMUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportBuyDialogUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater keeps its return value the inflated root rather than parent,
   * which is what bind searches; the root is added to parent with addView only when attachToParent
   * is true.
   */
  @NonNull
  public static SportBuyDialogUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sport_buy_dialog_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportBuyDialogUiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // One shared throw site reports whichever lookup failed. With nine lookups, a layout missing
    // only tipTv still searches the first seven views, stops at tipTv, and never looks up titleTv.
    missingId: {
      id = R.id.btn;
      QMUIFrameLayout btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.btnTextTv;
      UIText btnTextTv = ViewBindings.findChildViewById(rootView, id);
      if (btnTextTv == null) {
        break missingId;
      }

      id = R.id.closeImg;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.dollarTv;
      UIText dollarTv = ViewBindings.findChildViewById(rootView, id);
      if (dollarTv == null) {
        break missingId;
      }

      id = R.id.freeTv;
      UIText freeTv = ViewBindings.findChildViewById(rootView, id);
      if (freeTv == null) {
        break missingId;
      }

      id = R.id.priceTv;
      UIText priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.sourceBox;
      LinearLayout sourceBox = ViewBindings.findChildViewById(rootView, id);
      if (sourceBox == null) {
        break missingId;
      }

      id = R.id.tipTv;
      UIText tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      UIText titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new SportBuyDialogUiBinding((QMUILinearLayout) rootView, btn, btnTextTv, closeImg,
          dollarTv, freeTv, priceTv, sourceBox, tipTv, titleTv);
    }
    // Resolves the failed numeric id to its resource name for the message. For example, when
    // closeImg is absent the name ends in id/closeImg instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
