/*
 * Binds the fragment_login_with_recently layout, whose root is a FrameLayout, to fourteen typed
 * fields. Both inflate methods load the layout and hand its root to bind. bind looks up all
 * fourteen children in declaration order, throws NullPointerException naming the first absent id,
 * and otherwise builds the instance. The text fields use two different UIText classes, so the
 * layout must use each class where its field expects it.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.view.ShadowLinearLayout;

public final class FragmentLoginWithRecentlyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShadowLinearLayout btnOk;

  @NonNull
  public final UIText btnOkTv;

  @NonNull
  public final UIText btnOther;

  @NonNull
  public final CheckBox checkBox;

  /**
   * Declared as plain View, so a view of any class under this id passes bind.
   */
  @NonNull
  public final View editLine;

  @NonNull
  public final AppCompatImageView img1;

  @NonNull
  public final AppCompatImageView img2;

  /**
   * Typed LinearLayout here, while FragmentFeedbackBinding reads the same R.id.left_img as an
   * AppCompatImageView. Each binding's field type must match the view in its own layout.
   */
  @NonNull
  public final LinearLayout leftImg;

  @NonNull
  public final LinearLayout otherLyt;

  /**
   * This field's type is the UIText from com.dorvidor.ai.view, not the com.dorvidor.base UIText
   * imported for the other text fields; the view in the layout must be of that class.
   */
  @NonNull
  public final com.dorvidor.ai.view.UIText phoneEdt;

  @NonNull
  public final FrameLayout statusView;

  @NonNull
  public final UIText titleTv;

  @NonNull
  public final LinearLayout xieyiBox;

  @NonNull
  public final UIText xieyiTv;

  /**
   * Private: only bind calls it, after every looked-up view has been checked for null.
   */
  private FragmentLoginWithRecentlyBinding(@NonNull FrameLayout rootView,
      @NonNull ShadowLinearLayout btnOk, @NonNull UIText btnOkTv, @NonNull UIText btnOther,
      @NonNull CheckBox checkBox, @NonNull View editLine, @NonNull AppCompatImageView img1,
      @NonNull AppCompatImageView img2, @NonNull LinearLayout leftImg,
      @NonNull LinearLayout otherLyt, @NonNull com.dorvidor.ai.view.UIText phoneEdt,
      @NonNull FrameLayout statusView, @NonNull UIText titleTv, @NonNull LinearLayout xieyiBox,
      @NonNull UIText xieyiTv) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.btnOkTv = btnOkTv;
    this.btnOther = btnOther;
    this.checkBox = checkBox;
    this.editLine = editLine;
    this.img1 = img1;
    this.img2 = img2;
    this.leftImg = leftImg;
    this.otherLyt = otherLyt;
    this.phoneEdt = phoneEdt;
    this.statusView = statusView;
    this.titleTv = titleTv;
    this.xieyiBox = xieyiBox;
    this.xieyiTv = xieyiTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginWithRecentlyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginWithRecentlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; passing parent only shapes the root's layout params.
    // attachToParent true requires a non-null parent, since parent.addView is then called.
    View root = inflater.inflate(R.layout.fragment_login_with_recently, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginWithRecentlyBinding bind(@NonNull View rootView) {
    // Looks up each required child; leaves the block with the id of the first missing one.
    int id;
    // Each step first stores the id and then looks it up, so at any break id names the view that
    // was missing. When several are absent, the earliest in this order wins.
    missingId: {
      id = R.id.btnOk;
      ShadowLinearLayout btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btnOkTv;
      UIText btnOkTv = ViewBindings.findChildViewById(rootView, id);
      if (btnOkTv == null) {
        break missingId;
      }

      id = R.id.btnOther;
      UIText btnOther = ViewBindings.findChildViewById(rootView, id);
      if (btnOther == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.editLine;
      View editLine = ViewBindings.findChildViewById(rootView, id);
      if (editLine == null) {
        break missingId;
      }

      id = R.id.img1;
      AppCompatImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      AppCompatImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.left_img;
      LinearLayout leftImg = ViewBindings.findChildViewById(rootView, id);
      if (leftImg == null) {
        break missingId;
      }

      id = R.id.otherLyt;
      LinearLayout otherLyt = ViewBindings.findChildViewById(rootView, id);
      if (otherLyt == null) {
        break missingId;
      }

      id = R.id.phoneEdt;
      // The inferred target type is the com.dorvidor.ai.view UIText, so the generic lookup casts
      // to that class. A view under this id that is not an instance of it throws
      // ClassCastException.
      com.dorvidor.ai.view.UIText phoneEdt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdt == null) {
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

      id = R.id.xieyiBox;
      LinearLayout xieyiBox = ViewBindings.findChildViewById(rootView, id);
      if (xieyiBox == null) {
        break missingId;
      }

      id = R.id.xieyi_tv;
      UIText xieyiTv = ViewBindings.findChildViewById(rootView, id);
      if (xieyiTv == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only at this point, after all fourteen children were
      // found.
      return new FragmentLoginWithRecentlyBinding((FrameLayout) rootView, btnOk, btnOkTv, btnOther,
          checkBox, editLine, img1, img2, leftImg, otherLyt, phoneEdt, statusView, titleTv,
          xieyiBox, xieyiTv);
    }
    // Reached only through a break. getResourceName converts the failing id into its full resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
