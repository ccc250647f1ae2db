/*
 * Binds the set_pass_fragment layout, with a FrameLayout root, two password input fields, their
 * icons, a button, and a status frame, to typed fields. inflate creates the tree and passes the
 * root to bind, which requires every listed child. bind throws on the first child it cannot find
 * and otherwise builds the binding through the private constructor. Callers reach the views only
 * through the fields this binding returns.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UiEditText;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.view.ShadowLinearLayout;

public final class SetPassFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView leftImg;

  @NonNull
  public final ShadowLinearLayout loginBtn;

  @NonNull
  public final UiEditText passEdt;

  @NonNull
  public final UiEditText rePassEdt;

  @NonNull
  public final ImageView showPassImg;

  @NonNull
  public final ImageView showPassImg1;

  @NonNull
  public final FrameLayout statusView;

  private SetPassFragmentBinding(@NonNull FrameLayout rootView, @NonNull ImageView img1,
      @NonNull ImageView img2, @NonNull ImageView leftImg, @NonNull ShadowLinearLayout loginBtn,
      @NonNull UiEditText passEdt, @NonNull UiEditText rePassEdt, @NonNull ImageView showPassImg,
      @NonNull ImageView showPassImg1, @NonNull FrameLayout statusView) {
    this.rootView = rootView;
    this.img1 = img1;
    this.img2 = img2;
    this.leftImg = leftImg;
    this.loginBtn = loginBtn;
    this.passEdt = passEdt;
    this.rePassEdt = rePassEdt;
    this.showPassImg = showPassImg;
    this.showPassImg1 = showPassImg1;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetPassFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetPassFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root, so the returned view is the layout root. The parent, when
    // given, only decides which layout params the root receives.
    View root = inflater.inflate(R.layout.set_pass_fragment, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true fails here with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetPassFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ids are checked in order, and id always holds the one being checked. If both passEdt and
    // rePassEdt are missing, the exception names passEdt, because it is reached first.
    missingId: {
      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.left_img;
      ImageView leftImg = ViewBindings.findChildViewById(rootView, id);
      if (leftImg == null) {
        break missingId;
      }

      id = R.id.loginBtn;
      // The lookup is cast to ShadowLinearLayout. A view with the loginBtn id but a different
      // class throws ClassCastException rather than reaching the missing-id path.
      ShadowLinearLayout loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.passEdt;
      UiEditText passEdt = ViewBindings.findChildViewById(rootView, id);
      if (passEdt == null) {
        break missingId;
      }

      id = R.id.rePassEdt;
      UiEditText rePassEdt = ViewBindings.findChildViewById(rootView, id);
      if (rePassEdt == null) {
        break missingId;
      }

      id = R.id.showPassImg;
      ImageView showPassImg = ViewBindings.findChildViewById(rootView, id);
      if (showPassImg == null) {
        break missingId;
      }

      id = R.id.showPassImg1;
      ImageView showPassImg1 = ViewBindings.findChildViewById(rootView, id);
      if (showPassImg1 == null) {
        break missingId;
      }

      id = R.id.statusView;
      FrameLayout statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all nine children are found, so a wrong root
      // type surfaces only when the layout is otherwise complete.
      return new SetPassFragmentBinding((FrameLayout) rootView, img1, img2, leftImg, loginBtn,
          passEdt, rePassEdt, showPassImg, showPassImg1, statusView);
    }
    // Builds the message from the resource name of the id that failed. A missing statusView, for
    // example, gives text ending in ":id/statusView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
