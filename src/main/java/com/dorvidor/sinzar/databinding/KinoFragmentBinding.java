/*
 * Wraps the kino_fragment view tree, whose FrameLayout root also serves as bgBox. It holds
 * thirteen child views found by ID, among them a RecyclerView, a SmartRefreshLayout, two tab
 * sliders, two Lottie animation views and a live blur view. inflate creates the tree and hands it
 * to bind. bind can also be called directly on a tree the caller already inflated from this
 * layout. Once built, every field is non-null and refers to a view in that one tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.view.TabLineSlider;
import com.dorvidor.sinzar.view.TabSlider;
import com.github.mmin18.widget.RealtimeBlurView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class KinoFragmentBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot(); it is the same object as bgBox.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Taken from the root itself, not found by a child lookup.
   */
  @NonNull
  public final FrameLayout bgBox;

  @NonNull
  public final RealtimeBlurView blurView;

  @NonNull
  public final TabLineSlider lineSlider;

  @NonNull
  public final LottieAnimationView logoAnimImg;

  @NonNull
  public final ImageView logoImg;

  @NonNull
  public final RecyclerView mRec;

  @NonNull
  public final FrameLayout menuBox;

  @NonNull
  public final LinearLayout menuHeaderBox;

  @NonNull
  public final LottieAnimationView modeAnimImg;

  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final ImageView searchImg;

  @NonNull
  public final FrameLayout statusView;

  @NonNull
  public final TabSlider tabView;

  @NonNull
  public final UIText titleTv;

  /**
   * Private, so an instance exists only after bind has found every child.
   */
  private KinoFragmentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout bgBox,
      @NonNull RealtimeBlurView blurView, @NonNull TabLineSlider lineSlider,
      @NonNull LottieAnimationView logoAnimImg, @NonNull ImageView logoImg,
      @NonNull RecyclerView mRec, @NonNull FrameLayout menuBox, @NonNull LinearLayout menuHeaderBox,
      @NonNull LottieAnimationView modeAnimImg, @NonNull SmartRefreshLayout refreshView,
      @NonNull ImageView searchImg, @NonNull FrameLayout statusView, @NonNull TabSlider tabView,
      @NonNull UIText titleTv) {
    this.rootView = rootView;
    this.bgBox = bgBox;
    this.blurView = blurView;
    this.lineSlider = lineSlider;
    this.logoAnimImg = logoAnimImg;
    this.logoImg = logoImg;
    this.mRec = mRec;
    this.menuBox = menuBox;
    this.menuHeaderBox = menuHeaderBox;
    this.modeAnimImg = modeAnimImg;
    this.refreshView = refreshView;
    this.searchImg = searchImg;
    this.statusView = statusView;
    this.tabView = tabView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KinoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KinoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply only layout params; addView attaches the view afterwards.
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.kino_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KinoFragmentBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Because the root is used as bgBox, it needs no lookup and can never be the reported
      // missing view. A root that is not a FrameLayout throws ClassCastException here, before any
      // child is checked.
      FrameLayout bgBox = (FrameLayout) rootView;

      id = R.id.blurView;
      // findChildViewById searches the views below rootView, so an ID carried only by the root
      // itself would not match.
      RealtimeBlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.lineSlider;
      TabLineSlider lineSlider = ViewBindings.findChildViewById(rootView, id);
      if (lineSlider == null) {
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

      id = R.id.mRec;
      RecyclerView mRec = ViewBindings.findChildViewById(rootView, id);
      if (mRec == null) {
        break missingId;
      }

      id = R.id.menuBox;
      FrameLayout menuBox = ViewBindings.findChildViewById(rootView, id);
      if (menuBox == null) {
        break missingId;
      }

      id = R.id.menuHeaderBox;
      LinearLayout menuHeaderBox = ViewBindings.findChildViewById(rootView, id);
      if (menuHeaderBox == null) {
        break missingId;
      }

      id = R.id.modeAnimImg;
      LottieAnimationView modeAnimImg = ViewBindings.findChildViewById(rootView, id);
      if (modeAnimImg == null) {
        break missingId;
      }

      id = R.id.refreshView;
      SmartRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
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

      id = R.id.tabView;
      TabSlider tabView = ViewBindings.findChildViewById(rootView, id);
      if (tabView == null) {
        break missingId;
      }

      id = R.id.titleTv;
      UIText titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, so rootView and bgBox end up as the
      // same FrameLayout.
      return new KinoFragmentBinding((FrameLayout) rootView, bgBox, blurView, lineSlider,
          logoAnimImg, logoImg, mRec, menuBox, menuHeaderBox, modeAnimImg, refreshView, searchImg,
          statusView, tabView, titleTv);
    }
    // Lookups run in alphabetical field order, not layout order. For example, if both mRec and
    // titleTv are absent, the break comes at mRec, and only R.id.mRec's full resource name appears
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
