/*
 * Abstracts a view that provides a rendering Surface. Callers take its View to place in a layout
 * and register callbacks for surface creation, size change and destruction.
 */
package com.bytedance.playerkit.player.volcengine.view;

import android.view.Surface;
import android.view.View;

public interface IRenderView {

    void addRenderCallback(IRenderCallback callback);

    View getView();

    interface IRenderCallback {
        void onSurfaceCreate(Surface surface);

        void onSurfaceChanged(int width, int height);

        void onSurfaceDestroyed();
    }
}
