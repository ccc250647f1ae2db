/*
 * Holds one list item view, a RelativeLayout root and its text child, made either by inflate or by
 * bind on an existing view; bind throws a NullPointerException when the text child is missing.
 */
package com.bytedance.playerkit.player.ui.databinding;

public final class DialogListLayerItemBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
  private final android.widget.RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.TextView text;

  private DialogListLayerItemBinding(
      @androidx.annotation.NonNull android.widget.RelativeLayout rootView,
      @androidx.annotation.NonNull android.widget.TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static DialogListLayerItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false gives the row layout params from that parent
   * without adding it, so attaching it is left to the caller.
   */
  @androidx.annotation.NonNull
  public static DialogListLayerItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    android.view.View root = inflater.inflate(com.bytedance.playerkit.player.ui.R.layout.dialog_list_layer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static DialogListLayerItemBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    int id = com.bytedance.playerkit.player.ui.R.id.text;
    android.widget.TextView text = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (text == null) {
      throw new java.lang.NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }

    // The root must be a RelativeLayout, otherwise this cast throws ClassCastException after the
    // text lookup has succeeded.
    return new DialogListLayerItemBinding((android.widget.RelativeLayout) rootView, text);
  }
}
