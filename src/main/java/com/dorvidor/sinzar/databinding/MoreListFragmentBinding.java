/*
 * View binding for the more-list screen. inflate builds the more_list_fragment layout and hands
 * the root to bind. bind looks up each required child by id in a fixed order, including an
 * included footer bound through FooterLayoutBinding, and builds an instance from them. If any
 * child is missing, bind throws NullPointerException naming that id, and no instance is created.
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

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class MoreListFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomDelBtns;

  @NonNull
  public final UIText cancelBtn;

  @NonNull
  public final UIText delBtn;

  @NonNull
  public final ImageView delImg;

  @NonNull
  public final FrameLayout emptyBox;

  /**
   * Binding for the included footer layout, created inside bind from the view with id footerBox.
   */
  @NonNull
  public final FooterLayoutBinding footerBox;

  @NonNull
  public final ImageView leftImg;

  @NonNull
  public final RecyclerView mRec;

  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final UIText selectAllBtn;

  @NonNull
  public final UIText titleTv;

  private MoreListFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomDelBtns, @NonNull UIText cancelBtn, @NonNull UIText delBtn,
      @NonNull ImageView delImg, @NonNull FrameLayout emptyBox,
      @NonNull FooterLayoutBinding footerBox, @NonNull ImageView leftImg,
      @NonNull RecyclerView mRec, @NonNull SmartRefreshLayout refreshView,
      @NonNull UIText selectAllBtn, @NonNull UIText titleTv) {
    this.rootView = rootView;
    this.bottomDelBtns = bottomDelBtns;
    this.cancelBtn = cancelBtn;
    this.delBtn = delBtn;
    this.delImg = delImg;
    this.emptyBox = emptyBox;
    this.footerBox = footerBox;
    this.leftImg = leftImg;
    this.mRec = mRec;
    this.refreshView = refreshView;
    this.selectAllBtn = selectAllBtn;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The root is the same LinearLayout that bind was given, cast once in bind.
    return rootView;
  }

  @NonNull
  public static MoreListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater gets no parent to build layout params against, so the root's
    // XML layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are generated. Attaching is done
    // separately below, so the inflater is told not to attach.
    View root = inflater.inflate(R.layout.more_list_fragment, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreListFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // id is set before each lookup so that, on a break, the error message names the view that
      // was not found.
      id = R.id.bottomDelBtns;
      LinearLayout bottomDelBtns = ViewBindings.findChildViewById(rootView, id);
      if (bottomDelBtns == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      UIText cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.delBtn;
      UIText delBtn = ViewBindings.findChildViewById(rootView, id);
      if (delBtn == null) {
        break missingId;
      }

      id = R.id.del_img;
      ImageView delImg = ViewBindings.findChildViewById(rootView, id);
      if (delImg == null) {
        break missingId;
      }

      id = R.id.emptyBox;
      FrameLayout emptyBox = ViewBindings.findChildViewById(rootView, id);
      if (emptyBox == null) {
        break missingId;
      }

      id = R.id.footerBox;
      View footerBox = ViewBindings.findChildViewById(rootView, id);
      if (footerBox == null) {
        break missingId;
      }
      // The footer's own children are resolved here. If FooterLayoutBinding.bind fails, its
      // exception propagates out of this method.
      FooterLayoutBinding binding_footerBox = FooterLayoutBinding.bind(footerBox);

      id = R.id.left_img;
      ImageView leftImg = ViewBindings.findChildViewById(rootView, id);
      if (leftImg == null) {
        break missingId;
      }

      id = R.id.mRec;
      RecyclerView mRec = ViewBindings.findChildViewById(rootView, id);
      if (mRec == null) {
        break missingId;
      }

      id = R.id.refreshView;
      SmartRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.selectAllBtn;
      UIText selectAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectAllBtn == null) {
        break missingId;
      }

      id = R.id.title_tv;
      UIText titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new MoreListFragmentBinding((LinearLayout) rootView, bottomDelBtns, cancelBtn, delBtn,
          delImg, emptyBox, binding_footerBox, leftImg, mRec, refreshView, selectAllBtn, titleTv);
    }
    // getResourceName turns the numeric id into its package:type/name form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
