package com.dorvidor.sinzar.view.captcha;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The captcha slider's tip line as the app's layouts name it; the login module's view.
 */
public class DiyStyleTextView extends com.dorvidor.login.widget.captcha.DiyStyleTextView {

    public DiyStyleTextView(Context context) {
        super(context);
    }

    public DiyStyleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiyStyleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
