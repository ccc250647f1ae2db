/*
 * Applies a cached custom typeface when the view is built: every constructor calls
 * initCustomFontTextView, which reads the font attribute, resolves the typeface through FontCache
 * and recycles the typed array. Only the three-argument constructor also installs a touch
 * listener, which passes each event through swapXY to the superclass touch handling.
 */
package com.dorvidor.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that loads its typeface from assets/fonts through FontCache. The font name comes from
 * the dorvidorFont attribute and falls back to font_name_normal.
 */
public class UIText extends AppCompatTextView {

    private Context context;
    private AttributeSet attrs;

    public UIText(Context context) {
        super(context);
        this.context = context;
        this.attrs = null;
        initCustomFontTextView(context, null);
    }

    public UIText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attrs = attrs;
        initCustomFontTextView(context, attrs);
    }

    public UIText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.attrs = attrs;
        initCustomFontTextView(context, attrs);

        // The listener returns the superclass result, so AppCompatTextView decides whether the
        // touch is consumed.
        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                event = swapXY(event, v);
                return UIText.super.onTouchEvent(event);
            }
        });
    }

    /**
     * Returns the event unchanged.
     */
    private MotionEvent swapXY(MotionEvent e, View v) {
        return e;
    }


    private void initCustomFontTextView(Context context, AttributeSet attrs) {
        TypedArray array = null;
        Typeface typeface = null;

        if (attrs == null) {
            // With no attributes, the font name comes from the string resource through the view's
            // own context.
            typeface = FontCache.getInstance().getTypeface("fonts/" + getContext().getString(R.string.font_name_normal), context);
        } else {
            array = context.obtainStyledAttributes(attrs, R.styleable.DorvidorFont);
            String fontName = array.getString(R.styleable.DorvidorFont_dorvidorFont);
            array.getBoolean(R.styleable.DorvidorFont_important, false);

            if (fontName == null || fontName.isEmpty()) {
                typeface = FontCache.getInstance().getTypeface("fonts/" + getContext().getString(R.string.font_name_normal), context);
            } else {
                typeface = FontCache.getInstance().getTypeface("fonts/" + fontName, context);
            }
        }

        setTypeface(typeface);
        // The typed array exists only when attributes were given, and it must be recycled after
        // its values are read.
        if (array != null)
            array.recycle();
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Delegates unchanged to the superclass.
        super.setText(text, type);
    }
}
