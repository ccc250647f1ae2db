/*
 * Binds the tips_dialog layout through ViewBinding: it finds eight required views under a
 * LinearLayout root and keeps them as final fields. bind checks them in a fixed order, from box
 * through titleTv, and throws a NullPointerException naming the first id it cannot find, so a
 * returned binding has no null fields. The inflate overloads inflate without attaching, attach
 * only when asked, and always finish through bind. contentScroll is the project's
 * MaxHeightScrollView, so the lookup only succeeds if the layout declares that type for that id.
 */
package com.dorvidor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.ai.R;
import com.dorvidor.ai.view.UIText;
import com.dorvidor.base.MaxHeightScrollView;

public final class TipsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout box;

  @NonNull
  public final View centerView;

  @NonNull
  public final MaxHeightScrollView contentScroll;

  @NonNull
  public final UIText contentTv;

  @NonNull
  public final AppCompatImageView imgTop;

  @NonNull
  public final UIText leftBtn;

  @NonNull
  public final UIText rightBtn;

  @NonNull
  public final UIText titleTv;

  private TipsDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout box,
      @NonNull View centerView, @NonNull MaxHeightScrollView contentScroll,
      @NonNull UIText contentTv, @NonNull AppCompatImageView imgTop, @NonNull UIText leftBtn,
      @NonNull UIText rightBtn, @NonNull UIText titleTv) {
    this.rootView = rootView;
    this.box = box;
    this.centerView = centerView;
    this.contentScroll = contentScroll;
    this.contentTv = contentTv;
    this.imgTop = imgTop;
    this.leftBtn = leftBtn;
    this.rightBtn = rightBtn;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root the parent's layout
    // parameters. Attaching is then a separate, optional step. A true attachToParent with a null
    // parent fails in addView with a NullPointerException.
    View root = inflater.inflate(R.layout.tips_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipsDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id it is about to search for. A break therefore exits with id naming
    // the missing view. For example, if leftBtn is absent, the checks for box through imgTop pass,
    // and the error names leftBtn.
    missingId: {
      id = R.id.box;
      LinearLayout box = ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
        break missingId;
      }

      id = R.id.centerView;
      View centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.contentScroll;
      // The result is assigned to a MaxHeightScrollView variable, so whatever view has this id
      // must be that type. Otherwise the assignment fails with ClassCastException rather than the
      // missing-view error.
      MaxHeightScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      id = R.id.contentTv;
      UIText contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.imgTop;
      AppCompatImageView imgTop = ViewBindings.findChildViewById(rootView, id);
      if (imgTop == null) {
        break missingId;
      }

      id = R.id.leftBtn;
      UIText leftBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.rightBtn;
      UIText rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.titleTv;
      UIText titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Casts the root to LinearLayout. A different root type throws ClassCastException even when
      // all eight children exist.
      return new TipsDialogBinding((LinearLayout) rootView, box, centerView, contentScroll,
          contentTv, imgTop, leftBtn, rightBtn, titleTv);
    }
    // getResourceName gives the package:type/entry form, so the error shows which view id the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
