/*
 * Connects the room_code_fragment layout, a LinearLayout root, to seven typed child fields,
 * including a QMUILinearLayout, a FrameLayout and a VerificationNumberLayout. inflate builds the
 * tree and always passes it to bind. bind finds each child in a fixed order and constructs the
 * instance only when none is missing; otherwise it throws naming the first missing ID. All the
 * fields are final and set once in the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.view.VerificationNumberLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class RoomCodeFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUILinearLayout btn;

  @NonNull
  public final ImageView clearImg;

  @NonNull
  public final UIText helpBtn;

  @NonNull
  public final AppCompatImageView leftImg;

  @NonNull
  public final FrameLayout statusView;

  @NonNull
  public final UIText titleTv;

  @NonNull
  public final VerificationNumberLayout verificationCode;

  private RoomCodeFragmentBinding(@NonNull LinearLayout rootView, @NonNull QMUILinearLayout btn,
      @NonNull ImageView clearImg, @NonNull UIText helpBtn, @NonNull AppCompatImageView leftImg,
      @NonNull FrameLayout statusView, @NonNull UIText titleTv,
      @NonNull VerificationNumberLayout verificationCode) {
    this.rootView = rootView;
    this.btn = btn;
    this.clearImg = clearImg;
    this.helpBtn = helpBtn;
    this.leftImg = leftImg;
    this.statusView = statusView;
    this.titleTv = titleTv;
    this.verificationCode = verificationCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomCodeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomCodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that bind receives the layout's own root; parent, if given, supplies only
    // layout params here.
    View root = inflater.inflate(R.layout.room_code_fragment, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomCodeFragmentBinding bind(@NonNull View rootView) {
    // Each block below assigns id before searching, so a break leaves the failing ID in id for the
    // error path.
    int id;
    missingId: {
      id = R.id.btn;
      QMUILinearLayout btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.clearImg;
      ImageView clearImg = ViewBindings.findChildViewById(rootView, id);
      if (clearImg == null) {
        break missingId;
      }

      id = R.id.helpBtn;
      UIText helpBtn = ViewBindings.findChildViewById(rootView, id);
      if (helpBtn == null) {
        break missingId;
      }

      // The same left_img ID is typed as AppCompatImageView here but as ImageView in
      // RecommentFragmentBinding, because each binding follows the class used in its own layout.
      id = R.id.left_img;
      AppCompatImageView leftImg = ViewBindings.findChildViewById(rootView, id);
      if (leftImg == null) {
        break missingId;
      }

      id = R.id.statusView;
      FrameLayout statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.titleTv;
      UIText titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The layout ID is verification_code, while the field is verificationCode.
      id = R.id.verification_code;
      VerificationNumberLayout verificationCode = ViewBindings.findChildViewById(rootView, id);
      if (verificationCode == null) {
        break missingId;
      }

      // Runs only when all seven lookups succeed. The root is cast to LinearLayout, so the layout
      // root must be that type.
      return new RoomCodeFragmentBinding((LinearLayout) rootView, btn, clearImg, helpBtn, leftImg,
          statusView, titleTv, verificationCode);
    }
    // For example, if every view through titleTv is found but verification_code is not, id is
    // R.id.verification_code, and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
