/*
 * Gives typed access to the two UIText views of the comment_text_item_right layout. inflate
 * inflates it detached, attaches it to the parent only when asked, and passes the root to bind.
 * bind requires both views, in the order message then name, and throws a NullPointerException
 * naming the first missing ID.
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

public final class CommentTextItemRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UIText messageTv;

  @NonNull
  public final UIText nameTv;

  private CommentTextItemRightBinding(@NonNull LinearLayout rootView,
      @NonNull UIText messageTv, @NonNull UIText nameTv) {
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
  public static CommentTextItemRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentTextItemRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.comment_text_item_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentTextItemRightBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labeled block, and id keeps the ID that was not found.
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

      // Both views exist here; the cast requires a LinearLayout root.
      return new CommentTextItemRightBinding((LinearLayout) rootView, messageTv, nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
