/*
 * A pressable button view that inflates one layout, styles it from XML attributes, and plays a
 * short press animation. On touch down it vibrates and slides the inner box down by shadowHeight
 * pixels. On release it slides the box back and clicks only if the finger lifted inside the view's
 * bounds. The box's offset is driven by one reused ValueAnimator, which reset and
 * onAttachedToWindow cancel so the box returns to rest.
 */
package com.dorvidor.sinzar.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Vibrator
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.dorvidor.sinzar.R
import com.dorvidor.sinzar.databinding.UiAnimBtnBinding
import com.dorvidor.sinzar.utils.GlideUtils
import com.dorvidor.utils.DensityUtil
import com.qmuiteam.qmui.layout.QMUIFrameLayout

class UiAnimBtn: QMUIFrameLayout {

    lateinit var binding: UiAnimBtnBinding

    var uiFullImage = false

    /**
     * Pixel sizes read from uiWidth/uiHeight; -1 means unset, so the inflated layout's own size is
     * kept.
     */
    var uiWidth : Float =  -1f
    var uiHeight : Float =  -1f

    /**
     * Pixel distance the box moves when pressed and the height of the spacer under it. These
     * defaults of 10 hold only when no attributes are passed, as in the one-argument constructor.
     */
    var shadowHeight = 10
    var uiRadius = 10


    var mVibrator: Vibrator? = null


