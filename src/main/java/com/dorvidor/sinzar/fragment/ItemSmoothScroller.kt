package com.dorvidor.sinzar.fragment

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Scrolls the short-drama pager to a page so that the page's top lands at the top of the screen;
 * the pager's page-selected callback then plays it.
 */
class ItemSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference(): Int = SNAP_TO_START
}
