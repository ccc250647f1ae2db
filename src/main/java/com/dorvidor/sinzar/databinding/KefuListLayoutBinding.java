/*
 * Wraps the inflated kefu_list_layout view tree so callers can reach its LinearLayout root and
 * eight child views as fields instead of repeating lookups. Instances come only from bind, either
 * called directly on an existing view or through inflate, which inflates the layout and then binds
 * it. bind checks the children in alphabetical order of their field names and fails on the first
 * ID it cannot find. Otherwise every field is non-null for the life of the binding.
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

public final class KefuListLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(), the one method the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUILinearLayout filimBox;

  @NonNull
  public final UIText filimPhoneTv;

  @NonNull
  public final LinearLayout kefuBtn;

  @NonNull
  public final ImageView leftImg;

  @NonNull
  public final QMUIFrameLayout numBox;

  @NonNull
  public final UIText numTv;

  @NonNull
  public final UIText progremPhoneTv;

  @NonNull
  public final QMUILinearLayout progressBox;

  /**
   * Private, so bind is the only way to get an instance, and only after all eight children have
   * been found.
   */
  private KefuListLayoutBinding(@NonNull LinearLayout rootView, @NonNull QMUILinearLayout filimBox,
      @NonNull UIText filimPhoneTv, @NonNull LinearLayout kefuBtn, @NonNull ImageView leftImg,
      @NonNull QMUIFrameLayout numBox, @NonNull UIText numTv, @NonNull UIText progremPhoneTv,
      @NonNull QMUILinearLayout progressBox) {
    this.rootView = rootView;
    this.filimBox = filimBox;
    this.filimPhoneTv = filimPhoneTv;
    this.kefuBtn = kefuBtn;
    this.leftImg = leftImg;
    this.numBox = numBox;
    this.numTv = numTv;
    this.progremPhoneTv = progremPhoneTv;
    this.progressBox = progressBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KefuListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KefuListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so parent only supplies layout params and
    // the view is attached afterwards by addView. When attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.kefu_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KefuListLayoutBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and leaving id set to the
    // ID that was not found.
    missingId: {
      id = R.id.filimBox;
      QMUILinearLayout filimBox = ViewBindings.findChildViewById(rootView, id);
      if (filimBox == null) {
        break missingId;
      }

      id = R.id.filim_phone_tv;
      UIText filimPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (filimPhoneTv == null) {
        break missingId;
      }

      id = R.id.kefuBtn;
      LinearLayout kefuBtn = ViewBindings.findChildViewById(rootView, id);
      if (kefuBtn == null) {
        break missingId;
      }

      id = R.id.left_img;
      ImageView leftImg = ViewBindings.findChildViewById(rootView, id);
      if (leftImg == null) {
        break missingId;
      }

      id = R.id.numBox;
      QMUIFrameLayout numBox = ViewBindings.findChildViewById(rootView, id);
      if (numBox == null) {
        break missingId;
      }

      id = R.id.numTv;
      UIText numTv = ViewBindings.findChildViewById(rootView, id);
      if (numTv == null) {
        break missingId;
      }

      id = R.id.progrem_phone_tv;
      UIText progremPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (progremPhoneTv == null) {
        break missingId;
      }

      id = R.id.progressBox;
      QMUILinearLayout progressBox = ViewBindings.findChildViewById(rootView, id);
      if (progressBox == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all children were found.
      return new KefuListLayoutBinding((LinearLayout) rootView, filimBox, filimPhoneTv, kefuBtn,
          leftImg, numBox, numTv, progremPhoneTv, progressBox);
    }
    // Reached only through a break. For example, if numBox is absent, id is still R.id.numBox, so
    // the message ends with that resource's full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
