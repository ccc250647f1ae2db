package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UiEditText;
import com.dorvidor.sinzar.R;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;

/**
 * A view binding for {@link LinearLayout} allowing to directly reference
 * <ul>
 *   <li>The root {@code LinearLayout} via {@link #getRoot()}</li>
 *   <li>Each child view with an ID via a public final field</li>
 * </ul>
 * <p>
 * To get an instance of this class, call {@link #inflate} or {@link #bind}.
 */
public final class DanmuPopupBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Directly references the child view with ID {@code backImg}.
   */
  @NonNull
  public final ImageView backImg;

  /**
   * Directly references the child view with ID {@code commentsEdt}.
   */
  @NonNull
  public final UiEditText commentsEdt;

  /**
   * Directly references the child view with ID {@code commentsTvBox}.
   */
  @NonNull
  public final QMUIFrameLayout commentsTvBox;

  /**
   * Directly references the child view with ID {@code danmuSendImg}.
   */
  @NonNull
  public final ImageView danmuSendImg;

  /**
   * Directly references the child view with ID {@code recommendDanmuBox}.
   */
  @NonNull
  public final LinearLayout recommendDanmuBox;

  /**
   * Directly references the child view with ID {@code recommendDanmuScroll}.
   */
  @NonNull
  public final HorizontalScrollView recommendDanmuScroll;

  private DanmuPopupBinding(@NonNull LinearLayout rootView, @NonNull ImageView backImg,
      @NonNull UiEditText commentsEdt, @NonNull QMUIFrameLayout commentsTvBox,
      @NonNull ImageView danmuSendImg, @NonNull LinearLayout recommendDanmuBox,
      @NonNull HorizontalScrollView recommendDanmuScroll) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.commentsEdt = commentsEdt;
    this.commentsTvBox = commentsTvBox;
    this.danmuSendImg = danmuSendImg;
    this.recommendDanmuBox = recommendDanmuBox;
    this.recommendDanmuScroll = recommendDanmuScroll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DanmuPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument overload inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DanmuPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still supplying the parent gives the root the parent's layout params
    // without adding it.
    View root = inflater.inflate(R.layout.danmu_popup, parent, false);
    if (attachToParent) {
      // The caller must pass a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DanmuPopupBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup is required; a missing view ends the block with id pointing at the view that was
    // absent.
    missingId: {
      id = R.id.backImg;
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.commentsEdt;
      UiEditText commentsEdt = ViewBindings.findChildViewById(rootView, id);
      if (commentsEdt == null) {
        break missingId;
      }

      id = R.id.commentsTvBox;
      QMUIFrameLayout commentsTvBox = ViewBindings.findChildViewById(rootView, id);
      if (commentsTvBox == null) {
        break missingId;
      }

      id = R.id.danmuSendImg;
      ImageView danmuSendImg = ViewBindings.findChildViewById(rootView, id);
      if (danmuSendImg == null) {
        break missingId;
      }

      id = R.id.recommendDanmuBox;
      LinearLayout recommendDanmuBox = ViewBindings.findChildViewById(rootView, id);
      if (recommendDanmuBox == null) {
        break missingId;
      }

      id = R.id.recommendDanmuScroll;
      HorizontalScrollView recommendDanmuScroll = ViewBindings.findChildViewById(rootView, id);
      if (recommendDanmuScroll == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DanmuPopupBinding((LinearLayout) rootView, backImg, commentsEdt, commentsTvBox,
          danmuSendImg, recommendDanmuBox, recommendDanmuScroll);
    }
    // Reports the first missing id by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
