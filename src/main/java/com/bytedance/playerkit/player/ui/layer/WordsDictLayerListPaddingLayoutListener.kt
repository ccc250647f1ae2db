/*
 * Copies a view's left offset onto both horizontal paddings of the layer's list, once, after that
 * view's first layout.
 */
package com.bytedance.playerkit.player.ui.layer

import android.view.View

class WordsDictLayerListPaddingLayoutListener(private val layer: WordsDictLayer) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Unregistered first so later layouts of v never change the padding again.
        v.removeOnLayoutChangeListener(this)
        layer.binding?.listView?.let { listView ->
            listView.setPadding(v.left, listView.paddingTop, v.left, listView.paddingBottom)
        }
    }
}
