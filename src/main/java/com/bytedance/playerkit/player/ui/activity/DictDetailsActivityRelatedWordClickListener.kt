/*
 * Passes a clicked related word to PhraseListAdapter.reqValue, together with the popup binding and
 * balloon this listener was built with.
 */
package com.bytedance.playerkit.player.ui.activity

import com.bytedance.playerkit.player.ui.adapter.OnRelatedItemClickListener
import com.bytedance.playerkit.player.ui.databinding.WordsDictPopupBinding
import com.skydoves.balloon.Balloon

class DictDetailsActivityRelatedWordClickListener internal constructor(
    private val adapter: DictDetailsActivity.PhraseListAdapter,
    private val viewBinding: WordsDictPopupBinding?,
    private val balloon: Balloon) : OnRelatedItemClickListener {
    override fun onItemClick(word: String?) {
        // If the binding or the word is null, the click returns before reqValue is called.
        adapter.reqValue(
            viewBinding ?: return,
            word ?: return,
            "",
            true,
            balloon
        )
    }
}
