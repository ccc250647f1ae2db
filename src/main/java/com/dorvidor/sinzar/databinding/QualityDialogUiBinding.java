/*
 * Binds the quality_dialog_ui layout. inflate creates the view tree and passes its root to bind,
 * which finds six required children by id and gives them, with the root, to the private
 * constructor. Because a child that is not found ends in an exception instead of a binding, every
 * public field holds a view once an instance exists. bind casts the root to QMUILinearLayout, so a
 * layout whose root is of another type fails there.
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

public final class QualityDialogUiBinding implements ViewBinding {
  @NonNull
  private final QMUILinearLayout rootView;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final QMUIFrameLayout dwBtn;

  @NonNull
  public final UIText dwTv;

  @NonNull
  public final QMUIFrameLayout myDownloadBtn;

  /**
   * qualityBox is typed as a plain LinearLayout, while the two button fields use QMUIFrameLayout;
   * the lookup in bind is generic, so a view of another type under this id would surface as a
   * ClassCastException at the assignment.
   */
  @NonNull
  public final LinearLayout qualityBox;

  @NonNull
  public final UIText qualityTv;

  private QualityDialogUiBinding(@NonNull QMUILinearLayout rootView, @NonNull ImageView closeImg,
      @NonNull QMUIFrameLayout dwBtn, @NonNull UIText dwTv, @NonNull QMUIFrameLayout myDownloadBtn,
      @NonNull LinearLayout qualityBox, @NonNull UIText qualityTv) {
    this.rootView = rootView;
    this.closeImg = closeImg;
    this.dwBtn = dwBtn;
    this.dwTv = dwTv;
    this.myDownloadBtn = myDownloadBtn;
    this.qualityBox = qualityBox;
    this.qualityTv = qualityTv;
  }

  @Override
  @NonNull
  public QMUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QualityDialogUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QualityDialogUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params at inflation; the root is added to parent below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.quality_dialog_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QualityDialogUiBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as an early exit: the first null lookup breaks out with id still
    // naming that child, starting from closeImg and ending at qualityTv.
    missingId: {
      id = R.id.closeImg;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.dwBtn;
      QMUIFrameLayout dwBtn = ViewBindings.findChildViewById(rootView, id);
      if (dwBtn == null) {
        break missingId;
      }

      id = R.id.dwTv;
      UIText dwTv = ViewBindings.findChildViewById(rootView, id);
      if (dwTv == null) {
        break missingId;
      }

      id = R.id.myDownloadBtn;
      QMUIFrameLayout myDownloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (myDownloadBtn == null) {
        break missingId;
      }

      id = R.id.qualityBox;
      LinearLayout qualityBox = ViewBindings.findChildViewById(rootView, id);
      if (qualityBox == null) {
        break missingId;
      }

      id = R.id.qualityTv;
      UIText qualityTv = ViewBindings.findChildViewById(rootView, id);
      if (qualityTv == null) {
        break missingId;
      }

      return new QualityDialogUiBinding((QMUILinearLayout) rootView, closeImg, dwBtn, dwTv,
          myDownloadBtn, qualityBox, qualityTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
