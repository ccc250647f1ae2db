/*
 * Adds tagged request methods for show, dismiss and hide; each ignores its tag and calls the plain
 * operation.
 */
package com.bytedance.playerkit.player.ui.layer.base;

import com.bytedance.playerkit.player.playback.VideoLayer;

public abstract class BaseLayer extends VideoLayer {

    public void requestShow(String tag) {
        show();
    }

    public void requestDismiss(String tag) {
        dismiss();
    }

    public void requestHide(String tag) {
        hide();
    }
}