    constructor(context: Context?) : super(context) {
        mVibrator = getContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if(uiWidth != -1f)
            binding.root.layoutParams.width = uiWidth.toInt()
        println("constructor=1")
        initView()
    }





    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        mVibrator = getContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        println("constructor=2")
        // initView runs first because it is what reads uiWidth; the width is applied to the root
        // only afterwards.
        initView(attrs)
        if(uiWidth != -1f)
            binding.root.layoutParams.width = uiWidth.toInt()
    }


    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        mVibrator = getContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        println("constructor=3")
        initView(attrs)
        if(uiWidth != -1f)
            binding.root.layoutParams.width = uiWidth.toInt()
    }


    fun setText(s: String) {
        binding.uiTv.setText(s)
    }


    fun setImg(url: String) {
        GlideUtils.load(binding.img, url)
    }



    fun setImg(bitmap: Bitmap) {
        binding.img.setImageBitmap(bitmap)
    }





    /**
     * Shadow and box get the same color, so the pressed-edge shadow no longer contrasts with the
     * face.
     */
    fun setUiBackgroundColor(color: Int) {
        binding.shadowView.setBackgroundColor(color)
        binding.box.setBackgroundColor(color)
    }



    fun initView(attrs: AttributeSet? = null) {
        // The layout is inflated with this view as parent only to get fitting layout params, not
        // attached. Existing children are then cleared so the binding's root is the only child.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
            R.layout.ui_anim_btn, this, false)
        removeAllViews()
        addView(binding.root)

        println("attrs=${attrs}")
        if(attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.UiAnimBtn)

            // Defaults: the shadow color follows the background color, text is 16dp, the shadow is
            // 6dp, the border is 2dp with a translucent white color, and the radius comes from
            // dp_10.
            val uiBgColor =     typedArray.getColor(R.styleable.UiAnimBtn_uiBgColor,     ContextCompat.getColor(context, R.color.blue))
            val uiShadowColor = typedArray.getColor(R.styleable.UiAnimBtn_uiShadowColor, uiBgColor)
            val uiTextColor =   typedArray.getColor(R.styleable.UiAnimBtn_uiTextColor,   ContextCompat.getColor(context, R.color.white))
            val uiTextSize =    typedArray.getDimension(R.styleable.UiAnimBtn_uiTextSize, DensityUtil.dip2px(context, 16f).toFloat())
            uiWidth = typedArray.getDimension(R.styleable.UiAnimBtn_uiWidth, -1f)
            uiHeight = typedArray.getDimension(R.styleable.UiAnimBtn_uiHeight, -1f)
            uiRadius = typedArray.getDimensionPixelSize(R.styleable.UiAnimBtn_uiRadius, context.resources.getDimensionPixelSize(R.dimen.dp_10))
            uiFullImage = typedArray.getBoolean(R.styleable.UiAnimBtn_uiFullImage, false)
            val uiText =        typedArray.getText(R.styleable.UiAnimBtn_uiText)
            shadowHeight =  typedArray.getDimension(R.styleable.UiAnimBtn_uiShadowHeight, DensityUtil.dip2px(context, 6f).toFloat()).toInt()
            val uiBorderSize =  typedArray.getDimension(R.styleable.UiAnimBtn_uiBorderSize, DensityUtil.dip2px(context, 2f).toFloat())
            val uiBordColor =   typedArray.getColor(R.styleable.UiAnimBtn_uiBordColor, Color.parseColor("#1AFFFFFF"))

            typedArray.recycle()

            // The spacer reserves shadowHeight pixels so the box can translate down that far and
            // stay inside the view.
            binding.spaceView.layoutParams.height = shadowHeight
            binding.shadowView.setBackgroundColor(uiShadowColor)
            binding.shadowView.setRadius(uiRadius)
            binding.shadowMashikView.setRadius(uiRadius)
            binding.box.setBackgroundColor(uiBgColor)
            binding.box.setRadius(uiRadius)
            if(uiHeight != -1f)
                binding.box.layoutParams.height = uiHeight.toInt()
            if(uiHeight != -1f) {
                binding.shadowView.layoutParams.height = uiHeight.toInt()
                binding.shadowMashikView.layoutParams.height = uiHeight.toInt()
            }
            binding.uiTv.setTextColor(uiTextColor)
            binding.uiTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, uiTextSize)
            binding.uiTv.setText(uiText)
            binding.box.setBorderWidth(uiBorderSize.toInt())
            binding.box.setBorderColor(uiBordColor)

            // Full-image mode stretches the image over the whole view with center-crop and hides
            // the label.
            if(uiFullImage) {
                binding.img.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                binding.img.scaleType = ImageView.ScaleType.CENTER_CROP
                binding.uiTv.visibility = View.GONE
            }

        }
    }



    /**
     * Every action returns true, so this view keeps getting the whole gesture. ACTION_MOVE has no
     * branch, so dragging does nothing until release.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                Log.i("zuli", event.action.toString() + "")
                mVibrator?.vibrate(30)
                transAnim(true)
            }
            MotionEvent.ACTION_UP -> {
                transAnim(false)
                // When the finger lifts outside the view, no click fires; the event is handed to
                // the superclass instead.
                if(isOutterUp(event, this))
                    return super.onTouchEvent(event)
                performClick()
            }
            MotionEvent.ACTION_CANCEL -> {
                transAnim(false)
            }
        }
        return true
    }



    /**
     * Coordinates are relative to the view, so for a 200×80 view, x=-5 or y=90 counts as outside,
     * while x=200 is still inside.
     */
    private fun isOutterUp(event: MotionEvent, v: View): Boolean {
        val x = event.x
        val y = event.y
        // 方法参数v即为当前View组件，下面两行代码可以获得该组件的宽和高
        val width: Int = v.width
        val height: Int = v.height
        // 判断MotionEvent的x和y坐标值位于v组件四条边的范围
        return x < 0 || x > width || y < 0 || y > height
    }




    var animator : ValueAnimator?= null



    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Cancelling stops an unfinished press animation, and zeroing the offset puts the box back
        // at rest.
        animator?.cancel()
        binding ?: return
        binding.box.translationY = 0f
    }



    fun reset() {
        animator?.cancel()
        binding ?: return
        binding.box.translationY = 0f
    }




    /**
     * Duration is 200 ms. With shadowHeight 18, a press animates translationY from 0 to 18 and a
     * release from 18 to 0.
     */
    fun transAnim(isDown : Boolean) {
        binding ?: return
        if(animator == null)
            animator = ValueAnimator()
        val curAnim = animator?.setDuration(200)

        curAnim?.setFloatValues(if(isDown) 0f else shadowHeight.toFloat(), if(isDown) shadowHeight.toFloat() else 0f)
        // The animator is reused, so old listeners are cleared first; otherwise each press would
        // add another listener that sets translationY.
        curAnim?.removeAllUpdateListeners()
        curAnim?.addUpdateListener { animation ->
            val v: Float = animation.animatedValue as Float
            binding.box.translationY = v
        }
        curAnim?.start()

    }


}
