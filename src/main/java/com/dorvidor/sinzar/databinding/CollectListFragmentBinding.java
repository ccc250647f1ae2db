/*
 * Holds typed references to the views of the collect_list_fragment layout, so callers get each
 * child without looking it up again. Both inflate overloads inflate that layout, add it to a
 * parent only on request, and pass the root to bind. bind looks up the ten required children by ID
 * in a fixed order and builds the instance only when all of them are found. The first missing view
 * stops the search, and its resource name goes into a NullPointerException. Every field is final
 * and set once in the private constructor, so an instance stays tied to one view tree.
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

public final class CollectListFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomDelBtns;

  @NonNull
  public final UIText cancelBtn;

  @NonNull
  public final ImageView checkListImg;

  @NonNull
  public final UIText delBtn;

  @NonNull
  public final FrameLayout emptyBox;

  @NonNull
  public final ImageView leftImg;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final UIText selectAllBtn;

  @NonNull
  public final UIText titleTv;

  private CollectListFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomDelBtns, @NonNull UIText cancelBtn,
      @NonNull ImageView checkListImg, @NonNull UIText delBtn, @NonNull FrameLayout emptyBox,
      @NonNull ImageView leftImg, @NonNull RecyclerView recyclerview,
      @NonNull SmartRefreshLayout refreshView, @NonNull UIText selectAllBtn,
      @NonNull UIText titleTv) {
    this.rootView = rootView;
    this.bottomDelBtns = bottomDelBtns;
    this.cancelBtn = cancelBtn;
    this.checkListImg = checkListImg;
    this.delBtn = delBtn;
    this.emptyBox = emptyBox;
    this.leftImg = leftImg;
    this.recyclerview = recyclerview;
    this.refreshView = refreshView;
    this.selectAllBtn = selectAllBtn;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so that this method decides attachment; the
    // parent still supplies layout params. When attachToParent is true the parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.collect_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectListFragmentBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up at each step, so that after a break the error names exactly the
    // view that was not found.
    int id;
    // Any null lookup breaks out of this labeled block to the throw below; reaching the return
    // inside it means every required view exists.
    missingId: {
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

      id = R.id.check_list_img;
      ImageView checkListImg = ViewBindings.findChildViewById(rootView, id);
      if (checkListImg == null) {
        break missingId;
      }

      id = R.id.delBtn;
      UIText delBtn = ViewBindings.findChildViewById(rootView, id);
      if (delBtn == null) {
        break missingId;
      }

      id = R.id.emptyBox;
      FrameLayout emptyBox = ViewBindings.findChildViewById(rootView, id);
      if (emptyBox == null) {
        break missingId;
      }

      id = R.id.left_img;
      ImageView leftImg = ViewBindings.findChildViewById(rootView, id);
      if (leftImg == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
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

      // The root passed to bind must itself be a LinearLayout, or this cast throws
      // ClassCastException.
      return new CollectListFragmentBinding((LinearLayout) rootView, bottomDelBtns, cancelBtn,
          checkListImg, delBtn, emptyBox, leftImg, recyclerview, refreshView, selectAllBtn,
          titleTv);
    }
    // getResourceName turns the integer ID into its readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
