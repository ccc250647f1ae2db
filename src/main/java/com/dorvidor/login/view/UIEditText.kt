/*
 * EditText that takes its font from a file under fonts/ in assets, named by the dorvidorFont
 * attribute or by a default name from string resources. It applies the font only in layout
 * preview, in right-to-left languages, or when mForceTypeFace is set. The name is kept so the font
 * can be set again whenever the input type changes.
 */
package com.dorvidor.login.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.dorvidor.lang.LangManager
import com.dorvidor.login.R
import com.dorvidor.login.utils.FontCache

class UIEditText @JvmOverloads constructor(mContext: Context, attrs: AttributeSet? = null) : AppCompatEditText(mContext, attrs) {

    private var customFontName: String? = null
    private var forceTypeFace: Boolean = false

    init {
        initCustomFontTextView(mContext, attrs)
    }

    private fun initCustomFontTextView(mContext: Context, attrs: AttributeSet?) {
        var types: TypedArray? = null
        try {
            // With no attributes the default font is looked up and the force flag stays false.
            val typeface = when (attrs) {
                null -> FontCache.getTypefaceFromAsset("fonts/" + context.getString(R.string.font_name_normal))
                else -> {
                    types = mContext.obtainStyledAttributes(attrs, R.styleable.DorvidorFont)
                    customFontName = types?.getString(R.styleable.DorvidorFont_dorvidorFont)
                    forceTypeFace = types?.getBoolean(R.styleable.DorvidorFont_mForceTypeFace, false) == true
                    selectTypeFace(customFontName)
                }
            }
            // Otherwise the looked-up typeface is dropped and the field keeps its theme font.
            if (isInEditMode || LangManager.getInstance().isRtl || forceTypeFace)
                this.typeface = typeface
            types?.recycle()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun selectTypeFace(name: String?): Typeface? {
        return if (name.isNullOrEmpty()) {
            FontCache.getTypefaceFromAsset("fonts/" + context.getString(R.string.font_name_normal))
        } else {
            FontCache.getTypefaceFromAsset("fonts/$name")
        }
    }

    fun resetTypeface() {
        typeface = selectTypeFace(customFontName)
    }

    /**
     * Changing the input type, for example to a password type, can make TextView switch typeface,
     * so the custom font is set again here whatever the preview, RTL or force conditions are.
     */
    override fun setInputType(type: Int) {
        super.setInputType(type)
        resetTypeface()
    }
}
