package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.view.ShadowLinearLayout;

/**
 * A view binding class for the layout resource {@code edit_lang_lyt.xml}.
 */
public final class EditLangLytBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A non-null view used in the layout. It may be used publicly by the user of the view binding class.
   */
  @NonNull
  public final ShadowLinearLayout btn;

  /**
   * A non-null view used in the layout. It may be used publicly by the user of the view binding class.
   */
  @NonNull
  public final UIText btnTv;

  /**
   * A non-null view used in the layout. It may be used publicly by the user of the view binding class.
   */
  @NonNull
  public final ShadowLinearLayout cancelBtn;

  /**
   * A non-null view used in the layout. It may be used publicly by the user of the view binding class.
   */
  @NonNull
  public final UIText cancelBtnTv;

  /**
   * A non-null view used in the layout. It may be used publicly by the user of the view binding class.
   */
  @NonNull
  public final ImageView fuzhiImg;

  /**
   * A non-null view used in the layout. It may be used publicly by the user of the view binding class.
   */
  @NonNull
  public final LinearLayout keyBox;

  /**
   * A non-null view used in the layout. It may be used publicly by the user of the view binding class.
   */
  @NonNull
  public final UIText keyTv;

  /**
   * A non-null view used in the layout. It may be used publicly by the user of the view binding class.
   */
  @NonNull
  public final LinearLayout langContentBox;

  /**
   * A non-null view used in the layout. It may be used publicly by the user of the view binding class.
   */
  @NonNull
  public final UIText titleTv;

  private EditLangLytBinding(@NonNull FrameLayout rootView, @NonNull ShadowLinearLayout btn,
      @NonNull UIText btnTv, @NonNull ShadowLinearLayout cancelBtn, @NonNull UIText cancelBtnTv,
      @NonNull ImageView fuzhiImg, @NonNull LinearLayout keyBox, @NonNull UIText keyTv,
      @NonNull LinearLayout langContentBox, @NonNull UIText titleTv) {
    this.rootView = rootView;
    this.btn = btn;
    this.btnTv = btnTv;
    this.cancelBtn = cancelBtn;
    this.cancelBtnTv = cancelBtnTv;
    this.fuzhiImg = fuzhiImg;
    this.keyBox = keyBox;
    this.keyTv = keyTv;
    this.langContentBox = langContentBox;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of this class.
   *
   * @param inflater The LayoutInflater object that can be used to inflate
   * any views in the layout.
   */
  @NonNull
  public static EditLangLytBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of this class, and optionally attaches the result to the given parent.
   *
   * @param inflater The LayoutInflater object that can be used to inflate
   * any views in the layout.
   * @param parent The ViewGroup that the inflated view may optionally be attached to.
   * @param attachToParent Whether the inflated view should be attached to the given parent.
   * When {@code false}&#44; the {@code parent} Parameter is still used to infer LayoutParams for the root view.
   */
  @NonNull
  public static EditLangLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the layout root; parent only provides LayoutParams.
    View root = inflater.inflate(R.layout.edit_lang_lyt, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@link View} to a new instance of this class.
   *
   * @param rootView The root view of the inflated layout. May not be null.
   */
  @NonNull
  public static EditLangLytBinding bind(@SuppressWarnings("NullableProblems")
      @NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // All nine views are mandatory; a break leaves id set to the first one missing, checked in
    // declaration order.
    missingId: {
      id = R.id.btn;
      // The search covers rootView's descendants only, not rootView itself.
      ShadowLinearLayout btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.btnTv;
      UIText btnTv = ViewBindings.findChildViewById(rootView, id);
      if (btnTv == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      ShadowLinearLayout cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.cancelBtnTv;
      UIText cancelBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtnTv == null) {
        break missingId;
      }

      id = R.id.fuzhiImg;
      ImageView fuzhiImg = ViewBindings.findChildViewById(rootView, id);
      if (fuzhiImg == null) {
        break missingId;
      }

      id = R.id.keyBox;
      LinearLayout keyBox = ViewBindings.findChildViewById(rootView, id);
      if (keyBox == null) {
        break missingId;
      }

      id = R.id.keyTv;
      UIText keyTv = ViewBindings.findChildViewById(rootView, id);
      if (keyTv == null) {
        break missingId;
      }

      id = R.id.langContentBox;
      LinearLayout langContentBox = ViewBindings.findChildViewById(rootView, id);
      if (langContentBox == null) {
        break missingId;
      }

      id = R.id.titleTv;
      UIText titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new EditLangLytBinding((FrameLayout) rootView, btn, btnTv, cancelBtn, cancelBtnTv,
          fuzhiImg, keyBox, keyTv, langContentBox, titleTv);
    }
    // Runs only after a break, so the message names the missing resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
