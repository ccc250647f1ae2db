/*
 * Toggles the Ying voice icon and its loading view around TTS playback: before play the icon hides
 * and the loading view shows, and both revert on error or completion.
 */
package com.bytedance.playerkit.player.ui.layer

import android.view.View

import com.bytedance.playerkit.player.ui.utils.TtsUtils

class WordsDictLayerVoiceYingPlayListener internal constructor(private val layer: WordsDictLayer) : TtsUtils.OnPlayListener {

    override fun onBeforePlay() {
        layer.binding?.voiceYingIv?.visibility = View.GONE
        layer.binding?.voiceYingLoadingView?.show()
    }

    override fun onErr() {
        layer.binding?.voiceYingIv?.visibility = View.VISIBLE
        layer.binding?.voiceYingLoadingView?.hide()
    }

    override fun onComplete() {
        layer.binding?.voiceYingIv?.visibility = View.VISIBLE
        layer.binding?.voiceYingLoadingView?.hide()
    }
}
