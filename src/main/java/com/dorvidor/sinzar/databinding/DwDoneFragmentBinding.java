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

/**
 * A view binding class for the layout resource {@code dw_done_fragment.xml}.
 */
public final class DwDoneFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A non-null view used in the layout. It may be used publicly by the user of the view binding class.
   */
  @NonNull
  public final LinearLayout bottomDelBtns;

  /**
   * A non-null view used in the layout. It may be used publicly by the user of the view binding class.
   */
  @NonNull
  public final View bottomView;

  /**
   * A non-null view used in the layout. It may be used publicly by the user of the view binding class.
   */
  @NonNull
  public final UIText cancelBtn;

  /**
   * A non-null view used in the layout. It may be used publicly by the user of the view binding class.
   */
  @NonNull
  public final ImageView clearImg;

  /**
   * A non-null view used in the layout. It may be used publicly by the user of the view binding class.
   */
  @NonNull
  public final UIText delBtn;

  /**
   * A non-null view used in the layout. It may be used publicly by the user of the view binding class.
   */
  @NonNull
  public final ImageView leftImg;

  /**
   * A non-null view used in the layout. It may be used publicly by the user of the view binding class.
   */
  @NonNull
  public final RecyclerView mRec;

  /**
   * A non-null view used in the layout. It may be used publicly by the user of the view binding class.
   */
  @NonNull
  public final UIText selectAllBtn;

  /**
   * A non-null view used in the layout. It may be used publicly by the user of the view binding class.
   */
  @NonNull
  public final FrameLayout statusView;

  /**
   * A non-null view used in the layout. It may be used publicly by the user of the view binding class.
   */
  @NonNull
  public final UIText titleTv;

  private DwDoneFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomDelBtns, @NonNull View bottomView, @NonNull UIText cancelBtn,
      @NonNull ImageView clearImg, @NonNull UIText delBtn, @NonNull ImageView leftImg,
      @NonNull RecyclerView mRec, @NonNull UIText selectAllBtn, @NonNull FrameLayout statusView,
      @NonNull UIText titleTv) {
    this.rootView = rootView;
    this.bottomDelBtns = bottomDelBtns;
    this.bottomView = bottomView;
    this.cancelBtn = cancelBtn;
    this.clearImg = clearImg;
    this.delBtn = delBtn;
    this.leftImg = leftImg;
    this.mRec = mRec;
    this.selectAllBtn = selectAllBtn;
    this.statusView = statusView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of this class.
   *
   * @param inflater The LayoutInflater object that can be used to inflate
   * any views in the layout.
   */
  @NonNull
  public static DwDoneFragmentBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static DwDoneFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching so the returned binding wraps this layout's root, not the
    // parent.
    View root = inflater.inflate(R.layout.dw_done_fragment, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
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
  public static DwDoneFragmentBinding bind(@SuppressWarnings("NullableProblems")
      @NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // Every view is required; the break leaves id pointing at the first one not found, and the
    // lookups run in this fixed order.
    missingId: {
      id = R.id.bottomDelBtns;
      LinearLayout bottomDelBtns = ViewBindings.findChildViewById(rootView, id);
      if (bottomDelBtns == null) {
        break missingId;
      }

      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      UIText cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.clearImg;
      ImageView clearImg = ViewBindings.findChildViewById(rootView, id);
      if (clearImg == null) {
        break missingId;
      }

      id = R.id.delBtn;
      UIText delBtn = ViewBindings.findChildViewById(rootView, id);
      if (delBtn == null) {
        break missingId;
      }

      // The layout id is left_img while the field is leftImg; renaming either side changes which
      // view is bound.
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

      id = R.id.selectAllBtn;
      UIText selectAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectAllBtn == null) {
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

      // The root cast fails unless the layout root is a LinearLayout.
      return new DwDoneFragmentBinding((LinearLayout) rootView, bottomDelBtns, bottomView,
          cancelBtn, clearImg, delBtn, leftImg, mRec, selectAllBtn, statusView, titleTv);
    }
    // Only reached via a break, so id is always the first absent view and getResourceName can name
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
