package com.bytedance.playerkit.player.ui.layer

import android.view.View

import com.bytedance.playerkit.player.ui.utils.TtsUtils

/**
 * This is the voiceMei counterpart of WordsDictLayerReqValuesClosure2x5x1x1, with the same
 * show/hide order on its own views.
 */
class WordsDictLayerReqValuesClosure2x5x2x1 internal constructor(private val layer: WordsDictLayer) : TtsUtils.OnPlayListener {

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
