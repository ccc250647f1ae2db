/*
 * Exposes the geci_layout tree through eight typed fields. One of them, box, is the FrameLayout
 * root itself. The rest are found among its children: a plain View, a progress container with its
 * text and bar, an image, a RecyclerView and a time label. bind checks the children in a fixed
 * order and either builds the holder or throws naming the first missing id. inflate only creates
 * the tree and defers to bind.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;

/**
 * A view binding class for the layout.
 */
public final class GeciLayoutBinding implements ViewBinding {
  /**
   * Root returned by getRoot; same object as box.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout box;

  /**
   * Declared only as View, so callers must cast it themselves to reach anything more specific.
   */
  @NonNull
  public final View centerView;

  @NonNull
  public final FrameLayout geciProgressBox;

  @NonNull
  public final UIText geciProgressTv;

  @NonNull
  public final ProgressBar geciProgressView;

  @NonNull
  public final AppCompatImageView lineImg;

  /**
   * List view found by id mRec. Its adapter and layout manager are not set here.
   */
  @NonNull
  public final RecyclerView mRec;

  @NonNull
  public final UIText timeTv;

  private GeciLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout box,
      @NonNull View centerView, @NonNull FrameLayout geciProgressBox,
      @NonNull UIText geciProgressTv, @NonNull ProgressBar geciProgressView,
      @NonNull AppCompatImageView lineImg, @NonNull RecyclerView mRec, @NonNull UIText timeTv) {
    this.rootView = rootView;
    this.box = box;
    this.centerView = centerView;
    this.geciProgressBox = geciProgressBox;
    this.geciProgressTv = geciProgressTv;
    this.geciProgressView = geciProgressView;
    this.lineImg = lineImg;
    this.mRec = mRec;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeciLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeciLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params only. Attaching is done by addView when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.geci_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeciLayoutBinding bind(@NonNull View rootView) {
    // Not assigned before the cast below. That is fine because the cast cannot break out of the
    // block; it throws ClassCastException instead.
    int id;
    missingId: {
      // The root stands in for its own field rather than being looked up. findChildViewById only
      // searches the root's children, so the root's own id would not be found.
      FrameLayout box = (FrameLayout) rootView;

      // Lookup order decides the reported id. With centerView and timeTv both absent, the message
      // names centerView.
      id = R.id.centerView;
      View centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.geciProgressBox;
      FrameLayout geciProgressBox = ViewBindings.findChildViewById(rootView, id);
      if (geciProgressBox == null) {
        break missingId;
      }

      // The id geci_progressTv becomes the field geciProgressTv; the id form appears in the error
      // message.
      id = R.id.geci_progressTv;
      UIText geciProgressTv = ViewBindings.findChildViewById(rootView, id);
      if (geciProgressTv == null) {
        break missingId;
      }

      id = R.id.geci_progressView;
      ProgressBar geciProgressView = ViewBindings.findChildViewById(rootView, id);
      if (geciProgressView == null) {
        break missingId;
      }

      id = R.id.lineImg;
      AppCompatImageView lineImg = ViewBindings.findChildViewById(rootView, id);
      if (lineImg == null) {
        break missingId;
      }

      id = R.id.mRec;
      RecyclerView mRec = ViewBindings.findChildViewById(rootView, id);
      if (mRec == null) {
        break missingId;
      }

      id = R.id.timeTv;
      UIText timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as box, so both fields refer to one
      // FrameLayout.
      return new GeciLayoutBinding((FrameLayout) rootView, box, centerView, geciProgressBox,
          geciProgressTv, geciProgressView, lineImg, mRec, timeTv);
    }
    // Names the last id tried, the first one whose view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
