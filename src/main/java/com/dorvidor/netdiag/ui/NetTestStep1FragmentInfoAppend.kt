/*
 * Appends the given text and a newline to a TextView when invoked, then scrolls the fragment's
 * scroll view to the bottom.
 */
package com.dorvidor.netdiag.ui

import android.view.View
import android.widget.TextView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * 拼接展示结果
 */
internal class NetTestStep1FragmentInfoAppend(
    private val txtInfo: TextView,
    private val text: String,
    private val fragment: NetTestStep1Fragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        txtInfo.text = "${txtInfo.text as String}${text}\n"
        // The short pause lets the new text lay out before scrolling, so the scroll reaches the
        // new last line.
        delay(30) // 稍等片刻再滚动到底部
        fragment.binding.scrollView.fullScroll(View.FOCUS_DOWN)
    }
}
