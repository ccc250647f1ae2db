/*
 * Coroutine body run after a page of ranking items loads. It waits 600 ms and stops if the
 * fragment is no longer attached. Later pages end load-more, while page 1 ends pull-to-refresh.
 */
package com.dorvidor.sinzar.fragment

import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class RankingListChildFragmentPageLoadFinish(
    private val fragment: RankingListChildFragment,
    private val page: Int,
    private val items: AtomicReference<ArrayList<RankingListFragment2.ListItemModel>?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(600)
        if (!fragment.isAdded || fragment.isDetached) return
        // When page > 1, items must be non-null. The list scrolls down 1000 px only when that page
        // brought more than three items.
        if (page > 1 && items.get()!!.size > 3) {
            fragment.binding!!.recyclerView.smoothScrollBy(0, 1000)
        }
        if (page > 1) {
            fragment.binding?.refreshView?.finishLoadMore()
        } else {
            fragment.binding?.refreshView?.finishRefresh()
        }
    }
}
