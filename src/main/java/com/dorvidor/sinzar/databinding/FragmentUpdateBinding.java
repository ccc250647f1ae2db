/*
 * Holds typed references to the seventeen required children of the fragment_update layout under a
 * LinearLayout root. inflate inflates the layout detached, adds it to the parent only when asked,
 * and hands it to bind. bind looks up the children in the same order as the fields and constructor
 * parameters and stops at the first null, so the thrown message names only that one view even if
 * several are absent. The binding is built only when every lookup succeeds. The fields are final
 * and set once in the private constructor, so a new layout instance needs a new binding.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;

public final class FragmentUpdateBinding implements ViewBinding {
  /**
   * The layout root; bind does not look it up but casts it from the view passed in.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnIcon;

  @NonNull
  public final LinearLayout commentsBox;

  @NonNull
  public final UIText copyrightTv;

  @NonNull
  public final LinearLayout kefuBox;

  /**
   * Requires an AppCompatImageView under left_img; if the layout puts a plain ImageView there, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView leftImg;

  @NonNull
  public final LinearLayout netBox;

  @NonNull
  public final LinearLayout newBox;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final UIText progressTv;

  @NonNull
  public final LinearLayout updateBox;

  @NonNull
  public final QMUIFrameLayout updateBtn;

  @NonNull
  public final UIText updateTv;

  @NonNull
  public final LinearLayout userIdBox;

  @NonNull
  public final UIText userIdTv;

  @NonNull
  public final UIText verTv;

  /**
   * xieyiBox and yinsiBox are bound as UIText, not as LinearLayout like the other Box fields, so
   * the layout must declare UIText views under those IDs.
   */
  @NonNull
  public final UIText xieyiBox;

  @NonNull
  public final UIText yinsiBox;

  /**
   * Parameters follow the field order, which is also the lookup order in bind. Adding a view means
   * updating the fields, this signature and bind together.
   */
  private FragmentUpdateBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnIcon,
      @NonNull LinearLayout commentsBox, @NonNull UIText copyrightTv,
      @NonNull LinearLayout kefuBox, @NonNull AppCompatImageView leftImg,
      @NonNull LinearLayout netBox, @NonNull LinearLayout newBox,
      @NonNull ProgressBar progressBar, @NonNull UIText progressTv,
      @NonNull LinearLayout updateBox, @NonNull QMUIFrameLayout updateBtn,
      @NonNull UIText updateTv, @NonNull LinearLayout userIdBox, @NonNull UIText userIdTv,
      @NonNull UIText verTv, @NonNull UIText xieyiBox, @NonNull UIText yinsiBox) {
    this.rootView = rootView;
    this.btnIcon = btnIcon;
    this.commentsBox = commentsBox;
    this.copyrightTv = copyrightTv;
    this.kefuBox = kefuBox;
    this.leftImg = leftImg;
    this.netBox = netBox;
    this.newBox = newBox;
    this.progressBar = progressBar;
    this.progressTv = progressTv;
    this.updateBox = updateBox;
    this.updateBtn = updateBtn;
    this.updateTv = updateTv;
    this.userIdBox = userIdBox;
    this.userIdTv = userIdTv;
    this.verTv = verTv;
    this.xieyiBox = xieyiBox;
    this.yinsiBox = yinsiBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attach; the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here, so root is the inflated LinearLayout. Passing attachToParent through
    // would make inflate return parent instead.
    View root = inflater.inflate(R.layout.fragment_update, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdateBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Example: if netBox and verTv are both absent, the lookups from btnIcon through leftImg
    // succeed, netBox returns null, and the message names netBox; verTv is never checked.
    missingId: {
      id = R.id.btnIcon;
      ImageView btnIcon = ViewBindings.findChildViewById(rootView, id);
      if (btnIcon == null) {
        break missingId;
      }

      id = R.id.commentsBox;
      LinearLayout commentsBox = ViewBindings.findChildViewById(rootView, id);
      if (commentsBox == null) {
        break missingId;
      }

      id = R.id.copyrightTv;
      UIText copyrightTv = ViewBindings.findChildViewById(rootView, id);
      if (copyrightTv == null) {
        break missingId;
      }

      id = R.id.kefuBox;
      LinearLayout kefuBox = ViewBindings.findChildViewById(rootView, id);
      if (kefuBox == null) {
        break missingId;
      }

      id = R.id.left_img;
      AppCompatImageView leftImg = ViewBindings.findChildViewById(rootView, id);
      if (leftImg == null) {
        break missingId;
      }

      id = R.id.netBox;
      LinearLayout netBox = ViewBindings.findChildViewById(rootView, id);
      if (netBox == null) {
        break missingId;
      }

      id = R.id.newBox;
      LinearLayout newBox = ViewBindings.findChildViewById(rootView, id);
      if (newBox == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressTv;
      UIText progressTv = ViewBindings.findChildViewById(rootView, id);
      if (progressTv == null) {
        break missingId;
      }

      id = R.id.updateBox;
      LinearLayout updateBox = ViewBindings.findChildViewById(rootView, id);
      if (updateBox == null) {
        break missingId;
      }

      id = R.id.updateBtn;
      QMUIFrameLayout updateBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateBtn == null) {
        break missingId;
      }

      id = R.id.updateTv;
      UIText updateTv = ViewBindings.findChildViewById(rootView, id);
      if (updateTv == null) {
        break missingId;
      }

      id = R.id.userIdBox;
      LinearLayout userIdBox = ViewBindings.findChildViewById(rootView, id);
      if (userIdBox == null) {
        break missingId;
      }

      id = R.id.userIdTv;
      UIText userIdTv = ViewBindings.findChildViewById(rootView, id);
      if (userIdTv == null) {
        break missingId;
      }

      id = R.id.verTv;
      UIText verTv = ViewBindings.findChildViewById(rootView, id);
      if (verTv == null) {
        break missingId;
      }

      id = R.id.xieyiBox;
      UIText xieyiBox = ViewBindings.findChildViewById(rootView, id);
      if (xieyiBox == null) {
        break missingId;
      }

      id = R.id.yinsiBox;
      UIText yinsiBox = ViewBindings.findChildViewById(rootView, id);
      if (yinsiBox == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned views; the root cast needs a LinearLayout
      // root.
      return new FragmentUpdateBinding((LinearLayout) rootView, btnIcon, commentsBox, copyrightTv,
          kefuBox, leftImg, netBox, newBox, progressBar, progressTv, updateBox, updateBtn,
          updateTv, userIdBox, userIdTv, verTv, xieyiBox, yinsiBox);
    }
    // getResourceName converts the saved numeric id into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
