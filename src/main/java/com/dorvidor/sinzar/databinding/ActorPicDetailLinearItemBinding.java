/*
 * View binding for actor_pic_detail_linear_item, whose only bound view is the root LinearLayout
 * itself, exposed as box. inflate inflates the view unattached, optionally adds it to parent, and
 * passes it to bind, which does no child lookups.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvidor.sinzar.R;

public final class ActorPicDetailLinearItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout box;

  private ActorPicDetailLinearItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout box) {
    this.rootView = rootView;
    this.box = box;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActorPicDetailLinearItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActorPicDetailLinearItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must not be null, because it is used directly in addView.
    View root = inflater.inflate(R.layout.actor_pic_detail_linear_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActorPicDetailLinearItemBinding bind(@NonNull View rootView) {
    // The explicit check is needed because no child lookup follows that would otherwise fail on a
    // null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // box and rootView are the same object, and the cast throws ClassCastException if the root is
    // not a LinearLayout.
    LinearLayout box = (LinearLayout) rootView;

    return new ActorPicDetailLinearItemBinding((LinearLayout) rootView, box);
  }
}
