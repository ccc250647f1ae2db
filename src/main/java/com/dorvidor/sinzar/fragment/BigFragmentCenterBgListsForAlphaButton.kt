/*
 * Runs as a coroutine body: after a pause it smooth-scrolls two lists of the popup binding, the
 * colour list to an index fixed at construction and the alpha list to whatever index the shared
 * reference holds at that moment.
 */
package com.dorvidor.sinzar.fragment

import androidx.recyclerview.widget.RecyclerView
import com.bytedance.playerkit.player.ui.utils.CenterLayoutManager
import com.dorvidor.sinzar.databinding.SubtitleSettingPopupBinding
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

/**
 * Centres the background colour list and its alpha list on the selected positions.
 */
internal class BigFragmentCenterBgListsForAlphaButton(
    private val binding: SubtitleSettingPopupBinding,
    private val bgColorIndex: Int,
    private val bgColorAlphaIndex: AtomicReference<Int?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Waits 100 ms so the lists are laid out before scrolling.
        kotlinx.coroutines.delay(100L)
        binding.bgColorBgRec.run {
            (layoutManager as? CenterLayoutManager)?.smoothScrollToPosition(
                this,
                RecyclerView.State(),
                bgColorIndex
            )
        }
        // The alpha index is read after the delay, so a value stored meanwhile is used; get()!!
        // throws if the reference holds null, and a list without a CenterLayoutManager is skipped.
        binding.bgColorAlphaRec.run {
            (layoutManager as? CenterLayoutManager)?.smoothScrollToPosition(
                this,
                RecyclerView.State(),
                bgColorAlphaIndex.get()!!
            )
        }
    }
}
