package com.dorvidor.sinzar.fragment

import com.dorvidor.sinzar.dlna.dialog.DlnaSearchDialog

/**
 * Casting from the short-drama player: the cast gets the episode on screen and the local position;
 * an episode behind the VIP gate is not cast. Previous/next move the pager; while casting the local
 * player is paused, and when casting stops it resumes where the cast stopped.
 */
class ToupingListener(private val fragment: DuanjuDetailFragment) : DlnaSearchDialog.ToupingCallListener {

    override fun playSuccess() {
        fragment.pauseVideo()
    }

    override fun playFail() {}

    override fun playUpdate(p: Int, d: Int) {}

    override fun startTouping(startToupingCall: DlnaSearchDialog.ToupingCallListener.StartToupingCall) {
        if (fragment.goVip()) {
            fragment.dlnaSearchDialog?.hidenController()
            return
        }
        val position = fragment.player?.currentPosition ?: 0L
        startToupingCall.callVideoInfo(
            fragment.pageId,
            fragment.mAdapter.getCurSet(fragment.currentPosition),
            fragment.pageType.toIntOrNull() ?: 5,
            position.toInt()
        )
    }

    override fun shangyiji() {
        val i = fragment.currentPosition - 1
        if (i < 0) return
        fragment.scrollToItem(i)
    }

    override fun xiayiji() {
        val i = fragment.currentPosition + 1
        if (i >= fragment.mAdapter.itemCount) return
        fragment.scrollToItem(i)
    }

    override fun toupingStop() {
        fragment.resumeVideo(fragment.dlnaSearchDialog?.currentPlayPosition ?: -1)
    }
}
