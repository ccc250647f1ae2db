/*
 * Binds the dialog list layer: a FrameLayout root holding a list panel, a RecyclerView and a
 * title. bind looks up the three children in a fixed order and stops at the first one missing, so
 * the exception names only that ID. Both inflate overloads end in bind.
 */
package com.bytedance.playerkit.player.ui.databinding;

public final class DialogListLayerBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
  private final android.widget.FrameLayout rootView;

  /**
   * All three view fields are set once in the constructor and never reassigned, so they can be
   * kept for the binding's lifetime.
   */
  @androidx.annotation.NonNull
  public final android.widget.LinearLayout listPanel;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @androidx.annotation.NonNull
  public final android.widget.TextView title;

  private DialogListLayerBinding(@androidx.annotation.NonNull android.widget.FrameLayout rootView,
      @androidx.annotation.NonNull android.widget.LinearLayout listPanel,
      @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView recyclerView,
      @androidx.annotation.NonNull android.widget.TextView title) {
    this.rootView = rootView;
    this.listPanel = listPanel;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static DialogListLayerBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static DialogListLayerBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added to it only when
    // attachToParent is true.
    android.view.View root = inflater.inflate(com.bytedance.playerkit.player.ui.R.layout.dialog_list_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static DialogListLayerBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    int id = com.bytedance.playerkit.player.ui.R.id.listPanel;
    android.widget.LinearLayout listPanel = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (listPanel == null) {
      throw new java.lang.NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }

    // The id variable is reused for each lookup, so the error message names the ID of the lookup
    // that just failed; for example, a missing recyclerView is reported even when title is also
    // missing.
    id = com.bytedance.playerkit.player.ui.R.id.recyclerView;
    androidx.recyclerview.widget.RecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      throw new java.lang.NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }

    id = com.bytedance.playerkit.player.ui.R.id.title;
    android.widget.TextView title = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (title == null) {
      throw new java.lang.NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }

    // The root is cast to FrameLayout only after all three children are found.
    return new DialogListLayerBinding((android.widget.FrameLayout) rootView, listPanel,
        recyclerView, title);
  }
}
