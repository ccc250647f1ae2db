/*
 * Binds the dialog_mode_pass layout to typed fields. inflate turns the layout into a view tree and
 * hands its root to bind. bind looks up nine required children by id and either builds the binding
 * or throws if one is missing. The private constructor sets every field once, so a binding always
 * refers to a single inflated tree, reached through the public final fields and, for the
 * LinearLayout root, through getRoot.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.view.CodeEditText;
import com.dorvidor.sinzar.view.MaxHeightScrollView;

public final class DialogModePassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout box;

  @NonNull
  public final View centerView;

  @NonNull
  public final CodeEditText codeEdt;

  @NonNull
  public final MaxHeightScrollView contentScroll;

  @NonNull
  public final UIText contentTv;

  @NonNull
  public final UIText errorTv;

  @NonNull
  public final UIText leftBtn;

  @NonNull
  public final UIText rightBtn;

  @NonNull
  public final UIText titleTv;

  private DialogModePassBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout box,
      @NonNull View centerView, @NonNull CodeEditText codeEdt,
      @NonNull MaxHeightScrollView contentScroll, @NonNull UIText contentTv,
      @NonNull UIText errorTv, @NonNull UIText leftBtn, @NonNull UIText rightBtn,
      @NonNull UIText titleTv) {
    this.rootView = rootView;
    this.box = box;
    this.centerView = centerView;
    this.codeEdt = codeEdt;
    this.contentScroll = contentScroll;
    this.contentTv = contentTv;
    this.errorTv = errorTv;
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
  public static DialogModePassBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not resolved against any container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModePassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand afterwards, so the parent still
    // shapes layout params while bind receives the inflated root rather than the parent. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_mode_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModePassBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so breaking out of this labeled block leaves id
    // holding the first child that was not found. Lookups run in this order, so if box and titleTv
    // are both absent, the error names box.
    missingId: {
      id = R.id.box;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when none carries this id.
      LinearLayout box = ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
        break missingId;
      }

      id = R.id.centerView;
      View centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.codeEdt;
      CodeEditText codeEdt = ViewBindings.findChildViewById(rootView, id);
      if (codeEdt == null) {
        break missingId;
      }

      id = R.id.contentScroll;
      MaxHeightScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      id = R.id.contentTv;
      UIText contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.errorTv;
      UIText errorTv = ViewBindings.findChildViewById(rootView, id);
      if (errorTv == null) {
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

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException instead of the missing-id error.
      return new DialogModePassBinding((LinearLayout) rootView, box, centerView, codeEdt,
          contentScroll, contentTv, errorTv, leftBtn, rightBtn, titleTv);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view as it is written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
