package com.dorvidor.sinzar.view.captcha;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The picture area of the slide-puzzle captcha layout (the captcha itself is the login module's
 * dialog, see view.CaptchaDialog).
 */
public class DragImageView extends FrameLayout {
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
