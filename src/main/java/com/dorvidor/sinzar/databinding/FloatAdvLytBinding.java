/*
 * Binds the float_adv_lyt layout: a RelativeLayout root holding a close_img and an img view.
 * inflate builds the tree and passes it to bind. bind finds both children by id and builds the
 * binding, or throws, naming the first id it could not find.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.sinzar.R;

/**
 * Created only through bind; both child references are final.
 */
public final class FloatAdvLytBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as AppCompatImageView, unlike img, which uses the plain ImageView type.
   */
  @NonNull
  public final AppCompatImageView closeImg;

  @NonNull
  public final ImageView img;

  private FloatAdvLytBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView closeImg, @NonNull ImageView img) {
    this.rootView = rootView;
    this.closeImg = closeImg;
    this.img = img;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatAdvLytBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatAdvLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching; the parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.float_adv_lyt, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatAdvLytBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // close_img is checked first, so if both views are absent, the message names close_img.
    missingId: {
      id = R.id.close_img;
      AppCompatImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FloatAdvLytBinding((RelativeLayout) rootView, closeImg, img);
    }
    // Resolves the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
