package com.dorvidor.sinzar.fragment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dorvidor.utils.DensityUtil

/**
 * Spacing of the seven-column short-drama episode grid: 40dp square cells with 10dp between rows,
 * as the detail page's episode grid.
 */
class KisimItemDecoration(fragment: DuanjuDetailFragment) : RecyclerView.ItemDecoration() {
    private val size = DensityUtil.dip2px(fragment.requireContext(), 40f)
    private val dp10 = DensityUtil.dip2px(fragment.requireContext(), 10f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val lp = view.layoutParams
        lp.width = size
        lp.height = size
        view.layoutParams = lp
        outRect.set(0, 0, 0, dp10)
    }
}
