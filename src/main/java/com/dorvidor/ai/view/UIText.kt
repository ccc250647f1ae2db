/*
 * A text view that sets its font from FontCache when it is built. Each constructor saves the
 * context and attributes, then calls initCustomFontTextView. With no attributes, it loads the
 * normal font named by R.string.font_name_normal. Otherwise it reads the dorvidorFont styleable
 * attribute, and selectTypeFace picks that font or the normal one, both under the fonts/ folder.
 * Any failure keeps the view's default typeface.
 */
package com.dorvidor.ai.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.dorvidor.ai.R
import com.dorvidor.base.FontCache

open class UIText : AppCompatTextView {
    private lateinit var mContext: Context
    private var attrs: AttributeSet? = null
    private var oldPinyinShow: Boolean = false
    private var isFrist: Boolean = false

    constructor(context: Context) : super(context) {
        mContext = context
        this.attrs = null
        initCustomFontTextView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
        this.attrs = attrs
        initCustomFontTextView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        mContext = context
        this.attrs = attrs
        initCustomFontTextView(context, attrs)
    }

    /**
     * Exceptions are swallowed, so a missing font file or a null typeface leaves the default font
     * in place.
     */
    private fun initCustomFontTextView(context: Context, attrs: AttributeSet?) {
        var typedArray: TypedArray? = null
        try {
            val typeface: Typeface
            if (attrs == null) {
                typeface = FontCache.getInstance()
                    .getTypeface("fonts/" + this.context.getString(R.string.font_name_normal), context)
            } else {
                typedArray = context.obtainStyledAttributes(attrs, R.styleable.DorvidorFont)
                // For example, dorvidorFont="bold.ttf" resolves to the asset path
                // "fonts/bold.ttf".
                val DorvidorFont = (typedArray.getString(R.styleable.DorvidorFont_dorvidorFont))
                typeface = selectTypeFace(context, DorvidorFont)
            }
            setTypeface(typeface)
        } catch (e: Exception) {
        } finally {
            // Recycled whether or not loading the font succeeded.
            typedArray?.recycle()
        }
    }

    private fun selectTypeFace(context: Context, DorvidorFont: String?): Typeface {
        val typeface: Typeface
        // A null or empty dorvidorFont attribute falls back to the normal font.
        if (DorvidorFont != null && DorvidorFont.isNotEmpty()) {
            // The !! throws if FontCache returns null; initCustomFontTextView's catch absorbs that
            // exception.
            typeface = FontCache.getInstance().getTypeface("fonts/$DorvidorFont", context)!!
        } else {
            typeface = FontCache.getInstance()
                .getTypeface("fonts/" + context.resources.getString(R.string.font_name_normal), context)!!
        }
        return typeface
    }
}
