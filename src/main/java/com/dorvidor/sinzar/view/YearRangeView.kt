/*
 * A vertical strip of year markers from 1990 to the current year, each drawn as a small blue bar
 * at the right edge with a label to its left. Touch input picks the year slot under the finger and
 * redraws the view. Years near the touched one draw larger and with more opaque labels. Release or
 * cancel clears the highlight.
 */
package com.dorvidor.sinzar.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View

import java.util.Calendar

import org.xutils.common.util.DensityUtil

class YearRangeView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private val startYear = 1990
    private val currentYear = Calendar.getInstance().get(Calendar.YEAR)
    private val yearRange: List<Int> = (startYear..currentYear).toList()

    private val textPaint = Paint()
    private val rectPaint = Paint()

    /**
     * -1 means nothing is touched; in that case every label draws with alpha 0.
     */
    private var touchedIndex = -1
    private var scaleFactor = 1.0f

    init {
        textPaint.color = Color.BLACK
        textPaint.textSize = 40f
        textPaint.textAlign = Paint.Align.CENTER // 设置文本居中对齐

        rectPaint.color = Color.BLUE
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val width = width.toFloat()
        val height = height.toFloat()
        val sideGapDp = DensityUtil.dip2px(20f).toFloat() // 距离两侧
        val topBottomGapDp = DensityUtil.dip2px(5f).toFloat() // 年份块上下的间隔
        // Each year gets a slot of height/size pixels, and the gap is subtracted to get the space
        // between bars.
        val yearHeightPx = height / yearRange.size - topBottomGapDp // 年份的高度
        var startX: Float
        var startY: Float
        var endX: Float
        var endY: Float

        yearRange.forEachIndexed { index, year ->
            val textWidth = textPaint.measureText("$year - ")

            var scaleY = 1f
            var scaleX = 1f
            var alpha = 0
            // Falloff by distance i from the touched index: the width scale is 3−i/4 and the
            // height scale is 3−i/2, each floored at 1, and alpha is 100−10i. For example, i=2
            // gives 2.5, 2 and 80. Years more than 10 away keep scale 1 and alpha 0.
            if (touchedIndex != -1) {
                for (i in 0..10) {
                    var rectWidthScale = 3f - i / 4f
                    if(rectWidthScale < 1)
                        rectWidthScale = 1f
                    var rectHeightScale = 3f - i / 2f
                    if(rectHeightScale < 1)
                        rectHeightScale = 1f
                    if (touchedIndex + i == index || touchedIndex - i == index) {
                        alpha = 100 - i * 10

                        scaleX = rectWidthScale
                        scaleY = rectHeightScale
                    }

                }
            }
            startX = width - sideGapDp
            // This works out to index times the slot height. With a 10px gap and a 15px bar
            // spacing, index 3 gives 30+45 = 75 = 3×25.
            startY = index * topBottomGapDp + if (index > 0) (index) * yearHeightPx else 0f
            endX = startX + sideGapDp
            endY = startY + topBottomGapDp
            val rect = Rect(startX.toInt(), startY.toInt(), endX.toInt(), endY.toInt())

            Log.d("ali", "scaleX: $scaleX  scaleY=$scaleY")

            canvas.save()

            // 设置缩放参数
            canvas.scale(scaleX, scaleY,
                endX, // 缩放中心点X坐标
                startY + topBottomGapDp / 2 // 缩放中心点Y坐标
            )
            canvas.drawRect(rect, rectPaint)// 缩放后的矩形
            canvas.restore()

            textPaint.alpha = alpha

            // The text is center-aligned, so subtracting half its width places the label's right
            // end at the scaled bar's left edge.
            canvas.drawText("$year - ", width - scaleX * sideGapDp - textWidth / 2, startY + textPaint.textSize / 2, textPaint)
        }

    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val y = event.y
                // The slot height is computed in float, matching the slots drawn in onDraw.
                val touchedItemIndex = (y / (height.toFloat() / yearRange.size)).toInt()
                // When the finger stays in the same slot, the event falls through to the
                // superclass and no redraw happens.
                if (touchedItemIndex != touchedIndex) {
                    touchedIndex = touchedItemIndex
                    scaleFactor = 2.0f
                    invalidate()
                    return true
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val y = event.y
                val touchedItemIndex = (y / (height.toFloat() / yearRange.size)).toInt()
                if (touchedItemIndex != touchedIndex) {
                    touchedIndex = touchedItemIndex
                    invalidate()
                    return true
                }
            }
            // Release or cancel clears the highlight so every year draws at scale 1 again.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // 恢复原始缩放系数
                scaleFactor = 1.0f
                touchedIndex = -1
                invalidate()
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
