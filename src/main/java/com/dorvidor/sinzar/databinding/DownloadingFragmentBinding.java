/*
 * Wraps the downloading_fragment layout, whose root is a LinearLayout, and exposes its list,
 * bottom buttons, images and status container as typed final fields. inflate builds the tree from
 * the layout resource and always finishes through bind. bind looks up nine children under the
 * given root in a fixed order and builds the holder only if every one is found. Otherwise it
 * throws a NullPointerException naming the first ID that could not be found. Callers needing the
 * top-level view use getRoot(), which returns the same object passed to bind.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;

public final class DownloadingFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomDelBtns;

  /**
   * Typed only as View, so no subclass methods are available on it without a cast.
   */
  @NonNull
  public final View bottomView;

  @NonNull
  public final UIText cancelBtn;

  @NonNull
  public final ImageView clearImg;

  @NonNull
  public final UIText delBtn;

  @NonNull
  public final AppCompatImageView leftImg;

  @NonNull
  public final RecyclerView mRec;

  @NonNull
  public final UIText selectAllBtn;

  @NonNull
  public final FrameLayout statusView;

  private DownloadingFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomDelBtns, @NonNull View bottomView, @NonNull UIText cancelBtn,
      @NonNull ImageView clearImg, @NonNull UIText delBtn, @NonNull AppCompatImageView leftImg,
      @NonNull RecyclerView mRec, @NonNull UIText selectAllBtn, @NonNull FrameLayout statusView) {
    this.rootView = rootView;
    this.bottomDelBtns = bottomDelBtns;
    this.bottomView = bottomView;
    this.cancelBtn = cancelBtn;
    this.clearImg = clearImg;
    this.delBtn = delBtn;
    this.leftImg = leftImg;
    this.mRec = mRec;
    this.selectAllBtn = selectAllBtn;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent. The resulting root has no parent layout params until the
    // caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. Attachment happens below only when requested, and a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.downloading_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadingFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path. id always holds
    // the ID of the lookup that failed.
    missingId: {
      id = R.id.bottomDelBtns;
      LinearLayout bottomDelBtns = ViewBindings.findChildViewById(rootView, id);
      if (bottomDelBtns == null) {
        break missingId;
      }

      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      UIText cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.clearImg;
      ImageView clearImg = ViewBindings.findChildViewById(rootView, id);
      if (clearImg == null) {
        break missingId;
      }

      id = R.id.delBtn;
      UIText delBtn = ViewBindings.findChildViewById(rootView, id);
      if (delBtn == null) {
        break missingId;
      }

      // The resource ID is left_img while the field is leftImg. When renaming, the XML ID and this
      // lookup must change together.
      id = R.id.left_img;
      AppCompatImageView leftImg = ViewBindings.findChildViewById(rootView, id);
      if (leftImg == null) {
        break missingId;
      }

      id = R.id.mRec;
      RecyclerView mRec = ViewBindings.findChildViewById(rootView, id);
      if (mRec == null) {
        break missingId;
      }

      id = R.id.selectAllBtn;
      UIText selectAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectAllBtn == null) {
        break missingId;
      }

      id = R.id.statusView;
      FrameLayout statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all children are found. A layout whose
      // top-level view is another type fails here with ClassCastException.
      return new DownloadingFragmentBinding((LinearLayout) rootView, bottomDelBtns, bottomView,
          cancelBtn, clearImg, delBtn, leftImg, mRec, selectAllBtn, statusView);
    }
    // Reached only through a break, so id is the first missing view's ID, for example R.id.mRec if
    // the RecyclerView was removed from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
