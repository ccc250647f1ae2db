/*
 * Holds the views of one finished-download row: an image, four UIText labels and the row
 * container. bind finds the image and labels by id in a fixed order and throws on the first one
 * missing. The container field is the root view itself rather than a looked-up child. inflate
 * always inflates detached and attaches only on request before delegating to bind.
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

public final class DownloadDoneUiItemBinding implements ViewBinding {
  /**
   * This is the same object as dwKinoView, since bind passes the root for both.
   */
  @NonNull
  private final QMUILinearLayout rootView;

  @NonNull
  public final ImageView dwImg;

  /**
   * dwKinoView is never searched for, so it can never be the cause of a missing-view exception.
   */
  @NonNull
  public final QMUILinearLayout dwKinoView;

  @NonNull
  public final UIText dwNumTv;

  @NonNull
  public final UIText dwStateTv;

  @NonNull
  public final UIText dwTotalSizeTv;

  @NonNull
  public final UIText titleTv;

  /**
   * The constructor is private, so every instance comes from bind with all views non-null.
   */
  private DownloadDoneUiItemBinding(@NonNull QMUILinearLayout rootView, @NonNull ImageView dwImg,
      @NonNull QMUILinearLayout dwKinoView, @NonNull UIText dwNumTv, @NonNull UIText dwStateTv,
      @NonNull UIText dwTotalSizeTv, @NonNull UIText titleTv) {
    this.rootView = rootView;
    this.dwImg = dwImg;
    this.dwKinoView = dwKinoView;
    this.dwNumTv = dwNumTv;
    this.dwStateTv = dwStateTv;
    this.dwTotalSizeTv = dwTotalSizeTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public QMUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadDoneUiItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This returns a detached row, as row adapters usually need.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadDoneUiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the parent only provides layout params; attachToParent true requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.download_done_ui_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadDoneUiItemBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id holds the first missing id. If dwImg and dwNumTv are found but dwStateTv is
    // not, id is R.id.dwStateTv.
    missingId: {
      id = R.id.dwImg;
      ImageView dwImg = ViewBindings.findChildViewById(rootView, id);
      if (dwImg == null) {
        break missingId;
      }

      // The row's root view is reused as dwKinoView with no lookup. If the root is not a
      // QMUILinearLayout, this throws ClassCastException before any later view is checked.
      QMUILinearLayout dwKinoView = (QMUILinearLayout) rootView;

      id = R.id.dwNumTv;
      UIText dwNumTv = ViewBindings.findChildViewById(rootView, id);
      if (dwNumTv == null) {
        break missingId;
      }

      id = R.id.dwStateTv;
      UIText dwStateTv = ViewBindings.findChildViewById(rootView, id);
      if (dwStateTv == null) {
        break missingId;
      }

      id = R.id.dwTotalSizeTv;
      UIText dwTotalSizeTv = ViewBindings.findChildViewById(rootView, id);
      if (dwTotalSizeTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      UIText titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast a second time here, which is the same object as dwKinoView.
      return new DownloadDoneUiItemBinding((QMUILinearLayout) rootView, dwImg, dwKinoView,
          dwNumTv, dwStateTv, dwTotalSizeTv, titleTv);
    }
    // This runs only after a break and names the missing view in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
