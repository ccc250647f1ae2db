package com.dorvidor.sinzar.view.captcha;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's layouts name the block-puzzle slider here; it is the login module's
 * (com.dorvidor.login.widget.captcha.DragImageView).
 */
public class DragImageView extends com.dorvidor.login.widget.captcha.DragImageView {

    public DragImageView(Context context) {
        super(context);
    }

    public DragImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
