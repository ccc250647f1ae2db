/*
 * Suspending callback that waits briefly, then smooth-scrolls the popup's fontColorOrgRec and
 * fontColorDownRec lists to indices fixed at construction; the CoroutineScope argument is unused.
 */
package com.dorvidor.sinzar.fragment

import androidx.recyclerview.widget.RecyclerView
import com.bytedance.playerkit.player.ui.utils.CenterLayoutManager
import com.dorvidor.sinzar.databinding.SubtitleSettingPopupBinding
import kotlinx.coroutines.CoroutineScope

internal class BigFragmentCenterFontColorLists(
    private val binding: SubtitleSettingPopupBinding,
    private val orgIndex: Int,
    private val downIndex: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Cancelling the coroutine during this 100 ms wait skips both scrolls.
        kotlinx.coroutines.delay(100L)
        // The safe cast skips a list silently when its layout manager is not a
        // CenterLayoutManager.
        binding.fontColorOrgRec.run {
            (layoutManager as? CenterLayoutManager)?.smoothScrollToPosition(
                this,
                RecyclerView.State(),
                orgIndex
            )
        }
        binding.fontColorDownRec.run {
            (layoutManager as? CenterLayoutManager)?.smoothScrollToPosition(
                this,
                RecyclerView.State(),
                downIndex
            )
        }
    }
}
