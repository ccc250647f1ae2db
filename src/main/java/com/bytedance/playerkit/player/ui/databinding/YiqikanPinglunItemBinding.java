/*
 * Binds the yiqikan_pinglun_item layout to its two text views, named by the ids messageTv and
 * nameTv, and its LinearLayout root. inflate creates the views from the layout resource and calls
 * bind, which looks up both ids and either returns the binding or throws, naming the first id it
 * could not find.
 */
package com.bytedance.playerkit.player.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bytedance.playerkit.player.ui.R;

public final class YiqikanPinglunItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final TextView nameTv;

  private YiqikanPinglunItemBinding(@NonNull LinearLayout rootView, @NonNull TextView messageTv,
      @NonNull TextView nameTv) {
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
    // Since the parent is null, layout_ attributes on the root are not applied, and the caller
    // must give the root layout params when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YiqikanPinglunItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; it is added by hand below, only if attachToParent is
    // set, and bind works the same either way.
    View root = inflater.inflate(R.layout.yiqikan_pinglun_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YiqikanPinglunItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // messageTv is checked before nameTv, so if both are missing the message names messageTv.
    missingId: {
      id = R.id.messageTv;
      TextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new YiqikanPinglunItemBinding((LinearLayout) rootView, messageTv, nameTv);
    }
    // The message uses the full resource name of the missing id, including package and type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
