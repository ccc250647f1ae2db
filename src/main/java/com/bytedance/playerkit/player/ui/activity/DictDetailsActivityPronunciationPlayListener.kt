/*
 * Switches a pronunciation row's playback indicator as TTS playback moves on. Before playback it
 * hides the voice icon and shows the loading view, and on error or completion it shows the icon
 * again and hides the loader. A null item binding makes each call do nothing.
 */
package com.bytedance.playerkit.player.ui.activity

import android.view.View
import com.bytedance.playerkit.player.ui.utils.TtsUtils

class DictDetailsActivityPronunciationPlayListener internal constructor(
    private val holder: DictDetailsActivity.PronunciationListViewHolder
) : TtsUtils.OnPlayListener {
    override fun onBeforePlay() {
        holder.itemBinding?.voiceIv?.visibility = View.GONE
        holder.itemBinding?.voiceLoadingView?.show()
    }

    override fun onErr() {
        holder.itemBinding?.voiceIv?.visibility = View.VISIBLE
        holder.itemBinding?.voiceLoadingView?.hide()
    }

    override fun onComplete() {
        holder.itemBinding?.voiceIv?.visibility = View.VISIBLE
        holder.itemBinding?.voiceLoadingView?.hide()
    }
}
