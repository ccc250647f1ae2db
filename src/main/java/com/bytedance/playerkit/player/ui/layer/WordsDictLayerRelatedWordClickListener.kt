/*
 * Reloads the layer with a tapped related word, passing true and an empty string; a null word is
 * ignored.
 */
package com.bytedance.playerkit.player.ui.layer

import com.bytedance.playerkit.player.ui.adapter.OnRelatedItemClickListener

class WordsDictLayerRelatedWordClickListener internal constructor(private val layer: WordsDictLayer) : OnRelatedItemClickListener {

    override fun onItemClick(word: String?) {
        layer.setValues(word ?: return, true, "")
    }
}
