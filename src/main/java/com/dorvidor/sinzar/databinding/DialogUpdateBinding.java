/*
 * Binds the dialog_update layout, a RelativeLayout holding twelve required children, including two
 * Lottie animation views, a ProgressBar and several UIText labels. inflate converts the layout
 * into views and passes the root to bind. bind checks each id in turn and either constructs the
 * binding or throws a NullPointerException naming the first absent id. All view references are
 * fixed at construction and read through the public final fields and getRoot.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;

public final class DialogUpdateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeIv;

  /**
   * Typed as plain View, so any subclass placed under close_line in the layout satisfies bind.
   */
  @NonNull
  public final View closeLine;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout contentBox;

  /**
   * lottieView and lottieView1 are separate animation views that need distinct ids; bind checks
   * lottieView first.
   */
  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final LottieAnimationView lottieView1;

  @NonNull
  public final ProgressBar pr;

  @NonNull
  public final UIText prTv;

  @NonNull
  public final UIText sizeTv;

  /**
   * Declared as View rather than ImageView, so callers need a cast to use image-specific methods.
   */
  @NonNull
  public final View topIv;

  @NonNull
  public final UIText update;

  @NonNull
  public final UIText versionTv;

  private DialogUpdateBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeIv,
      @NonNull View closeLine, @NonNull LinearLayout container, @NonNull LinearLayout contentBox,
      @NonNull LottieAnimationView lottieView, @NonNull LottieAnimationView lottieView1,
      @NonNull ProgressBar pr, @NonNull UIText prTv, @NonNull UIText sizeTv, @NonNull View topIv,
      @NonNull UIText update, @NonNull UIText versionTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.closeLine = closeLine;
    this.container = container;
    this.contentBox = contentBox;
    this.lottieView = lottieView;
    this.lottieView1 = lottieView1;
    this.pr = pr;
    this.prTv = prTv;
    this.sizeTv = sizeTv;
    this.topIv = topIv;
    this.update = update;
    this.versionTv = versionTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then attaches by hand, so bind always gets the layout's own
    // root. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, which lets the code after this labeled block report
    // exactly which child broke the chain. For example, if pr is missing, the later lookups never
    // run and the message names pr.
    missingId: {
      id = R.id.close_iv;
      // Lookups go in the layout's alphabetical id order, starting with close_iv; that order
      // decides which id is reported when several are absent.
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.close_line;
      View closeLine = ViewBindings.findChildViewById(rootView, id);
      if (closeLine == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.contentBox;
      LinearLayout contentBox = ViewBindings.findChildViewById(rootView, id);
      if (contentBox == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.lottieView1;
      LottieAnimationView lottieView1 = ViewBindings.findChildViewById(rootView, id);
      if (lottieView1 == null) {
        break missingId;
      }

      id = R.id.pr;
      ProgressBar pr = ViewBindings.findChildViewById(rootView, id);
      if (pr == null) {
        break missingId;
      }

      id = R.id.pr_tv;
      UIText prTv = ViewBindings.findChildViewById(rootView, id);
      if (prTv == null) {
        break missingId;
      }

      id = R.id.size_tv;
      UIText sizeTv = ViewBindings.findChildViewById(rootView, id);
      if (sizeTv == null) {
        break missingId;
      }

      id = R.id.top_iv;
      View topIv = ViewBindings.findChildViewById(rootView, id);
      if (topIv == null) {
        break missingId;
      }

      id = R.id.update;
      UIText update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      id = R.id.version_tv;
      UIText versionTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; a different root type throws
      // ClassCastException here.
      return new DialogUpdateBinding((RelativeLayout) rootView, closeIv, closeLine, container,
          contentBox, lottieView, lottieView1, pr, prTv, sizeTv, topIv, update, versionTv);
    }
    // Reached only through a break, when id still holds the failed lookup; the resource name makes
    // the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
