/*
 * Wraps the address_item_lyt layout: inflate builds the view tree and passes its root to bind,
 * which finds six required child views by id and keeps them in final public fields next to the
 * root. Callers either inflate a new tree or bind one that already exists, and the object holds no
 * other state.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class AddressItemLytBinding implements ViewBinding {
  @NonNull
  private final QMUILinearLayout rootView;

  @NonNull
  public final AppCompatImageView editImg;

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

  private AddressItemLytBinding(@NonNull QMUILinearLayout rootView,
      @NonNull AppCompatImageView editImg, @NonNull UIText userAddressDetailTv,
      @NonNull TextView userAddressStrTv, @NonNull UIText userIsDefTv, @NonNull TextView userNameTv,
      @NonNull UIText userPhoneTv) {
    this.rootView = rootView;
    this.editImg = editImg;
    this.userAddressDetailTv = userAddressDetailTv;
    this.userAddressStrTv = userAddressStrTv;
    this.userIsDefTv = userIsDefTv;
    this.userNameTv = userNameTv;
    this.userPhoneTv = userPhoneTv;
  }

  @Override
  @NonNull
  public QMUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressItemLytBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressItemLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false makes LayoutInflater return the layout's own root instead of the
    // parent, while parent still shapes the root's layout params; attaching is then done just
    // below. With attachToParent true, parent must not be null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.address_item_lyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressItemLytBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the first view not found, in
    // lookup order.
    int id;
    missingId: {
      id = R.id.editImg;
      // findChildViewById searches only below rootView, never rootView itself, which is why the
      // root comes from a cast instead of a lookup.
      AppCompatImageView editImg = ViewBindings.findChildViewById(rootView, id);
      if (editImg == null) {
        break missingId;
      }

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

      // The cast throws ClassCastException if the root is not a QMUILinearLayout.
      return new AddressItemLytBinding((QMUILinearLayout) rootView, editImg, userAddressDetailTv,
          userAddressStrTv, userIsDefTv, userNameTv, userPhoneTv);
    }
    // Example: with editImg and userAddressDetailTv found but userAddressStrTv absent, id is
    // R.id.userAddressStrTv here and the message ends with its name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
