/*
 * Holds typed references to the views of the captcha block-puzzle dialog layout: a LinearLayout
 * root with a drag image view, a text view and a refresh image. Both inflate overloads end in
 * bind. bind looks up each child by id in a fixed order and builds the instance only when all
 * three are found; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.dorvidor.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.login.R;
import com.dorvidor.login.view.UIText;
import com.dorvidor.login.widget.captcha.DragImageView;
import com.google.android.material.imageview.ShapeableImageView;

public final class DialogCaptchaBlockPuzzleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DragImageView dragView;

  @NonNull
  public final UIText text;

  @NonNull
  public final ShapeableImageView tvRefresh;

  private DialogCaptchaBlockPuzzleBinding(@NonNull LinearLayout rootView,
      @NonNull DragImageView dragView, @NonNull UIText text,
      @NonNull ShapeableImageView tvRefresh) {
    this.rootView = rootView;
    this.dragView = dragView;
    this.text = text;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCaptchaBlockPuzzleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no parent to resolve against, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCaptchaBlockPuzzleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the inflated view itself rather than
    // the parent, while parent still supplies layout params. Attaching is done separately below,
    // so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_captcha_block_puzzle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCaptchaBlockPuzzleBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds that child's resource id.
    int id;
    missingId: {
      id = R.id.dragView;
      DragImageView dragView = ViewBindings.findChildViewById(rootView, id);
      if (dragView == null) {
        break missingId;
      }

      id = R.id.text;
      UIText text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      ShapeableImageView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException here, after all three children were found.
      return new DialogCaptchaBlockPuzzleBinding((LinearLayout) rootView, dragView, text,
          tvRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
