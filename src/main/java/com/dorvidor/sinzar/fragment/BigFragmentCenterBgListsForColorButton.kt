/*
 * Waits 100 ms, then smooth-scrolls the background-colour list and the background-alpha list of
 * the subtitle settings popup so the chosen entries are centred. It is a suspend function object
 * meant to be launched in a coroutine. The alpha index is read from the shared AtomicReference
 * only after the delay, so a value stored during the wait is the one used.
 */
package com.dorvidor.sinzar.fragment

import androidx.recyclerview.widget.RecyclerView

import com.bytedance.playerkit.player.ui.utils.CenterLayoutManager
import com.dorvidor.sinzar.databinding.SubtitleSettingPopupBinding

import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class BigFragmentCenterBgListsForColorButton(
    private val binding: SubtitleSettingPopupBinding,
    private val bgColorIndex: Int,
    private val bgColorAlphaIndex: AtomicReference<Int?>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The delay suspends the coroutine without blocking the thread it runs on.
     */
    override suspend fun invoke(scope: CoroutineScope) {
// 延迟100毫秒后，把选中的背景颜色和透明度滚动居中
        delay(100)
        val bgColorBgLm = binding.bgColorBgRec.layoutManager
        // The type check means a list is scrolled only when it has a CenterLayoutManager; any
        // other layout manager leaves that list where it is.
        if (bgColorBgLm is CenterLayoutManager) {
            bgColorBgLm.smoothScrollToPosition(
                binding.bgColorBgRec,
                RecyclerView.State(),
                bgColorIndex,
            )
        }
        val bgColorAlphaRecLm = binding.bgColorAlphaRec.layoutManager
        if (bgColorAlphaRecLm is CenterLayoutManager) {
            // get()!! throws NullPointerException if nothing has been stored in the reference by
            // the time this runs.
            bgColorAlphaRecLm.smoothScrollToPosition(
                binding.bgColorAlphaRec,
                RecyclerView.State(),
                bgColorAlphaIndex.get()!!,
            )
        }
    }
}
