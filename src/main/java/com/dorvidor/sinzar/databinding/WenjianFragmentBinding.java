/*
 * Holds typed references to the views of the wenjian_fragment layout so callers reach them without
 * repeated lookups. Both inflate overloads create the view tree and pass it to bind, and a caller
 * holding an existing tree can call bind directly. bind finds each required child by id, wraps the
 * emptyBox child in a WenjianEmptyBinding, and only then calls the private constructor. An
 * instance therefore exists only when all ten children were found.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;

/**
 * A view binding class for the layout file wenjian_fragment.xml.
 *
 * <p><em>This class is generated for you when
 * "View Binding" is enabled in the project settings.</em></p>
 */
public final class WenjianFragmentBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; bind casts the given view to LinearLayout, so a root of
   * another type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView delBtn;

  /**
   * Holds the binding that WenjianEmptyBinding.bind returned for the emptyBox child, not the child
   * view itself.
   */
  @NonNull
  public final WenjianEmptyBinding emptyBox;

  @NonNull
  public final RecyclerView hisRec;

  @NonNull
  public final RecyclerView mRec;

  @NonNull
  public final NestedScrollView mScroll;

  @NonNull
  public final RecyclerView newAddRec;

  @NonNull
  public final UIText newAddTv;

  @NonNull
  public final RecyclerView notPlayRec;

  @NonNull
  public final UIText notPlayTv;

  @NonNull
  public final UIText titleTv;

  private WenjianFragmentBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView delBtn,
      @NonNull WenjianEmptyBinding emptyBox, @NonNull RecyclerView hisRec,
      @NonNull RecyclerView mRec, @NonNull NestedScrollView mScroll,
      @NonNull RecyclerView newAddRec, @NonNull UIText newAddTv,
      @NonNull RecyclerView notPlayRec, @NonNull UIText notPlayTv, @NonNull UIText titleTv) {
    this.rootView = rootView;
    this.delBtn = delBtn;
    this.emptyBox = emptyBox;
    this.hisRec = hisRec;
    this.mRec = mRec;
    this.mScroll = mScroll;
    this.newAddRec = newAddRec;
    this.newAddTv = newAddTv;
    this.notPlayRec = notPlayRec;
    this.notPlayTv = notPlayTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WenjianFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is left unattached and gets no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WenjianFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout root rather than
    // the parent; addView below then attaches it.
    View root = inflater.inflate(R.layout.wenjian_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WenjianFragmentBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break out of the labeled block it still holds the id that
    // was not found.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss; if hisRec and mRec are both
      // absent, the break happens at hisRec and only that id is reported.
      id = R.id.delBtn;
      AppCompatImageView delBtn = ViewBindings.findChildViewById(rootView, id);
      if (delBtn == null) {
        break missingId;
      }

      id = R.id.emptyBox;
      View emptyBox = ViewBindings.findChildViewById(rootView, id);
      if (emptyBox == null) {
        break missingId;
      }
      WenjianEmptyBinding binding_emptyBox = WenjianEmptyBinding.bind(emptyBox);

      id = R.id.hisRec;
      RecyclerView hisRec = ViewBindings.findChildViewById(rootView, id);
      if (hisRec == null) {
        break missingId;
      }

      id = R.id.mRec;
      RecyclerView mRec = ViewBindings.findChildViewById(rootView, id);
      if (mRec == null) {
        break missingId;
      }

      id = R.id.mScroll;
      NestedScrollView mScroll = ViewBindings.findChildViewById(rootView, id);
      if (mScroll == null) {
        break missingId;
      }

      id = R.id.newAddRec;
      RecyclerView newAddRec = ViewBindings.findChildViewById(rootView, id);
      if (newAddRec == null) {
        break missingId;
      }

      id = R.id.newAddTv;
      UIText newAddTv = ViewBindings.findChildViewById(rootView, id);
      if (newAddTv == null) {
        break missingId;
      }

      id = R.id.notPlayRec;
      RecyclerView notPlayRec = ViewBindings.findChildViewById(rootView, id);
      if (notPlayRec == null) {
        break missingId;
      }

      id = R.id.notPlayTv;
      UIText notPlayTv = ViewBindings.findChildViewById(rootView, id);
      if (notPlayTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      UIText titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new WenjianFragmentBinding((LinearLayout) rootView, delBtn, binding_emptyBox, hisRec,
          mRec, mScroll, newAddRec, newAddTv, notPlayRec, notPlayTv, titleTv);
    }
    // getResourceName turns the int id into a package:type/entry name, so a missing titleTv yields
    // a message ending in id/titleTv rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
