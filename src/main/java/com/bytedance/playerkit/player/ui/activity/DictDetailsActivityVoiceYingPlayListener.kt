/*
 * Shows a loading view in place of the voiceYing icon while TTS playback starts, and restores the
 * icon when playback ends.
 */
package com.bytedance.playerkit.player.ui.activity

import android.view.View

import com.bytedance.playerkit.player.ui.databinding.WordsDictPopupBinding
import com.bytedance.playerkit.player.ui.utils.TtsUtils

class DictDetailsActivityVoiceYingPlayListener internal constructor(private val viewBinding: WordsDictPopupBinding?) :
    TtsUtils.OnPlayListener {
    /**
     * With a null binding, every callback does nothing.
     */
    override fun onBeforePlay() {
        viewBinding?.voiceYingIv?.visibility = View.GONE
        viewBinding?.voiceYingLoadingView?.show()
    }

    /**
     * Error and completion reset the views identically, so the icon reappears however playback
     * ends.
     */
    override fun onErr() {
        viewBinding?.voiceYingIv?.visibility = View.VISIBLE
        viewBinding?.voiceYingLoadingView?.hide()
    }

    override fun onComplete() {
        viewBinding?.voiceYingIv?.visibility = View.VISIBLE
        viewBinding?.voiceYingLoadingView?.hide()
    }
}
