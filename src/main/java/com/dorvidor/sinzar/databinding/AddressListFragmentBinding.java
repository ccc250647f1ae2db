/*
 * Binds the address_list_fragment layout, whose root is a FrameLayout, to twelve required child
 * views kept in final public fields, five of which share their field names with those in
 * AddressItemLytBinding. inflate builds the tree and delegates to bind. bind checks every id in a
 * fixed order and either returns a complete binding or throws, so a caller never receives a partly
 * filled one.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Every field is non-null because bind creates an instance only after all twelve lookups succeed.
 */
public final class AddressListFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final QMUIFrameLayout addAdressBtn;

  @NonNull
  public final LinearLayout addressBox;

  @NonNull
  public final ImageView leftImg;

  @NonNull
  public final RecyclerView mRec;

  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final FrameLayout statusView;

  @NonNull
  public final UIText titleTv;

  @NonNull
  public final UIText userAddressDetailTv;

  @NonNull
  public final TextView userAddressStrTv;

  @NonNull
  public final UIText userIsDefTv;

  @NonNull
  public final TextView userNameTv;

  @NonNull
  public final UIText userPhoneTv;

  private AddressListFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull QMUIFrameLayout addAdressBtn, @NonNull LinearLayout addressBox,
      @NonNull ImageView leftImg, @NonNull RecyclerView mRec,
      @NonNull SmartRefreshLayout refreshView, @NonNull FrameLayout statusView,
      @NonNull UIText titleTv, @NonNull UIText userAddressDetailTv,
      @NonNull TextView userAddressStrTv, @NonNull UIText userIsDefTv,
      @NonNull TextView userNameTv, @NonNull UIText userPhoneTv) {
    this.rootView = rootView;
    this.addAdressBtn = addAdressBtn;
    this.addressBox = addressBox;
    this.leftImg = leftImg;
    this.mRec = mRec;
    this.refreshView = refreshView;
    this.statusView = statusView;
    this.titleTv = titleTv;
    this.userAddressDetailTv = userAddressDetailTv;
    this.userAddressStrTv = userAddressStrTv;
    this.userIsDefTv = userIsDefTv;
    this.userNameTv = userNameTv;
    this.userPhoneTv = userPhoneTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no parent layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the layout's own root; attaching, when asked, is
    // done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.address_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressListFragmentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here before searching, so the exception below can name exactly the
    // view that ended the block.
    int id;
    missingId: {
      id = R.id.addAdressBtn;
      QMUIFrameLayout addAdressBtn = ViewBindings.findChildViewById(rootView, id);
      if (addAdressBtn == null) {
        break missingId;
      }

      id = R.id.addressBox;
      LinearLayout addressBox = ViewBindings.findChildViewById(rootView, id);
      if (addressBox == null) {
        break missingId;
      }

      // The layout id left_img differs from the field name leftImg, so a change to either name
      // must be matched here.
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

      // This id and the four after it are the same ids used in address_item_lyt; the search stays
      // inside this root's tree, so only views of this layout are matched.
      id = R.id.userAddressDetailTv;
      UIText userAddressDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (userAddressDetailTv == null) {
        break missingId;
      }

      id = R.id.userAddressStrTv;
      TextView userAddressStrTv = ViewBindings.findChildViewById(rootView, id);
      if (userAddressStrTv == null) {
        break missingId;
      }

      id = R.id.userIsDefTv;
      UIText userIsDefTv = ViewBindings.findChildViewById(rootView, id);
      if (userIsDefTv == null) {
        break missingId;
      }

      id = R.id.userNameTv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      id = R.id.userPhoneTv;
      UIText userPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (userPhoneTv == null) {
        break missingId;
      }

      // Reached only when all twelve views were found; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new AddressListFragmentBinding((FrameLayout) rootView, addAdressBtn, addressBox,
          leftImg, mRec, refreshView, statusView, titleTv, userAddressDetailTv, userAddressStrTv,
          userIsDefTv, userNameTv, userPhoneTv);
    }
    // getResourceName turns the int id into its full resource name, so the message reads, for
    // example, package:id/mRec when mRec is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
