/*
 * Holds typed references to a LinearLayout root and seven child views of the shop_order_fragment
 * layout. The children include a SmartRefreshLayout, a RecyclerView, a tab container and a row of
 * UIText buttons. inflate creates the view tree and hands it to bind, which resolves each child by
 * id in a fixed order. The object is built only when every lookup succeeds. The first absent id is
 * reported through a NullPointerException.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * A view binding class for the view R.layout.shop_order_fragment.
 * <p>
 * To access the {@link android.view.View} that this class binds to, use the
 * {@link #getRoot()} method.
 * </p>
 */
public final class ShopOrderFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomDelBtns;

  @NonNull
  public final UIText cancelBtn;

  @NonNull
  public final UIText delBtn;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final UIText selectAllBtn;

  @NonNull
  public final LinearLayout tabBox;

  private ShopOrderFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomDelBtns, @NonNull UIText cancelBtn, @NonNull UIText delBtn,
      @NonNull RecyclerView recyclerview, @NonNull SmartRefreshLayout refreshView,
      @NonNull UIText selectAllBtn, @NonNull LinearLayout tabBox) {
    this.rootView = rootView;
    this.bottomDelBtns = bottomDelBtns;
    this.cancelBtn = cancelBtn;
    this.delBtn = delBtn;
    this.recyclerview = recyclerview;
    this.refreshView = refreshView;
    this.selectAllBtn = selectAllBtn;
    this.tabBox = tabBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopOrderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopOrderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching is done by addView below.
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.shop_order_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopOrderFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // Lookups run in field order, so the id reported is the first absent one in that order, even
      // if later ones are missing too.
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

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.refreshView;
      // A view carrying this id that is not a SmartRefreshLayout throws ClassCastException on
      // assignment rather than reaching the missing-view path.
      SmartRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.selectAllBtn;
      UIText selectAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectAllBtn == null) {
        break missingId;
      }

      id = R.id.tabBox;
      LinearLayout tabBox = ViewBindings.findChildViewById(rootView, id);
      if (tabBox == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The root must be a LinearLayout, or this cast
      // throws.
      return new ShopOrderFragmentBinding((LinearLayout) rootView, bottomDelBtns, cancelBtn, delBtn,
          recyclerview, refreshView, selectAllBtn, tabBox);
    }
    // Example: with bottomDelBtns, cancelBtn and delBtn found but recyclerview absent, id holds
    // R.id.recyclerview, and refreshView, selectAllBtn and tabBox are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
