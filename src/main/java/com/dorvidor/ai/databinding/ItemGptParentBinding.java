/*
 * Binds the item_gpt_parent layout through ViewBinding, without observable data binding: it finds
 * four required child views under a ConstraintLayout root and exposes them as final fields. The
 * inflate overloads always inflate without attaching and then call bind. Inflation is therefore
 * separate from lookup, and bind can also wrap a tree inflated elsewhere. bind checks the ids in a
 * fixed order and throws a NullPointerException naming the first id it cannot find, so a
 * successful binding always has every field set.
 */
package com.dorvidor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.ai.R;
import com.dorvidor.ai.round.CircleImageView;
import com.dorvidor.ai.view.UIText;

public final class ItemGptParentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView QMUIRadiusImageView;

  @NonNull
  public final UIText contentTv;

  @NonNull
  public final UIText titleTv;

  @NonNull
  public final CircleImageView userImg;

  private ItemGptParentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView QMUIRadiusImageView, @NonNull UIText contentTv,
      @NonNull UIText titleTv, @NonNull CircleImageView userImg) {
    this.rootView = rootView;
    this.QMUIRadiusImageView = QMUIRadiusImageView;
    this.contentTv = contentTv;
    this.titleTv = titleTv;
    this.userImg = userImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGptParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGptParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout parameters without adding the view
    // yet. The view is added on the next line only if asked, so the inflated root is what bind
    // receives. If attachToParent is true while parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_gpt_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGptParentBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id before searching, so after a break, id still names the view that was
    // missing. For example, if titleTv is absent, id is R.id.titleTv and the message ends with
    // that id's resource name.
    missingId: {
      id = R.id.QMUIRadiusImageView;
      CircleImageView QMUIRadiusImageView = ViewBindings.findChildViewById(rootView, id);
      if (QMUIRadiusImageView == null) {
        break missingId;
      }

      id = R.id.contentTv;
      UIText contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      UIText titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.userImg;
      CircleImageView userImg = ViewBindings.findChildViewById(rootView, id);
      if (userImg == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout. A tree whose root is another type fails here with
      // ClassCastException, even if all four children exist.
      return new ItemGptParentBinding((ConstraintLayout) rootView, QMUIRadiusImageView, contentTv,
          titleTv, userImg);
    }
    // getResourceName returns the full name as package:type/entry, which makes the message
    // readable instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
