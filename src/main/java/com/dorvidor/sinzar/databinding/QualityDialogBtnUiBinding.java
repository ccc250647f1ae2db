/*
 * Binds the quality_dialog_btn_ui layout to typed view fields. inflate builds the view tree from
 * the layout resource and hands its root to bind, which looks up each of seven required children
 * by id and passes them, with the root, to the private constructor. A binding is created only when
 * every child was found, so all public fields are non-null from construction on, and being final
 * they never change. The root must be a LinearLayout, because bind casts it to that type.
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

public final class QualityDialogBtnUiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIFrameLayout btn;

  @NonNull
  public final QMUIFrameLayout downloadDoneBox;

  @NonNull
  public final ImageView downloadStateImg;

  @NonNull
  public final UIText nameTv;

  @NonNull
  public final UIText numTv;

  @NonNull
  public final ImageView selectImg;

  @NonNull
  public final ImageView vipImg;

  private QualityDialogBtnUiBinding(@NonNull LinearLayout rootView, @NonNull QMUIFrameLayout btn,
      @NonNull QMUIFrameLayout downloadDoneBox, @NonNull ImageView downloadStateImg,
      @NonNull UIText nameTv, @NonNull UIText numTv, @NonNull ImageView selectImg,
      @NonNull ImageView vipImg) {
    this.rootView = rootView;
    this.btn = btn;
    this.downloadDoneBox = downloadDoneBox;
    this.downloadStateImg = downloadStateImg;
    this.nameTv = nameTv;
    this.numTv = numTv;
    this.selectImg = selectImg;
    this.vipImg = vipImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QualityDialogBtnUiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root gets no layout params from a container; use the
    // three-argument form when the view will be placed in a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QualityDialogBtnUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here while still giving parent lets the inflater build layout params for that
    // parent without attaching to it; attaching is done below only on request, and a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.quality_dialog_btn_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QualityDialogBtnUiBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break out of this block leaves id set to the
    // first child that was not found, checked in the order btn, downloadDoneBox, downloadStateImg,
    // nameTv, numTv, selectImg, vipImg.
    missingId: {
      id = R.id.btn;
      QMUIFrameLayout btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.downloadDoneBox;
      QMUIFrameLayout downloadDoneBox = ViewBindings.findChildViewById(rootView, id);
      if (downloadDoneBox == null) {
        break missingId;
      }

      id = R.id.downloadStateImg;
      ImageView downloadStateImg = ViewBindings.findChildViewById(rootView, id);
      if (downloadStateImg == null) {
        break missingId;
      }

      id = R.id.nameTv;
      UIText nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.numTv;
      UIText numTv = ViewBindings.findChildViewById(rootView, id);
      if (numTv == null) {
        break missingId;
      }

      id = R.id.selectImg;
      ImageView selectImg = ViewBindings.findChildViewById(rootView, id);
      if (selectImg == null) {
        break missingId;
      }

      id = R.id.vipImg;
      ImageView vipImg = ViewBindings.findChildViewById(rootView, id);
      if (vipImg == null) {
        break missingId;
      }

      return new QualityDialogBtnUiBinding((LinearLayout) rootView, btn, downloadDoneBox,
          downloadStateImg, nameTv, numTv, selectImg, vipImg);
    }
    // Reached only after a break; the numeric id is turned into its resource name so the exception
    // message names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
