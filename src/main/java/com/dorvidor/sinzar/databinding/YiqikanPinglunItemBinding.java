/*
 * Binds the two required views of the yiqikan_pinglun_item layout, messageTv and nameTv, to final
 * fields next to its LinearLayout root. Both inflate overloads pass the new tree to bind. bind
 * returns the holder or throws naming whichever ID is absent first.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;

public final class YiqikanPinglunItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UIText messageTv;

  @NonNull
  public final UIText nameTv;

  private YiqikanPinglunItemBinding(@NonNull LinearLayout rootView, @NonNull UIText messageTv,
      @NonNull UIText nameTv) {
    this.rootView = rootView;
    this.messageTv = messageTv;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YiqikanPinglunItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YiqikanPinglunItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs.
    // Attachment is left to the check below and needs a non-null parent.
    View root = inflater.inflate(R.layout.yiqikan_pinglun_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YiqikanPinglunItemBinding bind(@NonNull View rootView) {
    int id;
    // messageTv is checked before nameTv. If both are missing, only messageTv is named, because
    // the first break ends the search.
    missingId: {
      id = R.id.messageTv;
      UIText messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      UIText nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      return new YiqikanPinglunItemBinding((LinearLayout) rootView, messageTv, nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
