/*
 * Wraps the danmu layer's LinearLayout root and its DanmakuView child. inflate creates the view
 * tree and hands it to bind, which finds the child by ID and throws a NullPointerException if it
 * is absent.
 */
package com.bytedance.playerkit.player.ui.databinding;

public final class DanmuLayerBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
  private final android.widget.LinearLayout rootView;

  @androidx.annotation.NonNull
  public final master.flame.danmaku.ui.widget.DanmakuView svDanmaku;

  private DanmuLayerBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull master.flame.danmaku.ui.widget.DanmakuView svDanmaku) {
    this.rootView = rootView;
    this.svDanmaku = svDanmaku;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static DanmuLayerBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a parent until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static DanmuLayerBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    android.view.View root = inflater.inflate(com.bytedance.playerkit.player.ui.R.layout.danmu_layer, parent, false);
    // A null parent with attachToParent true throws here, after inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static DanmuLayerBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    int id = com.bytedance.playerkit.player.ui.R.id.sv_danmaku;
    master.flame.danmaku.ui.widget.DanmakuView svDanmaku = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (svDanmaku == null) {
      throw new java.lang.NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }

    // The root is cast only after the lookup succeeds, so a root of the wrong type fails with
    // ClassCastException rather than the missing-view error.
    return new DanmuLayerBinding((android.widget.LinearLayout) rootView, svDanmaku);
  }
}
