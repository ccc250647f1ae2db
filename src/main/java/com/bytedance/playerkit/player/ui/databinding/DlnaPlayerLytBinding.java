/*
 * Binds a layout with a FrameLayout root, a control image and a title text view. bind resolves
 * controlImg before titleTv and throws a NullPointerException naming the first ID it cannot find;
 * otherwise it wraps all three views. inflate only builds the view tree and delegates to bind.
 */
package com.bytedance.playerkit.player.ui.databinding;

public final class DlnaPlayerLytBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
  private final android.widget.FrameLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.ImageView controlImg;

  @androidx.annotation.NonNull
  public final android.widget.TextView titleTv;

  private DlnaPlayerLytBinding(@androidx.annotation.NonNull android.widget.FrameLayout rootView,
      @androidx.annotation.NonNull android.widget.ImageView controlImg,
      @androidx.annotation.NonNull android.widget.TextView titleTv) {
    this.rootView = rootView;
    this.controlImg = controlImg;
    this.titleTv = titleTv;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static DlnaPlayerLytBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // Uses no parent and no attachment, so the returned root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static DlnaPlayerLytBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent true throws when the view is added, after inflation.
    android.view.View root = inflater.inflate(com.bytedance.playerkit.player.ui.R.layout.dlna_player_lyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static DlnaPlayerLytBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    int id = com.bytedance.playerkit.player.ui.R.id.controlImg;
    android.widget.ImageView controlImg = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (controlImg == null) {
      throw new java.lang.NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }

    // Checked second, so this ID is reported only when controlImg was found.
    id = com.bytedance.playerkit.player.ui.R.id.titleTv;
    android.widget.TextView titleTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (titleTv == null) {
      throw new java.lang.NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }

    // The root is cast to FrameLayout last, so a wrong root type shows up as ClassCastException
    // only when both children exist.
    return new DlnaPlayerLytBinding((android.widget.FrameLayout) rootView, controlImg, titleTv);
  }
}
