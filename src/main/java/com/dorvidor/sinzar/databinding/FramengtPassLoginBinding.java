/*
 * Wraps the framengt_pass_login layout, whose root is a FrameLayout, in an object holding thirteen
 * typed child views. These include a check box, two UiEditText inputs, a ShadowLinearLayout and
 * several UIText views. inflate creates the tree detached, optionally adds it to a parent, and
 * always ends in bind. bind looks up each child id in a set order and either returns the holder or
 * throws naming the first id not found. Every field is final, so the holder reflects the tree at
 * bind time and is never re-resolved.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.base.UiEditText;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.view.ShadowLinearLayout;

/**
 * A view binding class for the layout.
 */
public final class FramengtPassLoginBinding implements ViewBinding {
  /**
   * Root of the layout, a FrameLayout here unlike most sibling bindings; getRoot returns it with
   * that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  /**
   * Typed LinearLayout here, while other bindings use the same left_img id for an ImageView. Code
   * that treats it as an image view will not compile against this class.
   */
  @NonNull
  public final LinearLayout leftImg;

  @NonNull
  public final ShadowLinearLayout loginBtn;

  /**
   * Both input fields use the same UiEditText type, so they are told apart only by their ids,
   * passEdt and phoneEdt.
   */
  @NonNull
  public final UiEditText passEdt;

  @NonNull
  public final UiEditText phoneEdt;

  @NonNull
  public final ImageView showPassImg;

  @NonNull
  public final FrameLayout statusView;

  @NonNull
  public final UIText wangjimimaBtn;

  @NonNull
  public final LinearLayout xieyiBox;

  @NonNull
  public final UIText xieyiTv;

  @NonNull
  public final UIText yanZhengMaLoginBtn;

  /**
   * Private, so instances come only from bind, which guarantees every argument is non-null.
   */
  private FramengtPassLoginBinding(@NonNull FrameLayout rootView, @NonNull CheckBox checkBox,
      @NonNull ImageView img1, @NonNull ImageView img2, @NonNull LinearLayout leftImg,
      @NonNull ShadowLinearLayout loginBtn, @NonNull UiEditText passEdt,
      @NonNull UiEditText phoneEdt, @NonNull ImageView showPassImg,
      @NonNull FrameLayout statusView, @NonNull UIText wangjimimaBtn,
      @NonNull LinearLayout xieyiBox, @NonNull UIText xieyiTv,
      @NonNull UIText yanZhengMaLoginBtn) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.img1 = img1;
    this.img2 = img2;
    this.leftImg = leftImg;
    this.loginBtn = loginBtn;
    this.passEdt = passEdt;
    this.phoneEdt = phoneEdt;
    this.showPassImg = showPassImg;
    this.statusView = statusView;
    this.wangjimimaBtn = wangjimimaBtn;
    this.xieyiBox = xieyiBox;
    this.xieyiTv = xieyiTv;
    this.yanZhengMaLoginBtn = yanZhengMaLoginBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FramengtPassLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FramengtPassLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when a parent is given. The parent is used only for layout
    // params, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.framengt_pass_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FramengtPassLoginBinding bind(@NonNull View rootView) {
    // Shared across all thirteen lookups, so the failure path knows which id was last tried.
    int id;
    missingId: {
      // Checks run in this order. For example, if img2 and xieyiBox are both absent, img2 is
      // reported because it comes earlier.
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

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
      // The left_img id is resolved as a LinearLayout. A view of another class with this id throws
      // ClassCastException rather than reaching the break.
      LinearLayout leftImg = ViewBindings.findChildViewById(rootView, id);
      if (leftImg == null) {
        break missingId;
      }

      id = R.id.loginBtn;
      ShadowLinearLayout loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.passEdt;
      UiEditText passEdt = ViewBindings.findChildViewById(rootView, id);
      if (passEdt == null) {
        break missingId;
      }

      id = R.id.phoneEdt;
      UiEditText phoneEdt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdt == null) {
        break missingId;
      }

      id = R.id.showPassImg;
      ImageView showPassImg = ViewBindings.findChildViewById(rootView, id);
      if (showPassImg == null) {
        break missingId;
      }

      id = R.id.statusView;
      FrameLayout statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.wangjimimaBtn;
      UIText wangjimimaBtn = ViewBindings.findChildViewById(rootView, id);
      if (wangjimimaBtn == null) {
        break missingId;
      }

      id = R.id.xieyiBox;
      LinearLayout xieyiBox = ViewBindings.findChildViewById(rootView, id);
      if (xieyiBox == null) {
        break missingId;
      }

      // The id xieyi_tv maps to the field xieyiTv; the underscore form is the one reported if the
      // view is absent.
      id = R.id.xieyi_tv;
      UIText xieyiTv = ViewBindings.findChildViewById(rootView, id);
      if (xieyiTv == null) {
        break missingId;
      }

      id = R.id.yanZhengMaLoginBtn;
      UIText yanZhengMaLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (yanZhengMaLoginBtn == null) {
        break missingId;
      }

      // The final argument list must keep the same order as the private constructor's parameters.
      return new FramengtPassLoginBinding((FrameLayout) rootView, checkBox, img1, img2, leftImg,
          loginBtn, passEdt, phoneEdt, showPassImg, statusView, wangjimimaBtn, xieyiBox, xieyiTv,
          yanZhengMaLoginBtn);
    }
    // Builds the NullPointerException message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
