/*
 * Once the description text has been laid out, this listener decides whether it needs collapsing.
 * At five lines or fewer, the expand arrow is hidden and both click handlers are cleared. At more
 * than five lines, the arrow is shown, the fragment is marked collapsed and the text is shrunk to
 * 100dp.
 */
package com.dorvidor.sinzar.fragment

import android.view.View
import android.view.ViewTreeObserver

import com.dorvidor.sinzar.databinding.ListHeaderRankingList2Binding
import com.github.florent37.viewanimator.ViewAnimator
import com.scwang.smartrefresh.layout.util.DensityUtil

class RankingListChildFragmentDescCollapseListener(
    private val binding: ListHeaderRankingList2Binding?,
    private val fragment: RankingListChildFragment
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (binding == null) return
        if (binding.infoBottomTv.lineCount <= 5) {
            binding.infoDownStateImg.visibility = View.GONE
            binding.infoDownStateImg.setOnClickListener(null)
            binding.infoBottomTv.setOnClickListener(null)
        } else {
            binding.infoDownStateImg.visibility = View.VISIBLE
            // -1 means no height has been recorded yet. Only the first measurement is kept, so a
            // later layout after shrinking cannot overwrite the full height.
            if (fragment.bookDesTvHeight == -1) {
                fragment.bookDesTvHeight = binding.infoBottomTv.measuredHeight
            }
            fragment.isDescShow = false
            // A 1 ms duration makes the shrink from the full height to 100dp effectively instant.
            ViewAnimator
                .animate(binding.infoBottomTv)
                .duration(1)
                .height(fragment.bookDesTvHeight.toFloat(), DensityUtil.dp2px(100f).toFloat())
                .onStop {}
                .start()
            // The listener removes itself only in this branch, so short text keeps getting checked
            // on every layout pass.
            binding.infoBottomTv.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }
}
