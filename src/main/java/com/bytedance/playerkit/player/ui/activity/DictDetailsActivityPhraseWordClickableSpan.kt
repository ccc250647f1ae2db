/*
 * Handles taps on a single word inside a phrase's text. It locates the word's horizontal centre
 * and decides whether the tapped view sits in the lower half of the screen, then asks the phrase
 * adapter to show a definition bubble for that word and the word after it. The word keeps its
 * original colour and has no underline.
 */
package com.bytedance.playerkit.player.ui.activity

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.dorvidor.login.view.dp
import com.dorvidor.utils.DensityUtil

class DictDetailsActivityPhraseWordClickableSpan internal constructor(
    private val textView: TextView,
    private val wordStart: Int,
    private val wordEnd: Int,
    private val index: Int,
    private val words: Array<String>,
    private val adapter: DictDetailsActivity.PhraseListAdapter,
    private val word: String,
    private val originalTextColor: Int
) : ClickableSpan() {

    override fun onClick(widget: View) {
        // 计算信息气泡应该显示的位置（居中显示）
        val wordLeft = textView.layout.getPrimaryHorizontal(wordStart)
        val wordRight = textView.layout.getPrimaryHorizontal(wordEnd)
        // The centre is the midpoint of the word's start and end x offsets, for example left 40
        // and right 100 give 70, before the dp offset is added.
        val wordCenterX = wordLeft + (wordRight - wordLeft) / 2
        // 添加6dp的偏移量
        val adjustedCenterX = wordCenterX + 6.dp
        
        // 获取词语的后一个词
        val nextWord = if (index < words.size - 1) words[index + 1] else ""
        
        // 获取组件的 Y 坐标来判断位置
        val location = IntArray(2)
        widget.getLocationInWindow(location)
        val componentY = location[1]
        val screenHeight = DensityUtil.getScreenHeight(widget.context)
        // The tapped view's top edge in window coordinates is compared with half the screen
        // height, for example 1300 against 1200 on a 2400-pixel screen, which counts as the lower
        // part.
        val isWordInLowerPart = componentY > screenHeight / 2
        
        // 显示信息气泡
        adapter.showWordDefinitionDialog(widget, word.trim(), nextWord, adjustedCenterX, isWordInLowerPart)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // The span's default link colour and underline are replaced so that clickable words look
        // like plain text.
        ds.color = originalTextColor // 恢复原始颜色
        ds.isUnderlineText = false
    }
}
