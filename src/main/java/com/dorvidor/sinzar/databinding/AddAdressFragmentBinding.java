/*
 * View binding for add_adress_fragment, whose LinearLayout root holds four UiEditText fields, a
 * Switch, a QMUIFrameLayout okBtn, two AppCompatImageViews and a UIText title. inflate inflates
 * the view unattached, optionally adds it to parent, and passes it to bind. bind looks up the nine
 * children in a fixed order and stops at the first missing one. Only when all nine are found does
 * it build the binding, so callers never get a partly filled instance.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.base.UiEditText;
import com.dorvidor.sinzar.R;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;

public final class AddAdressFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UiEditText addressEdt;

  @NonNull
  public final AppCompatImageView leftImg;

  @NonNull
  public final Switch mSwitch;

  @NonNull
  public final UiEditText nameEdt;

  @NonNull
  public final QMUIFrameLayout okBtn;

  @NonNull
  public final UiEditText phoneEdt;

  @NonNull
  public final UiEditText quyuBtn;

  @NonNull
  public final AppCompatImageView rightImg;

  @NonNull
  public final UIText titleTv;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * view.
   */
  private AddAdressFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull UiEditText addressEdt, @NonNull AppCompatImageView leftImg, @NonNull Switch mSwitch,
      @NonNull UiEditText nameEdt, @NonNull QMUIFrameLayout okBtn, @NonNull UiEditText phoneEdt,
      @NonNull UiEditText quyuBtn, @NonNull AppCompatImageView rightImg,
      @NonNull UIText titleTv) {
    this.rootView = rootView;
    this.addressEdt = addressEdt;
    this.leftImg = leftImg;
    this.mSwitch = mSwitch;
    this.nameEdt = nameEdt;
    this.okBtn = okBtn;
    this.phoneEdt = phoneEdt;
    this.quyuBtn = quyuBtn;
    this.rightImg = rightImg;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddAdressFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddAdressFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must not be null, because it is used directly in addView.
    View root = inflater.inflate(R.layout.add_adress_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddAdressFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below sets id first, so breaking out of this block leaves id on the ID that
    // failed. For example, if nameEdt is missing, id is R.id.nameEdt and no later lookup runs.
    missingId: {
      id = R.id.addressEdt;
      UiEditText addressEdt = ViewBindings.findChildViewById(rootView, id);
      if (addressEdt == null) {
        break missingId;
      }

      // The resource ID is left_img while the field is leftImg. Both names matter if the layout is
      // edited.
      id = R.id.left_img;
      AppCompatImageView leftImg = ViewBindings.findChildViewById(rootView, id);
      if (leftImg == null) {
        break missingId;
      }

      id = R.id.mSwitch;
      // This uses the framework android.widget.Switch, not an AppCompat or Material switch.
      Switch mSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mSwitch == null) {
        break missingId;
      }

      id = R.id.nameEdt;
      UiEditText nameEdt = ViewBindings.findChildViewById(rootView, id);
      if (nameEdt == null) {
        break missingId;
      }

      id = R.id.okBtn;
      // okBtn is a QMUIFrameLayout, so any click handling is attached to that container rather
      // than to a button widget.
      QMUIFrameLayout okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.phoneEdt;
      UiEditText phoneEdt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdt == null) {
        break missingId;
      }

      id = R.id.quyuBtn;
      // quyuBtn is typed UiEditText, the same type as the other edit fields, despite its name.
      UiEditText quyuBtn = ViewBindings.findChildViewById(rootView, id);
      if (quyuBtn == null) {
        break missingId;
      }

      id = R.id.right_img;
      AppCompatImageView rightImg = ViewBindings.findChildViewById(rootView, id);
      if (rightImg == null) {
        break missingId;
      }

      id = R.id.titleTv;
      // titleTv is com.dorvidor.base.UIText, which is imported at the top of this file.
      UIText titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order, and the root cast requires a
      // LinearLayout.
      return new AddAdressFragmentBinding((LinearLayout) rootView, addressEdt, leftImg, mSwitch,
          nameEdt, okBtn, phoneEdt, quyuBtn, rightImg, titleTv);
    }
    // getResourceName gives the full resource name of the failed ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
