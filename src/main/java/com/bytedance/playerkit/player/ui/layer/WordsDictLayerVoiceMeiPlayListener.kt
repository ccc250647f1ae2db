package com.bytedance.playerkit.player.ui.layer

import android.view.View

import com.bytedance.playerkit.player.ui.utils.TtsUtils

/**
 * This is the voiceMei counterpart of WordsDictLayerVoiceYingPlayListener, with the same
 * show/hide order on its own views.
 */
class WordsDictLayerVoiceMeiPlayListener internal constructor(private val layer: WordsDictLayer) : TtsUtils.OnPlayListener {

    override fun onBeforePlay() {
        layer.binding?.voiceMeiIv?.visibility = View.GONE
        layer.binding?.voiceMeiLoadingView?.show()
    }

    override fun onErr() {
        layer.binding?.voiceMeiIv?.visibility = View.VISIBLE
        layer.binding?.voiceMeiLoadingView?.hide()
    }

    override fun onComplete() {
        layer.binding?.voiceMeiIv?.visibility = View.VISIBLE
        layer.binding?.voiceMeiLoadingView?.hide()
    }
}
