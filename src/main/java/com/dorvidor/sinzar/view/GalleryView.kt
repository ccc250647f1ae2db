/*
 * Draws a vertical column of short bars with text labels that magnify around a touch point, then
 * snaps to the nearest bar and reports it as selected. Touch events and two reused ValueAnimators
 * write the shared state currentY, maxScale, currentIndex and oldIndex, and onDraw reads it on
 * each invalidate. On release, currentY animates to the nearest bar centre (250 ms); after 200 ms
 * callRun posts scaleRun; after another 200 ms scaleRun shrinks maxScale to minScale (250 ms),
 * then stores oldIndex and calls the listener. setList must run before anything is drawn.
 */
package com.dorvidor.sinzar.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.dorvidor.base.FontCache
import com.dorvidor.sinzar.R
import com.dorvidor.utils.DensityUtil
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class GalleryView : View {
    private val textPaint = Paint().apply {
        isAntiAlias = true
        color = Color.WHITE
        // Font comes from the shared FontCache
        typeface = FontCache.getInstance().getTypeface(R.string.font_name_normal)

        // Text starts drawing at the given x coordinate
        textAlign = Paint.Align.LEFT
    }

    private val rectPaint = Paint().apply {
        color = Color.WHITE
        isAntiAlias = true
    }
    /**
     * rectHeight and rectPadding below are overwritten in onMeasure, so bar positions in onDraw
     * and onTouchEvent hold only after a measure pass.
     */
    private val rectWidth: Float = DensityUtil.dip2px(context, 20f).toFloat() //default size
    private var rectHeight: Float = DensityUtil.dip2px(context, 3f).toFloat() //default size
    /**
     * Peak magnification, and also the upper end of the alpha range in getAlpha; scaleRun animates
     * it down to minScale and ACTION_DOWN resets it to 3.
     */
    private var maxScale = 3f // maximum scale
    private var minScale = 1.1f // minimum scale
    private var rectPadding = 0f // Space between rectangles
    private val textPadding: Float = DensityUtil.dip2px(context, 3f).toFloat() // space between text and rectangle
    /**
     * -1 means there is no touch or animated position, and onDraw then draws every item at scale
     * 1.
     */
    private var currentY = -1f
    /**
     * Set when the snap animation ends; -1 after a touch-down animation, which makes callRun stop
     * early.
     */
    internal var currentIndex = 0
    /**
     * Copied from currentIndex only after the shrink animation ends; this item is drawn green with
     * its bar collapsed.
     */
    internal var oldIndex = -1
    private var isUp = true
    private var downY = -0f

    private var yearRange = ArrayList<String>()
    var isFirst = true
    var animator: ValueAnimator? = null
    private var scaleAnimator: ValueAnimator? = null
    var listener: OnSelectListener? = null
    private var isCall = true
        set(value) {
            field = value
        }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    private fun getDp(dp: Int): Int {
        return DensityUtil.dip2px(context, dp.toFloat())
    }

    private fun getDp(dp: Float): Float {
        return DensityUtil.dip2px(context, dp).toFloat()
    }

    private fun dp(dp: Float, px: Float): Float {
        return DensityUtil.dip2px(
            context,
            px.toFloat(),
        ).toFloat()
    }

    /**
     * UNSPECIFIED keeps the default; AT_MOST and EXACTLY both take the spec size, so wrap_content
     * fills the available width.
     */
    private fun getMySize(defaultSize: Int, measureSpec: Int): Int {
        var mySize = defaultSize
        val mode = MeasureSpec.getMode(measureSpec)
        val size = MeasureSpec.getSize(measureSpec)
        when (mode) {
            MeasureSpec.UNSPECIFIED -> mySize = defaultSize
            MeasureSpec.AT_MOST, MeasureSpec.EXACTLY -> mySize = size
        }
        return mySize
    }

    /**
     * Natural height is count bars plus count-1 gaps, e.g. 10 items at 3 dp bars and 15 dp gaps
     * give 30 + 135 = 165 dp.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var width = getDp(20)
        rectHeight = DensityUtil.dip2px(context, 3f).toFloat()
        val count = yearRange.size
        var height = 0
        rectPadding = DensityUtil.dip2px(context, 15F).toFloat()
        if (count > 0) {
            height = (count.toFloat() * rectHeight + (count - 1).toFloat() * rectPadding).toInt()
        }
        width = getMySize(width, widthMeasureSpec)
        val specHeight = MeasureSpec.getSize(heightMeasureSpec)
        // Shrink the items when they don't fit into the available height
        if (height > specHeight && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            // count is never 0 here, because an empty list gives height 0, which cannot exceed
            // specHeight; e.g. 100 dp for 10 items gives 10 dp slots, i.e. 2 dp bars and 8 dp
            // gaps.
            val itemHeight = specHeight / count
            val dp = DensityUtil.dip2px(context, 2f).toFloat()
            rectPadding = itemHeight - dp
            rectHeight = dp
            height = specHeight
        }
        setMeasuredDimension(width, height)
    }

    /**
     * The target is the centre of bar index, e.g. index 2 with 3 px bars and 15 px gaps gives 6 +
     * 30 + 1.5 = 37.5 px.
     */
    fun selectIndex(index: Int, isCall: Boolean) {
        this.isCall = isCall
        animation(rectHeight * index + index.toFloat() * rectPadding + rectHeight / 2, index)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val right = width.toFloat()

        for ((i, s) in yearRange.withIndex()) {
            var textWidth = textPaint.measureText(s)
            val top = rectHeight * i + i.toFloat() * rectPadding
            val bottom = top + rectHeight
            // Vertical center of the rectangle
            val baseY = top + rectHeight / 2

            // Scale factor, growing as the touch point gets closer to this item
            var gray = 1f
            var isIn = false
            // gray is the magnification: maxScale minus one unit per 100 px of distance from the
            // bar centre, floored at 1; with maxScale 3, a distance of 50 px gives 2.5 and 200 px
            // or more gives 1.
            if (currentY != -1f) {
                // isIn holds when currentY lies within rectHeight + rectPadding/3 of the point a
                // third of a gap below the bar top; that item is tinted green.
                isIn = Math.abs(currentY - top - rectPadding / 3) >= -0 && Math.abs(currentY - top - rectPadding / 3) <= rectHeight + rectPadding / 3
                gray = Math.abs(currentY - baseY)
                gray = maxScale - gray / 100
                if (gray < 1) {
                    gray = 1f
                }
            }

            // The selected item hides its rectangle once it has shrunk back
            val itemWidth = if (i == oldIndex && gray <= minScale) 0f else rectWidth
            var left = right - itemWidth
            val rectRight = itemWidth + left
            val rect = Rect(left.toInt(), top.toInt(), rectRight.toInt(), bottom.toInt())

            // Calculating vertical scaling ratio and colors
            var scale = 1f
            if (gray > 1) {
                // Vertical stretch of the bar, e.g. gray 2.5 with maxScale 3 gives 4 × 2.5 / 3 ≈
                // 3.33; at gray 1 it stays 1.
                scale = (maxScale + 1) * gray / maxScale
            }
            if (scale < 1) {
                scale = 1f
            }
            if (i == oldIndex) {
                if (gray <= minScale) {
                    gray = minScale
                    // With gray pinned to minScale this reduces to gray + 1, i.e. 2.1.
                    scale = (gray + 1) * gray / gray
                }
                rectPaint.color = Color.GREEN
                textPaint.color = Color.GREEN
            } else {
                rectPaint.color = if (isIn) Color.GREEN else Color.LTGRAY
                textPaint.color = if (isIn) Color.GREEN else Color.LTGRAY
            }
            rectPaint.alpha = getAlpha(gray, true)
            canvas.save()
            // Pivot at the bar's right edge and centre, so bars grow leftward and stay vertically
            // centred.
            canvas.scale(gray, scale, rectRight, baseY)
            canvas.drawRect(rect, rectPaint)
            canvas.restore()

            // draw text
            canvas.save()
            // Uses the measured text width before textWidth is reassigned below, so the label ends
            // textPadding left of the bar.
            var textX = left - textWidth - textPadding

            // A settled selected item draws its label at scale 3, right-aligned to the view edge
            // in place of its collapsed bar.
            if (i == oldIndex) {
                if (gray <= minScale) {
                    gray = 3f
                    textPaint.textSize = dp4
                    left = right - textWidth
                    textX = left
                } else {
                    textPaint.textSize = dp4
                    textWidth = itemWidth
                }
            } else {
                textPaint.textSize = dp4
                textWidth = itemWidth
            }
            textPaint.alpha = getAlpha(gray, false)

            // Move the baseline so that the text is vertically centered on baseY
            val textHeight = (textPaint.descent() - textPaint.ascent()) / 2
            val textOffsetInText = textHeight - textPaint.descent()
            val finallyBase = baseY + textOffsetInText
            // For most items textWidth + left equals the bar's right edge, so labels scale from
            // the same pivot as their bars.
            canvas.scale(gray, gray, textWidth + left, baseY)
            canvas.drawText(s, textX, finallyBase, textPaint)
            canvas.restore()
        }
    }

    /**
     * Maps gray in [1, maxScale] to 0..255; bars add maxScale/2 first so they stay visible, e.g.
     * maxScale 3 and gray 1 give 191 for a bar but 0 for its label. maxScale never drops below
     * minScale, so the divisor is never 0.
     */
    private fun getAlpha(gray: Float, isBg: Boolean): Int {
        var gray = gray
        if (isBg) gray += (maxScale / 2)
        gray = min(maxScale, gray)
        gray = max(1f, gray)
        return (255 * ((gray - 1) / (maxScale - 1))).toInt()
    }

    /**
     * Opaque-white RGB with the given alpha.
     */
    fun valueToColor(value: Int): Int {
        return Color.argb(value, 255, 255, 255)
    }


    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // Cancels the pending selection chain and restores full magnification, so a new touch
            // interrupts a shrink in progress.
            MotionEvent.ACTION_DOWN -> {
                isUp = false
                handler?.removeCallbacks(callRun)
                handler?.removeCallbacks(scaleRun)
                scaleAnimator?.removeAllListeners()
                scaleAnimator?.cancel()
                maxScale = 3F
                downY = event.y
                animator?.cancel()
                if (currentY != event.y) {
                    // Index -1 makes the end handler set currentIndex to -1, so no selection is
                    // reported for a touch down alone.
                    animation(event.y, -1)
                } else {
                    currentY = event.y
                    invalidate()
                }
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // Once the finger travels more than 10 dp, the glide animator stops so currentY
                // follows the finger directly.
                if (abs(event.y - downY) > getDp(10f)) {
                    animator?.cancel()
                }
                // Positions beyond the first or last bar's centre are ignored, leaving currentY at
                // its last value.
                if (event.y < rectHeight / 2 || event.y > height - rectHeight / 2) {
                    return true
                }
                currentY = event.y
                invalidate()
                return true
            }
            // Finds the bar whose centre is closest to the release point by linear scan; on a tie
            // the earlier bar wins because the comparison is strict.
            MotionEvent.ACTION_UP -> {
                isUp = true
                downY = -1F
                animator?.cancel()
                var index = -1
                var minY = -1.0f
                var count = 0
                val times = yearRange
                times.forEach {
                    val y = count * rectHeight + count * rectPadding + rectHeight / 2
                    val dis = Math.abs(event.y - y)
                    // count == 0 seeds minY with the first distance, replacing the -1 placeholder.
                    if (dis < minY || count == 0) {
                        minY = dis
                        index = count
                    }
                    count++
                }
                // With an empty list index stays -1, so the animation ends with currentIndex -1
                // and nothing is selected.
                selectIndex(index, true)
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Animates currentY from its present value to y over 250 ms, redrawing on each frame; when it
     * ends it stores index and schedules callRun after 200 ms.
     */
    private fun animation(y: Float, index: Int) {
        animator?.cancel()
        if (animator == null) {
            animator = ValueAnimator()
        }
        animator?.setFloatValues(currentY, y)
        animator?.apply {
            setDuration(250)
            // The animator is reused, so drop the listeners of the previous run
            removeAllUpdateListeners()
            removeAllListeners()
            addUpdateListener {
                currentY = it.animatedValue as Float
                invalidate()
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {

                }

                override fun onAnimationEnd(animator: Animator) {
                    currentIndex = index
                    handler?.removeCallbacks(callRun)
                    handler?.postDelayed(callRun, 200)
                }

                override fun onAnimationCancel(animator: Animator) {

                }

                override fun onAnimationStart(animator: Animator) {

                }
            })
        }
        animator?.start()
    }

    /**
     * Second step of the chain: it runs only for a non-negative index, and only when isCall is
     * true; selectIndex(…, false) therefore moves the highlight without shrinking or notifying.
     */
    private var callRun: Runnable = Runnable {
        scaleAnimator?.cancel()
        if (currentIndex < 0) {
            return@Runnable
        }
        if (isCall) {
            handler?.removeCallbacks(scaleRun)
            handler?.postDelayed(scaleRun, 200)
        }
    }

    /**
     * Last step: animates maxScale from its current value down to minScale, which shrinks the
     * magnification.
     */
    private var scaleRun = Runnable {
        if (scaleAnimator == null) {
            scaleAnimator = ValueAnimator()
        }
        scaleAnimator?.setFloatValues(maxScale, minScale)
        scaleAnimator?.setDuration(250)
        // The animator is reused, so drop the listeners of the previous run
        scaleAnimator?.removeAllUpdateListeners()
        scaleAnimator?.removeAllListeners()
        scaleAnimator?.addUpdateListener {
            maxScale = it.animatedValue as Float
            invalidate()
        }

        scaleAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {}

            override fun onAnimationEnd(animator: Animator) {
                // Only now does the highlighted item change and the listener hear of it.
                oldIndex = currentIndex
                listener?.select(currentIndex)
            }

            override fun onAnimationCancel(animator: Animator) {}

            override fun onAnimationStart(animator: Animator) {}
        })
        scaleAnimator?.start()
    }

    fun setOnSelectListener(listener: OnSelectListener) {
        this.listener = listener
    }

    interface OnSelectListener {
        fun select(index: Int)
    }

    private var dp4 = DensityUtil.dip2px(context, 4f).toFloat()
    private var dp12 = DensityUtil.dip2px(context, 12f).toFloat()

    /**
     * Clears the highlight and touch position; requestLayout is needed because the measured height
     * depends on the item count.
     */
    fun setList(timesList: ArrayList<String>) {
        oldIndex = -1
        currentY = -1f
        yearRange = timesList
        requestLayout()
        invalidate()
    }
}
