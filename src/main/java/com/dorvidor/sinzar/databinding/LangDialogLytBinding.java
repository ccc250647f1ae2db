/*
 * Gives typed, non-null handles to the views of R.layout.lang_dialog_lyt, whose root must be a
 * StateLayout. Both inflate overloads inflate the layout and pass its root to bind. bind looks up
 * sixteen child views by id in a fixed order, then builds the binding through the private
 * constructor. A missing child stops the lookups and raises an exception that names that id. The
 * stateLayout field is the root itself, not a child.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.view.StateLayout;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class LangDialogLytBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind passes the same cast root object for both this field and
   * stateLayout.
   */
  @NonNull
  private final StateLayout rootView;

  @NonNull
  public final LinearLayout btnLeftBox;

  @NonNull
  public final LinearLayout btnRightBox;

  @NonNull
  public final QMUIFrameLayout cancelNotifyBtn;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final QMUIRadiusImageView imgCenter;

  @NonNull
  public final QMUIRadiusImageView imgLeft1;

  @NonNull
  public final QMUIRadiusImageView imgLeft2;

  @NonNull
  public final QMUIRadiusImageView imgRight1;

  @NonNull
  public final QMUIRadiusImageView imgRight2;

  @NonNull
  public final QMUIFrameLayout intentNotifyBtn;

  @NonNull
  public final LinearLayout langTitleLeftBox;

  @NonNull
  public final LinearLayout langTitleRightBox;

  /**
   * Filled by casting the root rather than by a lookup, so it is always the same object that
   * getRoot() returns.
   */
  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final FrameLayout successView;

  @NonNull
  public final QMUIFrameLayout ugBtn;

  @NonNull
  public final QMUIFrameLayout zhBtn;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   * The constructor stores the arguments without checking them again.
   */
  private LangDialogLytBinding(@NonNull StateLayout rootView, @NonNull LinearLayout btnLeftBox,
      @NonNull LinearLayout btnRightBox, @NonNull QMUIFrameLayout cancelNotifyBtn,
      @NonNull ImageView img1, @NonNull ImageView img2, @NonNull QMUIRadiusImageView imgCenter,
      @NonNull QMUIRadiusImageView imgLeft1, @NonNull QMUIRadiusImageView imgLeft2,
      @NonNull QMUIRadiusImageView imgRight1, @NonNull QMUIRadiusImageView imgRight2,
      @NonNull QMUIFrameLayout intentNotifyBtn, @NonNull LinearLayout langTitleLeftBox,
      @NonNull LinearLayout langTitleRightBox, @NonNull StateLayout stateLayout,
      @NonNull FrameLayout successView, @NonNull QMUIFrameLayout ugBtn,
      @NonNull QMUIFrameLayout zhBtn) {
    this.rootView = rootView;
    this.btnLeftBox = btnLeftBox;
    this.btnRightBox = btnRightBox;
    this.cancelNotifyBtn = cancelNotifyBtn;
    this.img1 = img1;
    this.img2 = img2;
    this.imgCenter = imgCenter;
    this.imgLeft1 = imgLeft1;
    this.imgLeft2 = imgLeft2;
    this.imgRight1 = imgRight1;
    this.imgRight2 = imgRight2;
    this.intentNotifyBtn = intentNotifyBtn;
    this.langTitleLeftBox = langTitleLeftBox;
    this.langTitleRightBox = langTitleRightBox;
    this.stateLayout = stateLayout;
    this.successView = successView;
    this.ugBtn = ugBtn;
    this.zhBtn = zhBtn;
  }

  @Override
  @NonNull
  public StateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LangDialogLytBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LangDialogLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so a given parent only supplies layout params for the
    // root. Attaching happens separately below, which lets bind receive the layout's own root in
    // both cases.
    View root = inflater.inflate(R.layout.lang_dialog_lyt, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LangDialogLytBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its id below.
    int id;
    missingId: {
      // The id is stored before each lookup, so after a break it still holds the id that was not
      // found. When several views are absent, only the first one in this order is reported.
      id = R.id.btn_left_box;
      // The generic result is cast to the declared type. A view of another class under this id
      // throws ClassCastException instead of breaking out.
      LinearLayout btnLeftBox = ViewBindings.findChildViewById(rootView, id);
      if (btnLeftBox == null) {
        break missingId;
      }

      id = R.id.btn_right_box;
      LinearLayout btnRightBox = ViewBindings.findChildViewById(rootView, id);
      if (btnRightBox == null) {
        break missingId;
      }

      id = R.id.cancelNotifyBtn;
      QMUIFrameLayout cancelNotifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelNotifyBtn == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.imgCenter;
      QMUIRadiusImageView imgCenter = ViewBindings.findChildViewById(rootView, id);
      if (imgCenter == null) {
        break missingId;
      }

      id = R.id.imgLeft1;
      QMUIRadiusImageView imgLeft1 = ViewBindings.findChildViewById(rootView, id);
      if (imgLeft1 == null) {
        break missingId;
      }

      id = R.id.imgLeft2;
      QMUIRadiusImageView imgLeft2 = ViewBindings.findChildViewById(rootView, id);
      if (imgLeft2 == null) {
        break missingId;
      }

      id = R.id.imgRight1;
      QMUIRadiusImageView imgRight1 = ViewBindings.findChildViewById(rootView, id);
      if (imgRight1 == null) {
        break missingId;
      }

      id = R.id.imgRight2;
      QMUIRadiusImageView imgRight2 = ViewBindings.findChildViewById(rootView, id);
      if (imgRight2 == null) {
        break missingId;
      }

      id = R.id.intentNotifyBtn;
      QMUIFrameLayout intentNotifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (intentNotifyBtn == null) {
        break missingId;
      }

      id = R.id.lang_title_left_box;
      LinearLayout langTitleLeftBox = ViewBindings.findChildViewById(rootView, id);
      if (langTitleLeftBox == null) {
        break missingId;
      }

      id = R.id.lang_title_right_box;
      LinearLayout langTitleRightBox = ViewBindings.findChildViewById(rootView, id);
      if (langTitleRightBox == null) {
        break missingId;
      }

      // A root that is not a StateLayout throws ClassCastException here, after the first thirteen
      // lookups have already passed.
      StateLayout stateLayout = (StateLayout) rootView;

      id = R.id.successView;
      FrameLayout successView = ViewBindings.findChildViewById(rootView, id);
      if (successView == null) {
        break missingId;
      }

      id = R.id.ugBtn;
      QMUIFrameLayout ugBtn = ViewBindings.findChildViewById(rootView, id);
      if (ugBtn == null) {
        break missingId;
      }

      id = R.id.zhBtn;
      QMUIFrameLayout zhBtn = ViewBindings.findChildViewById(rootView, id);
      if (zhBtn == null) {
        break missingId;
      }

      return new LangDialogLytBinding((StateLayout) rootView, btnLeftBox, btnRightBox,
          cancelNotifyBtn, img1, img2, imgCenter, imgLeft1, imgLeft2, imgRight1, imgRight2,
          intentNotifyBtn, langTitleLeftBox, langTitleRightBox, stateLayout, successView, ugBtn,
          zhBtn);
    }
    // getResourceName gives the id's full name in package:type/entry form; if zhBtn were the one
    // missing, the name would end in id/zhBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
