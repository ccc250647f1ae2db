/*
 * Wraps the kino_fragment_old view tree: a FrameLayout root with ten required children. Among them
 * are a SmartRefreshLayout, an ObservableScrollView, a plain View named alphaView, and both a
 * Lottie and an image logo view. inflate builds the tree and passes it to bind. bind finds each
 * child by ID in alphabetical field order, then either builds the binding or throws on the first
 * one absent. Unlike KinoFragmentBinding, the root is held only as the private rootView and not
 * also as a public field.
 */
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

import com.airbnb.lottie.LottieAnimationView;
import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.view.ObservableScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class KinoFragmentOldBinding implements ViewBinding {
  /**
   * Private and returned by getRoot(); the root is not searched as one of the children.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so a view of any class carrying this ID satisfies bind.
   */
  @NonNull
  public final View alphaView;

  @NonNull
  public final LinearLayout bigBox;

  @NonNull
  public final LottieAnimationView logoAnimImg;

  @NonNull
  public final ImageView logoImg;

  @NonNull
  public final LinearLayout menuHeaderBox;

  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final ObservableScrollView scrollView;

  @NonNull
  public final ImageView searchImg;

  @NonNull
  public final FrameLayout statusView;

  @NonNull
  public final UIText titleTv;

  /**
   * Private, so bind is the only way to get an instance, and only once all ten children have been
   * found.
   */
  private KinoFragmentOldBinding(@NonNull FrameLayout rootView, @NonNull View alphaView,
      @NonNull LinearLayout bigBox, @NonNull LottieAnimationView logoAnimImg,
      @NonNull ImageView logoImg, @NonNull LinearLayout menuHeaderBox,
      @NonNull SmartRefreshLayout refreshView, @NonNull ObservableScrollView scrollView,
      @NonNull ImageView searchImg, @NonNull FrameLayout statusView, @NonNull UIText titleTv) {
    this.rootView = rootView;
    this.alphaView = alphaView;
    this.bigBox = bigBox;
    this.logoAnimImg = logoAnimImg;
    this.logoImg = logoImg;
    this.menuHeaderBox = menuHeaderBox;
    this.refreshView = refreshView;
    this.scrollView = scrollView;
    this.searchImg = searchImg;
    this.statusView = statusView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KinoFragmentOldBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KinoFragmentOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params because false is passed here; attaching goes
    // through addView. attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.kino_fragment_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KinoFragmentOldBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block, past the return, leaving id set to the ID that
    // failed.
    missingId: {
      id = R.id.alphaView;
      View alphaView = ViewBindings.findChildViewById(rootView, id);
      if (alphaView == null) {
        break missingId;
      }

      id = R.id.big_box;
      LinearLayout bigBox = ViewBindings.findChildViewById(rootView, id);
      if (bigBox == null) {
        break missingId;
      }

      id = R.id.logoAnimImg;
      LottieAnimationView logoAnimImg = ViewBindings.findChildViewById(rootView, id);
      if (logoAnimImg == null) {
        break missingId;
      }

      id = R.id.logoImg;
      ImageView logoImg = ViewBindings.findChildViewById(rootView, id);
      if (logoImg == null) {
        break missingId;
      }

      id = R.id.menuHeaderBox;
      LinearLayout menuHeaderBox = ViewBindings.findChildViewById(rootView, id);
      if (menuHeaderBox == null) {
        break missingId;
      }

      id = R.id.refreshView;
      SmartRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ObservableScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.search_img;
      ImageView searchImg = ViewBindings.findChildViewById(rootView, id);
      if (searchImg == null) {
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

      // All ten children are present at this point; the cast still throws ClassCastException if
      // the root is not a FrameLayout.
      return new KinoFragmentOldBinding((FrameLayout) rootView, alphaView, bigBox, logoAnimImg,
          logoImg, menuHeaderBox, refreshView, scrollView, searchImg, statusView, titleTv);
    }
    // For example, if scrollView is missing but every earlier lookup succeeded, id is
    // R.id.scrollView and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
