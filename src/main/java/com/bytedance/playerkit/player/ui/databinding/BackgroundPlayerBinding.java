/*
 * Gives typed access to the views of the background player layout. inflate builds the view tree
 * and passes it to bind, which looks up the text view by ID and wraps it with the root in a holder
 * whose fields are final. The root itself is the box, so rootView and backgroundPlayBox refer to
 * the same LinearLayout.
 */
package com.bytedance.playerkit.player.ui.databinding;

public final class BackgroundPlayerBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
  private final android.widget.LinearLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout backgroundPlayBox;

  @androidx.annotation.NonNull
  public final android.widget.TextView backgroundPlayTv;

  private BackgroundPlayerBinding(
      @androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull android.widget.LinearLayout backgroundPlayBox,
      @androidx.annotation.NonNull android.widget.TextView backgroundPlayTv) {
    this.rootView = rootView;
    this.backgroundPlayBox = backgroundPlayBox;
    this.backgroundPlayTv = backgroundPlayTv;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static BackgroundPlayerBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static BackgroundPlayerBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params; adding the
    // view afterwards when asked means a null parent with true throws a NullPointerException.
    android.view.View root = inflater.inflate(com.bytedance.playerkit.player.ui.R.layout.background_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static BackgroundPlayerBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // The root is cast directly, so bind throws ClassCastException for a root that is not a
    // LinearLayout.
    android.widget.LinearLayout backgroundPlayBox = (android.widget.LinearLayout) rootView;
    int id = com.bytedance.playerkit.player.ui.R.id.backgroundPlayTv;
    android.widget.TextView backgroundPlayTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    // A missing child is reported by the resource name of its ID rather than by its number.
    if (backgroundPlayTv == null) {
      throw new java.lang.NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }

    return new BackgroundPlayerBinding(backgroundPlayBox, backgroundPlayBox,
            backgroundPlayTv);
  }
}
