/*
 * Binds the digitview layout: a FrameLayout root holding one required TextView, digit_number.
 * inflate creates the views and passes the root to bind, which throws a NullPointerException if
 * that child is missing.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.sinzar.R;

public final class DigitviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView digitNumber;

  private DigitviewBinding(@NonNull FrameLayout rootView, @NonNull TextView digitNumber) {
    this.rootView = rootView;
    this.digitNumber = digitNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DigitviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DigitviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does so when requested, so parent must be non-null in
    // that case.
    View root = inflater.inflate(R.layout.digitview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DigitviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The single lookup; if it returns null, the error message can only name digit_number.
      id = R.id.digit_number;
      TextView digitNumber = ViewBindings.findChildViewById(rootView, id);
      if (digitNumber == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new DigitviewBinding((FrameLayout) rootView, digitNumber);
    }
    // id still holds digit_number here, and getResourceName turns it into its readable resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
