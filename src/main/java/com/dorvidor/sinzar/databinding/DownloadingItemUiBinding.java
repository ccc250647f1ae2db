/*
 * Wraps the downloading_item_ui layout, whose root is a FrameLayout, and exposes ten of its child
 * views, among them an image, a progress bar, several UIText labels and QMUI containers. inflate
 * creates the tree from the layout and passes it to bind. bind looks up each child by ID in a
 * fixed order and stores it in final fields. The first child that cannot be found aborts binding
 * with a NullPointerException naming its resource. Holders are immutable once built, so a single
 * holder keeps pointing at the same views for as long as it is used.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class DownloadingItemUiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final UIText kisimTv;

  @NonNull
  public final QMUIFrameLayout playIcon;

  /**
   * Exposed directly, so callers set its progress and range on the view itself.
   */
  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final ImageView selectImg;

  @NonNull
  public final UIText speedTv;

  @NonNull
  public final UIText stateTv;

  @NonNull
  public final UIText titleTv;

  @NonNull
  public final UIText totalSizeTv;

  @NonNull
  public final QMUILinearLayout transBox;

  private DownloadingItemUiBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView img,
      @NonNull UIText kisimTv, @NonNull QMUIFrameLayout playIcon,
      @NonNull ProgressBar progressView, @NonNull ImageView selectImg, @NonNull UIText speedTv,
      @NonNull UIText stateTv, @NonNull UIText titleTv, @NonNull UIText totalSizeTv,
      @NonNull QMUILinearLayout transBox) {
    this.rootView = rootView;
    this.img = img;
    this.kisimTv = kisimTv;
    this.playIcon = playIcon;
    this.progressView = progressView;
    this.selectImg = selectImg;
    this.speedTv = speedTv;
    this.stateTv = stateTv;
    this.titleTv = titleTv;
    this.totalSizeTv = totalSizeTv;
    this.transBox = transBox;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadingItemUiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, which is typical for list rows created before they are placed in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadingItemUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled manually after inflation. Passing true with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.downloading_item_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadingItemUiBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. Each assignment to id comes before its search so the error path
    // can report the ID that failed.
    missingId: {
      id = R.id.img;
      AppCompatImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches under rootView for this ID. A null result means
      // the layout lacks the view or gives it a different type-free ID.
      id = R.id.kisimTv;
      UIText kisimTv = ViewBindings.findChildViewById(rootView, id);
      if (kisimTv == null) {
        break missingId;
      }

      id = R.id.playIcon;
      QMUIFrameLayout playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.selectImg;
      ImageView selectImg = ViewBindings.findChildViewById(rootView, id);
      if (selectImg == null) {
        break missingId;
      }

      id = R.id.speedTv;
      UIText speedTv = ViewBindings.findChildViewById(rootView, id);
      if (speedTv == null) {
        break missingId;
      }

      id = R.id.stateTv;
      UIText stateTv = ViewBindings.findChildViewById(rootView, id);
      if (stateTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      UIText titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.totalSizeTv;
      UIText totalSizeTv = ViewBindings.findChildViewById(rootView, id);
      if (totalSizeTv == null) {
        break missingId;
      }

      id = R.id.transBox;
      QMUILinearLayout transBox = ViewBindings.findChildViewById(rootView, id);
      if (transBox == null) {
        break missingId;
      }

      // Every lookup succeeded. The root must be a FrameLayout, or this cast throws before the
      // holder is built.
      return new DownloadingItemUiBinding((FrameLayout) rootView, img, kisimTv, playIcon,
          progressView, selectImg, speedTv, stateTv, titleTv, totalSizeTv, transBox);
    }
    // Converts the failing numeric ID to its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
