/*
 * Vertical LinearLayout that magnifies the child under the finger and tapers scale onto
 * neighbours. Each touch scales the touched child to 2, then recursively steps up and down by that
 * child's height, lowering the scale 0.2 per step. A move first restores all children and rescales
 * instantly; release or cancel animates every child back to 1.
 */
package com.dorvidor.sinzar.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.ViewCompat

class IndexBar : LinearLayout {
    var oldView: View? = null
    private val defaultScale = 1f//默认缩放比率
    private val touchScale = 2f//按下时候缩放比例
    var isAnim=true

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        orientation = VERTICAL
        setBackgroundColor(Color.parseColor("#EEEEEE"))
        isAnim=true
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                isAnim = true
                // Two passes, one spreading upward and one downward; both start by scaling the
                // touched child.
                toScale(touchScale, event.y, true)
                toScale(touchScale, event.y, false)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // isAnim false makes scaleView use a zero duration, so the bar follows the finger
                // without lag.
                isAnim = false
                restoreViews()
                toScale(touchScale, event.y, true)
                toScale(touchScale, event.y, false)
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isAnim = true
                restoreViews()
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * 向上或者向下递归缩放
     * @param scale Float 缩放比例
     * @param y Float y坐标
     * @param isTop Boolean 是否向上递归
     */
    fun toScale(scale: Float, y: Float, isTop: Boolean) {
        // Stops once the tapered scale reaches about 1, i.e. after roughly five levels from 2, or
        // earlier when y leaves every child.
        if (scale <= 1f) return
        val view = findTouchedView(y)
        // Overwritten at each recursion level, so it ends as the last child reached, or null once
        // y runs past the end.
        oldView = view
        view?.apply {
            scaleView(view, scale)//当前view缩放
            val cScale = scale - 0.2f//相邻view缩放比例
            if (isTop) toScale(cScale, y - (bottom - top), true)//向上递归
            else toScale(cScale, y + (bottom - top), false)//向下递归
        }
    }

    /**
     * 寻找需要缩放的view
     * @param y Float
     * @return View?
     */
    private fun findTouchedView(y: Float): View? {
        for (i in 0 until childCount) {
            getChildAt(i).apply {
                // Bounds are inclusive, so a y on a shared edge matches the earlier child.
                if (y >= top && y <= bottom) return this
            }
        }
        return null
    }

    /**
     * 缩放view
     * @param view View?
     * @param scale Float
     */
    private fun scaleView(view: View?, scale: Float) {
        view?.apply {
            //已经是目标缩放比例则不再执行
            if (scaleX == scale) return
            ViewCompat.animate(view)
                .setDuration(if(isAnim)150 else 0)
                .scaleX(scale)
                .scaleY(scale)
                .start()
        }
    }

    /**
     * 恢复view
     */
    private fun restoreViews() {
        for (i in 0 until childCount) {
            getChildAt(i)?.apply {
                // Only enlarged children are animated back to the default scale.
                if (scaleX > 1f) scaleView(this, defaultScale)
            }
        }
    }
}
