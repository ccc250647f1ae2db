/*
 * View binding for gpt_dialog_item, whose root is itself the only bound view, a RoundTextView.
 * inflate never lets the inflater attach; it adds the root to parent itself when asked. bind casts
 * the given view, so rootView and tv are the same object.
 */
package com.dorvidor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvidor.ai.R;
import com.dorvidor.ai.round.RoundTextView;

public final class GptDialogItemBinding implements ViewBinding {
  @NonNull
  private final RoundTextView rootView;

  @NonNull
  public final RoundTextView tv;

  private GptDialogItemBinding(@NonNull RoundTextView rootView, @NonNull RoundTextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public RoundTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static GptDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GptDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the item rather than the parent; parent must be non-null
    // when attachToParent is true, or addView fails.
    View root = inflater.inflate(R.layout.gpt_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GptDialogItemBinding bind(@NonNull View rootView) {
    // The explicit check is needed because @NonNull is not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a RoundTextView.
    RoundTextView tv = (RoundTextView) rootView;

    return new GptDialogItemBinding((RoundTextView) rootView, tv);
  }
}
