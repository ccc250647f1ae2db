/*
 * Stand-in for RealtimeBlurView (com.github.mmin18:realtimeblurview, not served by Maven Central):
 * a view that covers what lies behind it with a translucent overlay colour (no live blur), so the
 * content under bars and headers is dimmed the way the layouts expect.
 */
package com.github.mmin18.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class RealtimeBlurView extends View {

    /** Translucent app_bg (#121212), the look of a dark frosted bar under the bars' white words and light status icons. */
    private static final int OVERLAY_COLOR = 0xAA121212;

    public RealtimeBlurView(Context context) {
        this(context, null);
    }

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(OVERLAY_COLOR);
    }
}
