/*
 * View binding for mode_dialog, holding the root FrameLayout and two LinearLayout buttons, each
 * paired with an AppCompatImageView. inflate attaches the root to the parent only on request, then
 * bind searches kidBtn, kidImg, normalBtn and normalImg in that order. The first view not found
 * ends the search with a NullPointerException naming its id.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.sinzar.R;

public final class ModeDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout kidBtn;

  @NonNull
  public final AppCompatImageView kidImg;

  @NonNull
  public final LinearLayout normalBtn;

  @NonNull
  public final AppCompatImageView normalImg;

  private ModeDialogBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout kidBtn,
      @NonNull AppCompatImageView kidImg, @NonNull LinearLayout normalBtn,
      @NonNull AppCompatImageView normalImg) {
    this.rootView = rootView;
    this.kidBtn = kidBtn;
    this.kidImg = kidImg;
    this.normalBtn = normalBtn;
    this.normalImg = normalImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so that attaching happens through addView and bind always receives the
    // dialog root.
    View root = inflater.inflate(R.layout.mode_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModeDialogBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup records its id first, and a null result breaks out to the error
    // path with that id.
    missingId: {
      id = R.id.kidBtn;
      LinearLayout kidBtn = ViewBindings.findChildViewById(rootView, id);
      if (kidBtn == null) {
        break missingId;
      }

      id = R.id.kidImg;
      AppCompatImageView kidImg = ViewBindings.findChildViewById(rootView, id);
      if (kidImg == null) {
        break missingId;
      }

      id = R.id.normalBtn;
      LinearLayout normalBtn = ViewBindings.findChildViewById(rootView, id);
      if (normalBtn == null) {
        break missingId;
      }

      id = R.id.normalImg;
      AppCompatImageView normalImg = ViewBindings.findChildViewById(rootView, id);
      if (normalImg == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root is cast to FrameLayout, so another
      // root type fails with ClassCastException.
      return new ModeDialogBinding((FrameLayout) rootView, kidBtn, kidImg, normalBtn, normalImg);
    }
    // getResourceName gives the readable name for the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
