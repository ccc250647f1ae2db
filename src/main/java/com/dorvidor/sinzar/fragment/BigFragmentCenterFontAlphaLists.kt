/*
 * Both indices are read from their AtomicReference holders only when the block runs, so positions
 * stored into them before then are the ones used; the original and translated lists are handled
 * the same way, one after the other.
 */
package com.dorvidor.sinzar.fragment

import androidx.recyclerview.widget.RecyclerView

import com.bytedance.playerkit.player.ui.utils.CenterLayoutManager
import com.dorvidor.sinzar.databinding.SubtitleSettingPopupBinding

import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Suspend block that centres the selected item in both font alpha lists after a short delay.
 */
internal class BigFragmentCenterFontAlphaLists(
    private val binding: SubtitleSettingPopupBinding,
    private val fontColorAlphaOrgIndex: AtomicReference<Int?>,
    private val fontColorAlphaDownIndex: AtomicReference<Int?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
// 延迟100毫秒后，把选中的字体透明度滚动居中
        delay(100)
        // Each list is scrolled only when its layout manager is a CenterLayoutManager; any other
        // manager is left alone, and nothing but the scroll position changes.
        val fontColorBgRecWithOutLm = binding.fontColorAlphaOrgRec.layoutManager
        if (fontColorBgRecWithOutLm is CenterLayoutManager) {
            // A fresh RecyclerView.State is passed rather than the list's own, and get()!! throws
            // if the reference holds null.
            fontColorBgRecWithOutLm.smoothScrollToPosition(
                binding.fontColorAlphaOrgRec,
                RecyclerView.State(),
                fontColorAlphaOrgIndex.get()!!,
            )
        }
        val fontColorAlphaRecLm = binding.fontColorAlphaDownRec.layoutManager
        if (fontColorAlphaRecLm is CenterLayoutManager) {
            fontColorAlphaRecLm.smoothScrollToPosition(
                binding.fontColorAlphaDownRec,
                RecyclerView.State(),
                fontColorAlphaDownIndex.get()!!,
            )
        }
    }
}
