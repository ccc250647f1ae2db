/*
 * Binds the studio_item_new_lyt layout, a LinearLayout root with a name text and a UiAnimBtn.
 * inflate builds the tree and passes its root to bind, which either finds both children or throws
 * naming the one it could not find.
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
import com.dorvidor.sinzar.view.UiAnimBtn;

public final class StudioItemNewLytBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UIText nameTv;

  @NonNull
  public final UiAnimBtn uiBtn;

  /**
   * Private, so every instance comes from bind with both children present.
   */
  private StudioItemNewLytBinding(@NonNull LinearLayout rootView, @NonNull UIText nameTv,
      @NonNull UiAnimBtn uiBtn) {
    this.rootView = rootView;
    this.nameTv = nameTv;
    this.uiBtn = uiBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudioItemNewLytBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and its layout parameters from XML are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudioItemNewLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; if attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.studio_item_new_lyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudioItemNewLytBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id for the error message.
    int id;
    // nameTv is checked before uiBtn, so when both are missing, the error names nameTv.
    missingId: {
      id = R.id.nameTv;
      UIText nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.uiBtn;
      UiAnimBtn uiBtn = ViewBindings.findChildViewById(rootView, id);
      if (uiBtn == null) {
        break missingId;
      }

      // The root view must be a LinearLayout, or this cast throws a ClassCastException.
      return new StudioItemNewLytBinding((LinearLayout) rootView, nameTv, uiBtn);
    }
    // The resource name in the message identifies the required view that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
