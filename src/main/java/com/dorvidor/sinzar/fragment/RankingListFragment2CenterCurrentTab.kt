/*
 * Coroutine body that scrolls the fragment's tab bar so the tab at currentIndex is centred. It
 * runs 400 ms after launch and does nothing if the fragment has left or the binding, tab or tab
 * view is missing.
 */
package com.dorvidor.sinzar.fragment

import com.dorvidor.sinzar.databinding.FragmentRankingList2Binding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class RankingListFragment2CenterCurrentTab(
    private val fragment: RankingListFragment2,
    private val binding: FragmentRankingList2Binding?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(400)
        if (!fragment.isAdded || fragment.isDetached)
            return
        if (binding != null) {
            val selected = binding.tableLayout.getTabAt(fragment.currentIndex) ?: return
            val parentTabView = selected.view ?: return
            // Scroll so that the current tab sits in the middle of the tab bar
            val measuredWidth = binding.tableLayout.measuredWidth
            // Example: bar width 1080, tab left 1200, tab width 200 gives scrollX = 540 - 1200 -
            // 100 = -760. Scrolling to 760 puts the tab centre (1300) at 540. HorizontalScrollView
            // clamps the target near either end.
            val scrollX = measuredWidth / 2 - parentTabView.left - parentTabView.measuredWidth / 2
            binding.tableLayout.smoothScrollTo(-scrollX, 0)
        }
    }
}
