/*
 * Every callback reads or writes state held on the fragment (currentPosition, playPosition,
 * autoNext, player and the video size) and sends reports through requestRecent, so the fragment
 * must have that state ready before the listener is attached.
 */
package com.dorvidor.sinzar.fragment

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.ui.PlayerView
import com.airbnb.lottie.LottieAnimationView
import com.dorvidor.sinzar.databinding.DuanjuControllerBinding

/**
 * Player events of the short-drama page on screen: the loading animation while buffering, the
 * poster hidden once frames come, the play mark shown while paused, watch-history reports
 * (1 playing, 3 paused, 5 finished) and, with auto-next on, the next episode when one ends.
 */
class PlayerViewListener(
    private val controllerBinding: DuanjuControllerBinding,
    private val exoPlayPause: AppCompatImageView,
    private val videoView: PlayerView,
    private val fragment: DuanjuDetailFragment,
    private val lottieLoading: LottieAnimationView,
    private val imgThumb: AppCompatImageView
) : Player.Listener {

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_BUFFERING -> {
                lottieLoading.visibility = View.VISIBLE
                lottieLoading.playAnimation()
            }
            Player.STATE_READY -> {
                lottieLoading.cancelAnimation()
                lottieLoading.visibility = View.GONE
            }
            // Reports 5 and resets the saved position to 0 before any auto-advance.
            Player.STATE_ENDED -> {
                fragment.requestRecent(5)
                fragment.playPosition = 0
                // The bounds check stops auto-next on the last episode: with 5 items and
                // currentPosition 4, 4 + 1 < 5 is false.
                if (fragment.autoNext && fragment.currentPosition + 1 < fragment.mAdapter.itemCount) {
                    fragment.scrollToItem(fragment.currentPosition + 1)
                }
            }
            else -> {}
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        exoPlayPause.animate().alpha(if (isPlaying) 0f else 1f).start()
        controllerBinding.btnPlay.isSelected = isPlaying
        if (isPlaying) {
            fragment.requestRecent(1)
        } else {
            // A pause saves the player's position, or 0 when no player is set.
            fragment.playPosition = fragment.player?.currentPosition ?: 0
            // When playback stopped because it ended, 5 is reported instead, so the end is not
            // also reported as a pause.
            if (fragment.player?.playbackState != Player.STATE_ENDED) fragment.requestRecent(3)
        }
    }

    override fun onRenderedFirstFrame() {
        // The poster is set to GONE after the fade so it no longer sits over the video.
        imgThumb.animate().alpha(0f).withEndAction { imgThumb.visibility = View.GONE }.start()
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        fragment.exoWidth = videoSize.width
        fragment.exoHeight = videoSize.height
    }
}
