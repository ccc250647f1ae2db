/*
 * Binds the studio_header_item_lyt layout: inflate creates the view tree, then bind looks up seven
 * required child views by id and wraps them with the root. A child that is missing makes bind
 * throw instead of returning a partly filled binding. The root must be a LinearLayout because bind
 * casts it.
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
import com.qmuiteam.qmui.layout.QMUIFrameLayout;

public final class StudioHeaderItemLytBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; it is private, so callers reach it only through that
   * method.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout countBox;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final QMUIFrameLayout lineView;

  @NonNull
  public final RecyclerView mRec;

  @NonNull
  public final LinearLayout moreBox;

  @NonNull
  public final UIText totalCountTv;

  @NonNull
  public final UIText tv;

  private StudioHeaderItemLytBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout countBox, @NonNull LinearLayout header,
      @NonNull QMUIFrameLayout lineView, @NonNull RecyclerView mRec,
      @NonNull LinearLayout moreBox, @NonNull UIText totalCountTv, @NonNull UIText tv) {
    this.rootView = rootView;
    this.countBox = countBox;
    this.header = header;
    this.lineView = lineView;
    this.mRec = mRec;
    this.moreBox = moreBox;
    this.totalCountTv = totalCountTv;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudioHeaderItemLytBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout parameters from XML are not applied here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudioHeaderItemLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for its layout parameters but never attaches at this step; the
    // addView below does that. When attachToParent is true, parent must not be null, or the
    // addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.studio_header_item_lyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudioHeaderItemLytBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id for the error message.
    int id;
    // Each lookup sets id before searching, so a failed lookup breaks out of the block with id
    // naming the missing view. For example, if moreBox is absent, id is R.id.moreBox and the
    // exception message names that id.
    missingId: {
      id = R.id.countBox;
      // Searches the descendants of rootView for the id; a result of null means the layout has no
      // such view.
      LinearLayout countBox = ViewBindings.findChildViewById(rootView, id);
      if (countBox == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.lineView;
      QMUIFrameLayout lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.mRec;
      RecyclerView mRec = ViewBindings.findChildViewById(rootView, id);
      if (mRec == null) {
        break missingId;
      }

      id = R.id.moreBox;
      LinearLayout moreBox = ViewBindings.findChildViewById(rootView, id);
      if (moreBox == null) {
        break missingId;
      }

      id = R.id.totalCountTv;
      UIText totalCountTv = ViewBindings.findChildViewById(rootView, id);
      if (totalCountTv == null) {
        break missingId;
      }

      id = R.id.tv;
      UIText tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // Reached only when all seven views were found; the root cast throws a ClassCastException if
      // the view is not a LinearLayout.
      return new StudioHeaderItemLytBinding((LinearLayout) rootView, countBox, header, lineView,
          mRec, moreBox, totalCountTv, tv);
    }
    // getResourceName gives the full package:type/entry name for the id, so the message shows
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
