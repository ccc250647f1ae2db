/*
 * Mirrors text-to-speech state in the ranking header. Starting speech stops any playing music and
 * the loading indicator, then swaps the play icon for a running Lottie animation. Ending swaps
 * them back, and an error only stops loading.
 */
package com.dorvidor.sinzar.fragment

import android.view.View

import com.dorvidor.sinzar.databinding.ListHeaderRankingList2Binding
import com.dorvidor.sinzar.player.MusicPlayer
import com.dorvidor.sinzar.utils.VoicePlayUtil

class RankingListChildFragmentTtsPlayListener(
    private val fragment: RankingListChildFragment,
    private val binding: ListHeaderRankingList2Binding
) : VoicePlayUtil.VoicePlayListener {
    override fun onPlay() {
        if (MusicPlayer.getInstance().isPlaying) {
            MusicPlayer.getInstance().stop()
        }
        fragment.stopLoading()
        binding.ttsPlayLottie.visibility = View.VISIBLE
        binding.ttsPlayImg.visibility = View.GONE
        binding.ttsPlayLottie.playAnimation()
    }

    override fun onEnd() {
        binding.ttsPlayLottie.visibility = View.GONE
        binding.ttsPlayImg.visibility = View.VISIBLE
        binding.ttsPlayLottie.cancelAnimation()
    }

    /**
     * The icons and animation are left as they were on error.
     */
    override fun onError() {
        fragment.stopLoading()
    }
}
