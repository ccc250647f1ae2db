package com.dorvidor.ai.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The AI screen's input box: the app's font-aware edit text (com.dorvidor.base.UiEditText).
 */
public class UiEditText extends com.dorvidor.base.UiEditText {

    public UiEditText(Context context) {
        super(context);
    }

    public UiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UiEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
