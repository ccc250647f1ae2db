/*
 * Material button that takes its font from a file under fonts/ in assets, named by the
 * dorvidorFont attribute or by a default name from string resources. It applies the font only in
 * layout preview, in right-to-left languages, or when mForceTypeFace is set.
 */
package com.dorvidor.login.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.util.AttributeSet
import com.dorvidor.lang.LangManager
import com.dorvidor.login.R
import com.dorvidor.login.utils.FontCache
import com.google.android.material.button.MaterialButton

/**
 * A null defStyle falls back to the theme's materialButtonStyle, which is what the Java overloads
 * pass when the style is left out.
 */
class UIMaterialButton @JvmOverloads constructor(mContext: Context, attrs: AttributeSet? = null, defStyle: Int? = null) :
    MaterialButton(mContext, attrs, defStyle ?: com.google.android.material.R.attr.materialButtonStyle) {

    private var customFontName: String? = null
    private var forceTypeFace: Boolean = false
    init {
        initCustomFontTextView(mContext, attrs)
    }

    private fun initCustomFontTextView(mContext: Context, attrs: AttributeSet?) {

        var types: TypedArray? = null
        try {
            // Any exception while reading attributes or loading the font is printed, and the
            // button keeps its theme font.
            val typeface = when (attrs) {
                null -> FontCache.getTypefaceFromAsset("fonts/" + context.getString(R.string.font_name_normal))
                else -> {
                    types = mContext.obtainStyledAttributes(attrs, R.styleable.DorvidorFont)
                    customFontName = types?.getString(R.styleable.DorvidorFont_dorvidorFont)
                    forceTypeFace = types?.getBoolean(R.styleable.DorvidorFont_mForceTypeFace, false) == true
                    selectTypeFace(customFontName)
                }
            }
            if (isInEditMode || LangManager.getInstance().isRtl || forceTypeFace)
                this.typeface = typeface
            types?.recycle()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A null or empty name means the default font; a file that fails to load yields null from
     * FontCache.
     */
    fun selectTypeFace(name: String?): Typeface? {
        return if (name.isNullOrEmpty()) {
            FontCache.getTypefaceFromAsset("fonts/" + context.getString(R.string.font_name_normal))
        } else {
            FontCache.getTypefaceFromAsset("fonts/$name")
        }
    }
}
