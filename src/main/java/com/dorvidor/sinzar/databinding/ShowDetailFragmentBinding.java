/*
 * Wraps the view tree inflated from the show_detail_fragment layout and exposes ten of its
 * descendant views as typed final fields, so callers skip repeated findViewById calls. Both
 * inflate overloads funnel into bind. bind looks each view up by id in a fixed order. It then
 * either builds the binding in one constructor call or throws, naming the first id it could not
 * find. The root is held privately and returned only through getRoot, and every field is set once
 * at construction, so a binding always reflects one inflated tree.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.view.MyScrollView;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class ShowDetailFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final UIText buyBtn;

  @NonNull
  public final UIText buyDesTv;

  @NonNull
  public final LinearLayout imgBox;

  @NonNull
  public final AppCompatImageView leftImg;

  @NonNull
  public final QMUIFrameLayout messageBtn;

  @NonNull
  public final QMUIFrameLayout phoneBtn;

  @NonNull
  public final QMUIFrameLayout playerBox;

  @NonNull
  public final MyScrollView scrollView;

  @NonNull
  public final QMUILinearLayout shareBtn;

  @NonNull
  public final UIText titleTv;

  /**
   * Private so instances come only from bind, after it has found every view.
   */
  private ShowDetailFragmentBinding(@NonNull FrameLayout rootView, @NonNull UIText buyBtn,
      @NonNull UIText buyDesTv, @NonNull LinearLayout imgBox, @NonNull AppCompatImageView leftImg,
      @NonNull QMUIFrameLayout messageBtn, @NonNull QMUIFrameLayout phoneBtn,
      @NonNull QMUIFrameLayout playerBox, @NonNull MyScrollView scrollView,
      @NonNull QMUILinearLayout shareBtn, @NonNull UIText titleTv) {
    this.rootView = rootView;
    this.buyBtn = buyBtn;
    this.buyDesTv = buyDesTv;
    this.imgBox = imgBox;
    this.leftImg = leftImg;
    this.messageBtn = messageBtn;
    this.phoneBtn = phoneBtn;
    this.playerBox = playerBox;
    this.scrollView = scrollView;
    this.shareBtn = shareBtn;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so it returns the layout's own root rather than parent,
   * which is the view bind must search. Attaching is then done here. attachToParent set to true
   * with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ShowDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.show_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowDetailFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Because id is assigned before each lookup, the order of the steps decides which view is
    // reported. For example, if scrollView is absent, the first seven lookups succeed, id ends as
    // R.id.scrollView, and shareBtn and titleTv are never searched.
    missingId: {
      id = R.id.buyBtn;
      UIText buyBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyBtn == null) {
        break missingId;
      }

      id = R.id.buyDesTv;
      UIText buyDesTv = ViewBindings.findChildViewById(rootView, id);
      if (buyDesTv == null) {
        break missingId;
      }

      id = R.id.imgBox;
      LinearLayout imgBox = ViewBindings.findChildViewById(rootView, id);
      if (imgBox == null) {
        break missingId;
      }

      id = R.id.left_img;
      AppCompatImageView leftImg = ViewBindings.findChildViewById(rootView, id);
      if (leftImg == null) {
        break missingId;
      }

      id = R.id.messageBtn;
      QMUIFrameLayout messageBtn = ViewBindings.findChildViewById(rootView, id);
      if (messageBtn == null) {
        break missingId;
      }

      id = R.id.phoneBtn;
      QMUIFrameLayout phoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (phoneBtn == null) {
        break missingId;
      }

      id = R.id.playerBox;
      QMUIFrameLayout playerBox = ViewBindings.findChildViewById(rootView, id);
      if (playerBox == null) {
        break missingId;
      }

      id = R.id.scrollView;
      MyScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shareBtn;
      QMUILinearLayout shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.titleTv;
      UIText titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view; the cast then requires the root itself to
      // be a FrameLayout.
      return new ShowDetailFragmentBinding((FrameLayout) rootView, buyBtn, buyDesTv, imgBox,
          leftImg, messageBtn, phoneBtn, playerBox, scrollView, shareBtn, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
