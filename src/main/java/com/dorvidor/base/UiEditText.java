/*
 * Sets a cached typeface on each new field: every constructor calls initCustomFontTextView, which
 * chooses a font name, loads "fonts/" plus that name through FontCache and recycles any typed
 * array it obtained.
 */
package com.dorvidor.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText with a font from assets/fonts. Without attributes it uses font_name_normal. With
 * attributes but no dorvidorFont value it uses font_name_alkatip_dorvidor instead.
 */
public class UiEditText extends AppCompatEditText {
    public UiEditText(Context context) {
        super(context);
        initCustomFontTextView(context, null);
    }

    public UiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCustomFontTextView(context, attrs);
    }

    public UiEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initCustomFontTextView(context, attrs);
    }

    private void initCustomFontTextView(Context context, AttributeSet attrs) {
        TypedArray array = null;
        Typeface typeface = null;
        if (attrs == null) {
            typeface = FontCache.getInstance().getTypeface("fonts/" + getContext().getString(R.string.font_name_normal), context);
        } else {
            array = context.obtainStyledAttributes(attrs, R.styleable.DorvidorFont);
            String fontName = array.getString(R.styleable.DorvidorFont_dorvidorFont);
            // An empty or missing dorvidorFont value falls through to selectTypeFace's default.
            typeface = selectTypeFace(context, fontName);
        }
        setTypeface(typeface);
        if (array != null)
            array.recycle();
    }

    /**
     * Maps a null or empty name to the alkatip resource font; any other name is used as the file
     * name under fonts/.
     */
    private Typeface selectTypeFace(Context context, String fontname) {
        if (fontname == null || fontname.isEmpty()) {
            return FontCache.getInstance().getTypeface("fonts/" + context.getResources().getString(R.string.font_name_alkatip_dorvidor), context);
        }
        return FontCache.getInstance().getTypeface("fonts/" + fontname, context);
    }
}
