// Stand-in for the player kit core (not in this tree): an animated layer that acts as a dialog over the video.
package com.bytedance.playerkit.player.ui.layer.base;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.playerkit.player.ui.layer.GestureLayer;

/**
 * Its view is the subclass's {@link #createDialogView}; while it shows, a back press closes it (with
 * its fade-out) before anything else of lower {@link #backPressedPriority()}.
 */
public abstract class DialogLayer extends AnimateLayer {

    protected abstract View createDialogView(ViewGroup parent);

    @Override
    protected View createView(ViewGroup parent) {
        return createDialogView(parent);
    }

    /**
     * Shown, it takes the controls away (its own dismiss listener brings them back) and lies over the
     * layers shown, as the centre play button that the controls leave when paused.
     */
    @Override
    public void show() {
        super.show();
        if (!isShowing()) return;
        GestureLayer gestureLayer = layerHost().findLayer(GestureLayer.class);
        if (gestureLayer != null) gestureLayer.dismissController();
        getView().bringToFront();
    }

    @Override
    protected abstract int backPressedPriority();

    @Override
    protected boolean onBackPressed() {
        if (isShowing()) {
            animateDismiss();
            return true;
        }
        return false;
    }
}
