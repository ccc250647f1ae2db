/*
 * Holds every view the download screen needs: the active-download row (image, title, size, speed,
 * count, state and progress bar), the finished-list header and container, an empty-state view, a
 * horizontal recommendation strip and a status container. inflate always inflates
 * R.layout.download_fragment detached, adds it to the parent only on request, and then calls bind.
 * bind finds twenty required children in a fixed order inside a labeled block. The first id not
 * found stops the search and is reported by resource name in a NullPointerException. Only a fully
 * resolved binding is ever built.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class DownloadFragmentBinding implements ViewBinding {
  /**
   * The root is never searched for by id. It is the inflated view passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clearImg;

  /**
   * Because this field is typed as plain View, bind accepts any widget type under
   * R.id.downTmpView.
   */
  @NonNull
  public final View downTmpView;

  @NonNull
  public final LinearLayout downloadBox;

  @NonNull
  public final LinearLayout dwHeaderView;

  @NonNull
  public final LinearLayout dwView;

  @NonNull
  public final LinearLayout dwingHeaderView;

  @NonNull
  public final ImageView dwingImg;

  @NonNull
  public final UIText dwingNetSpeedTv;

  @NonNull
  public final UIText dwingNumTv;

  /**
   * The ProgressBar type is enforced at bind time. A different widget under that id throws
   * ClassCastException instead of being reported as missing.
   */
  @NonNull
  public final ProgressBar dwingProgressView;

  @NonNull
  public final UIText dwingStateTv;

  @NonNull
  public final UIText dwingTitleTv;

  @NonNull
  public final UIText dwingTotalSizeTv;

  @NonNull
  public final QMUILinearLayout dwingView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ImageView leftImg;

  @NonNull
  public final LinearLayout recommentBox;

  @NonNull
  public final HorizontalScrollView recommentScrollView;

  @NonNull
  public final LinearLayout recommentView;

  @NonNull
  public final FrameLayout statusView;

  /**
   * The constructor is private, so instances come only from bind, after all twenty lookups have
   * succeeded.
   */
  private DownloadFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView clearImg,
      @NonNull View downTmpView, @NonNull LinearLayout downloadBox,
      @NonNull LinearLayout dwHeaderView, @NonNull LinearLayout dwView,
      @NonNull LinearLayout dwingHeaderView, @NonNull ImageView dwingImg,
      @NonNull UIText dwingNetSpeedTv, @NonNull UIText dwingNumTv,
      @NonNull ProgressBar dwingProgressView, @NonNull UIText dwingStateTv,
      @NonNull UIText dwingTitleTv, @NonNull UIText dwingTotalSizeTv,
      @NonNull QMUILinearLayout dwingView, @NonNull LinearLayout emptyView,
      @NonNull ImageView leftImg, @NonNull LinearLayout recommentBox,
      @NonNull HorizontalScrollView recommentScrollView, @NonNull LinearLayout recommentView,
      @NonNull FrameLayout statusView) {
    this.rootView = rootView;
    this.clearImg = clearImg;
    this.downTmpView = downTmpView;
    this.downloadBox = downloadBox;
    this.dwHeaderView = dwHeaderView;
    this.dwView = dwView;
    this.dwingHeaderView = dwingHeaderView;
    this.dwingImg = dwingImg;
    this.dwingNetSpeedTv = dwingNetSpeedTv;
    this.dwingNumTv = dwingNumTv;
    this.dwingProgressView = dwingProgressView;
    this.dwingStateTv = dwingStateTv;
    this.dwingTitleTv = dwingTitleTv;
    this.dwingTotalSizeTv = dwingTotalSizeTv;
    this.dwingView = dwingView;
    this.emptyView = emptyView;
    this.leftImg = leftImg;
    this.recommentBox = recommentBox;
    this.recommentScrollView = recommentScrollView;
    this.recommentView = recommentView;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // This returns a detached root that the caller, typically a fragment's view creation, must
    // attach or return itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the parent only supplies layout params and the view joins it only
    // through the explicit addView. attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.download_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadFragmentBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, which is what the failure path reports.
    int id;
    // The lookup order below is the order of checking. If the first eight views exist but
    // dwingNumTv does not, the block breaks at the ninth lookup with id equal to R.id.dwingNumTv,
    // and later ids are never searched.
    missingId: {
      id = R.id.clearImg;
      ImageView clearImg = ViewBindings.findChildViewById(rootView, id);
      if (clearImg == null) {
        break missingId;
      }

      id = R.id.downTmpView;
      // The generic lookup infers View here, so only absence can fail this step, not type.
      View downTmpView = ViewBindings.findChildViewById(rootView, id);
      if (downTmpView == null) {
        break missingId;
      }

      id = R.id.downloadBox;
      LinearLayout downloadBox = ViewBindings.findChildViewById(rootView, id);
      if (downloadBox == null) {
        break missingId;
      }

      id = R.id.dwHeaderView;
      LinearLayout dwHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (dwHeaderView == null) {
        break missingId;
      }

      id = R.id.dwView;
      LinearLayout dwView = ViewBindings.findChildViewById(rootView, id);
      if (dwView == null) {
        break missingId;
      }

      id = R.id.dwingHeaderView;
      LinearLayout dwingHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (dwingHeaderView == null) {
        break missingId;
      }

      id = R.id.dwingImg;
      ImageView dwingImg = ViewBindings.findChildViewById(rootView, id);
      if (dwingImg == null) {
        break missingId;
      }

      id = R.id.dwingNetSpeedTv;
      UIText dwingNetSpeedTv = ViewBindings.findChildViewById(rootView, id);
      if (dwingNetSpeedTv == null) {
        break missingId;
      }

      id = R.id.dwingNumTv;
      UIText dwingNumTv = ViewBindings.findChildViewById(rootView, id);
      if (dwingNumTv == null) {
        break missingId;
      }

      id = R.id.dwingProgressView;
      // The result is checked-cast to ProgressBar on assignment, so a type mismatch in the layout
      // throws here rather than breaking to the missing-id path.
      ProgressBar dwingProgressView = ViewBindings.findChildViewById(rootView, id);
      if (dwingProgressView == null) {
        break missingId;
      }

      id = R.id.dwingStateTv;
      UIText dwingStateTv = ViewBindings.findChildViewById(rootView, id);
      if (dwingStateTv == null) {
        break missingId;
      }

      id = R.id.dwingTitleTv;
      UIText dwingTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dwingTitleTv == null) {
        break missingId;
      }

      id = R.id.dwingTotalSizeTv;
      UIText dwingTotalSizeTv = ViewBindings.findChildViewById(rootView, id);
      if (dwingTotalSizeTv == null) {
        break missingId;
      }

      id = R.id.dwingView;
      // dwingView is a searched child here, so both its presence and its QMUILinearLayout type are
      // required.
      QMUILinearLayout dwingView = ViewBindings.findChildViewById(rootView, id);
      if (dwingView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The layout id is left_img while the field is leftImg. Renaming the id in the layout
      // changes this constant, not the field.
      id = R.id.left_img;
      ImageView leftImg = ViewBindings.findChildViewById(rootView, id);
      if (leftImg == null) {
        break missingId;
      }

      id = R.id.recommentBox;
      LinearLayout recommentBox = ViewBindings.findChildViewById(rootView, id);
      if (recommentBox == null) {
        break missingId;
      }

      id = R.id.recommentScrollView;
      // The recommendation strip needs its HorizontalScrollView as well as the inner recommentView
      // found next.
      HorizontalScrollView recommentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (recommentScrollView == null) {
        break missingId;
      }

      id = R.id.recommentView;
      LinearLayout recommentView = ViewBindings.findChildViewById(rootView, id);
      if (recommentView == null) {
        break missingId;
      }

      id = R.id.statusView;
      // statusView is the last lookup. Reaching the return below means all twenty views were
      // found.
      FrameLayout statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even after every
      // child was found.
      return new DownloadFragmentBinding((LinearLayout) rootView, clearImg, downTmpView,
          downloadBox, dwHeaderView, dwView, dwingHeaderView, dwingImg, dwingNetSpeedTv,
          dwingNumTv, dwingProgressView, dwingStateTv, dwingTitleTv, dwingTotalSizeTv, dwingView,
          emptyView, leftImg, recommentBox, recommentScrollView, recommentView, statusView);
    }
    // This is reached only by a break. getResourceName gives the full name of the missing id for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
