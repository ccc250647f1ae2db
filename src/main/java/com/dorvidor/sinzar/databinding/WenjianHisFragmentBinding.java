/*
 * Binds the wenjian_his_fragment layout, whose only referenced child is emptyBox, held as a
 * WenjianEmptyBinding rather than a plain view. inflate creates the tree and calls bind, which
 * finds emptyBox by id, wraps it and builds the binding; if emptyBox is absent, bind throws
 * instead.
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

import com.dorvidor.sinzar.R;

/**
 * A view binding class for the layout file wenjian_his_fragment.xml.
 *
 * <p><em>This class is generated for you when
 * "View Binding" is enabled in the project settings.</em></p>
 */
public final class WenjianHisFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding produced by WenjianEmptyBinding.bind on the emptyBox view that bind found.
   */
  @NonNull
  public final WenjianEmptyBinding emptyBox;

  private WenjianHisFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull WenjianEmptyBinding emptyBox) {
    this.rootView = rootView;
    this.emptyBox = emptyBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WenjianHisFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WenjianHisFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wenjian_his_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WenjianHisFragmentBinding bind(@NonNull View rootView) {
    // With a single lookup, id is always the emptyBox id when the exception path is reached.
    int id;
    missingId: {
      id = R.id.emptyBox;
      View emptyBox = ViewBindings.findChildViewById(rootView, id);
      if (emptyBox == null) {
        break missingId;
      }
      // Only reached with a non-null view, because the null check above breaks out first.
      WenjianEmptyBinding binding_emptyBox = WenjianEmptyBinding.bind(emptyBox);

      return new WenjianHisFragmentBinding((LinearLayout) rootView, binding_emptyBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
