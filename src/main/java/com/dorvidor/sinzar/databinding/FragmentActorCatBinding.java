/*
 * Holds typed references to the views of the fragment_actor_cat layout, with the included footer
 * wrapped in its own FooterLayoutBinding. inflate builds the view tree without attaching it, adds
 * it to the parent only on request and hands the root to bind. bind looks up each required child
 * by id in a fixed order and fails with a NullPointerException naming the first id it cannot find.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentActorCatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FooterLayoutBinding footerBox;

  @NonNull
  public final AppCompatImageView leftImg;

  @NonNull
  public final RecyclerView mRec;

  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final AppCompatImageView searchImg;

  @NonNull
  public final UIText titleTv;

  private FragmentActorCatBinding(@NonNull LinearLayout rootView,
      @NonNull FooterLayoutBinding footerBox, @NonNull AppCompatImageView leftImg,
      @NonNull RecyclerView mRec, @NonNull SmartRefreshLayout refreshView,
      @NonNull AppCompatImageView searchImg, @NonNull UIText titleTv) {
    this.rootView = rootView;
    this.footerBox = footerBox;
    this.leftImg = leftImg;
    this.mRec = mRec;
    this.refreshView = refreshView;
    this.searchImg = searchImg;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActorCatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActorCatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the new root rather than the parent, while the
    // parent still supplies layout parameters. The view is then added by hand.
    View root = inflater.inflate(R.layout.fragment_actor_cat, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActorCatBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the error below can name the first one that was
    // not found.
    int id;
    // Any break leaves this block and skips the return, landing on the error path.
    missingId: {
      id = R.id.footerBox;
      View footerBox = ViewBindings.findChildViewById(rootView, id);
      if (footerBox == null) {
        break missingId;
      }
      // The footer root is bound as its own binding, so its children are reached through
      // footerBox.
      FooterLayoutBinding binding_footerBox = FooterLayoutBinding.bind(footerBox);

      id = R.id.left_img;
      AppCompatImageView leftImg = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.search_img;
      AppCompatImageView searchImg = ViewBindings.findChildViewById(rootView, id);
      if (searchImg == null) {
        break missingId;
      }

      id = R.id.title_tv;
      UIText titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast fails.
      return new FragmentActorCatBinding((LinearLayout) rootView, binding_footerBox, leftImg, mRec,
          refreshView, searchImg, titleTv);
    }
    // getResourceName turns the numeric id into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
