/*
 * Binds the three_text_box layout, whose root LinearLayout also serves as textBox, along with an
 * info text and an image that are found among its children. bind checks each required child in
 * turn and fails with the resource name of the first one it cannot find, so a finished instance
 * always holds all of them.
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

public final class ThreeTextBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same view as rootView, exposed under its layout ID name.
   */
  @NonNull
  public final LinearLayout textBox;

  @NonNull
  public final UIText topInfoTv;

  @NonNull
  public final ImageView topWordImg;

  private ThreeTextBoxBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout textBox,
      @NonNull UIText topInfoTv, @NonNull ImageView topWordImg) {
    this.rootView = rootView;
    this.textBox = textBox;
    this.topInfoTv = topInfoTv;
    this.topWordImg = topWordImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreeTextBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThreeTextBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens afterwards, and only if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.three_text_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreeTextBoxBinding bind(@NonNull View rootView) {
    // Always holds the ID currently being looked up, so after a break it names the view that was
    // missing.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path below without
    // nested ifs.
    missingId: {
      // The root itself is textBox, so it is not looked up among the children.
      LinearLayout textBox = (LinearLayout) rootView;

      id = R.id.top_info_tv;
      UIText topInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (topInfoTv == null) {
        break missingId;
      }

      id = R.id.top_word_img;
      ImageView topWordImg = ViewBindings.findChildViewById(rootView, id);
      if (topWordImg == null) {
        break missingId;
      }

      // Reached only when both lookups found a view; rootView and textBox are the same object.
      return new ThreeTextBoxBinding((LinearLayout) rootView, textBox, topInfoTv, topWordImg);
    }
    // For example, if top_word_img is absent, id still equals R.id.top_word_img, and the message
    // ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
