/*
 * Shows a loading view in place of the voiceMei icon while TTS playback starts, and restores the
 * icon when playback ends.
 */
package com.bytedance.playerkit.player.ui.activity

import android.view.View

import com.bytedance.playerkit.player.ui.databinding.WordsDictPopupBinding
import com.bytedance.playerkit.player.ui.utils.TtsUtils

class DictDetailsActivityVoiceMeiPlayListener internal constructor(private val viewBinding: WordsDictPopupBinding?) :
    TtsUtils.OnPlayListener {
    /**
     * With a null binding, every callback does nothing.
     */
    override fun onBeforePlay() {
        viewBinding?.voiceMeiIv?.visibility = View.GONE
        viewBinding?.voiceMeiLoadingView?.show()
    }

    /**
     * Error and completion reset the views identically, so the icon reappears however playback
     * ends.
     */
    override fun onErr() {
        viewBinding?.voiceMeiIv?.visibility = View.VISIBLE
        viewBinding?.voiceMeiLoadingView?.hide()
    }

    override fun onComplete() {
        viewBinding?.voiceMeiIv?.visibility = View.VISIBLE
        viewBinding?.voiceMeiLoadingView?.hide()
    }
}
