package com.dorvidor.ai.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * The wave drawn while the user speaks: a row of bars that move while speech is on
 * (speechStarted) and lie flat once it has ended (speechEnded, also shown while a release would
 * cancel).
 */
public class MyWaveView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean speaking;
    private float phase;
    private int barWidth = 6;

    public MyWaveView(Context context) {
        this(context, null);
    }

    public MyWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF3DDC84);
    }

    public void init(DisplayMetrics displayMetrics) {
        barWidth = Math.max(2, (int) (3 * displayMetrics.density));
        speechStarted();
    }

    public void speechStarted() {
        speaking = true;
        invalidate();
    }

    public void speechEnded() {
        speaking = false;
        invalidate();
    }

    public boolean isSpeaking() {
        return speaking;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int h = getHeight(), step = barWidth * 2;
        for (int x = 0, i = 0; x < getWidth(); x += step, i++) {
            float amp = speaking ? (float) (0.2 + 0.8 * Math.abs(Math.sin(phase + i * 0.5))) : 0.05f;
            float bar = h * amp / 2;
            canvas.drawRect(x, h / 2f - bar, x + barWidth, h / 2f + bar, paint);
        }
        if (speaking && isShown()) {
            phase += 0.3f;
            postInvalidateDelayed(60);
        }
    }
}
