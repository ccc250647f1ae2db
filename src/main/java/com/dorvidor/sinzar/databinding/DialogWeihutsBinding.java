/*
 * Binds the dialog_weihuts layout, a RelativeLayout with five required children: a UIText button,
 * a QMUILinearLayout container, two text views and one Lottie animation view. inflate creates the
 * tree and bind checks the ids in the order btnOK, contentBox, contentTv, errTv, lottieView1,
 * throwing a NullPointerException for the first that is absent.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

/**
 * Mixes two UIText classes: btnOK uses com.dorvidor.base.UIText while contentTv and errTv use
 * com.dorvidor.ai.view.UIText, so the layout must use those same classes.
 */
public final class DialogWeihutsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final UIText btnOK;

  @NonNull
  public final QMUILinearLayout contentBox;

  /**
   * Written fully qualified because the simple name UIText is already taken by the imported class
   * used for btnOK.
   */
  @NonNull
  public final com.dorvidor.ai.view.UIText contentTv;

  @NonNull
  public final com.dorvidor.ai.view.UIText errTv;

  @NonNull
  public final LottieAnimationView lottieView1;

  private DialogWeihutsBinding(@NonNull RelativeLayout rootView, @NonNull UIText btnOK,
      @NonNull QMUILinearLayout contentBox, @NonNull com.dorvidor.ai.view.UIText contentTv,
      @NonNull com.dorvidor.ai.view.UIText errTv,
      @NonNull LottieAnimationView lottieView1) {
    this.rootView = rootView;
    this.btnOK = btnOK;
    this.contentBox = contentBox;
    this.contentTv = contentTv;
    this.errTv = errTv;
    this.lottieView1 = lottieView1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWeihutsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWeihutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and then adds the root to parent when asked, so parent must be non-null
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_weihuts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWeihutsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves id on the failed lookup, so the message after the block names exactly one
    // missing view.
    missingId: {
      id = R.id.btnOK;
      UIText btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.contentBox;
      QMUILinearLayout contentBox = ViewBindings.findChildViewById(rootView, id);
      if (contentBox == null) {
        break missingId;
      }

      id = R.id.contentTv;
      // The target type comes from the declared variable. If the view under contentTv is the other
      // UIText class, the implicit cast throws ClassCastException rather than producing the
      // missing-id error.
      com.dorvidor.ai.view.UIText contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.errTv;
      com.dorvidor.ai.view.UIText errTv = ViewBindings.findChildViewById(rootView, id);
      if (errTv == null) {
        break missingId;
      }

      id = R.id.lottieView1;
      LottieAnimationView lottieView1 = ViewBindings.findChildViewById(rootView, id);
      if (lottieView1 == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root cast requires a RelativeLayout.
      return new DialogWeihutsBinding((RelativeLayout) rootView, btnOK, contentBox, contentTv, errTv,
          lottieView1);
    }
    // Converts the failing numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
