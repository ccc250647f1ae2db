// Stands in for Super-Gauge-View (com.github.farimarwat:Super-Gauge-View): a speed gauge View. Draws
// a background track arc (its style set by setProgressBackground) and over it an arc for the progress
// (0..max), with the bottom icon tinted in its colour; prepareGauge tells the listeners it is ready.
package com.farimarwat.supergaugeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class SuperGaugeView extends View {
    /** A track with a 15 degree opening at the bottom (the keyhole). */
    public static final int GAUGE_KEYHOLE_15 = 15;

    public interface GaugeListener {
        void onStartPreparing();

        void onGaugePrepared(boolean isGuageReady);

        void onProgress(float progressValue);
    }

    private final List<GaugeListener> mListeners = new ArrayList<>();
    private float mProgress;
    private float mMax = 100f;
    private int mKeyhole = 60;
    private boolean mPrepared;
    private Drawable mBottomIcon;
    private int mBottomIconColor = Color.WHITE;
    private final Paint mTrack = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();

    public SuperGaugeView(Context context) {
        this(context, null);
    }

    public SuperGaugeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperGaugeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTrack.setStyle(Paint.Style.STROKE);
        mTrack.setColor(Color.DKGRAY);
        mArc.setStyle(Paint.Style.STROKE);
        mArc.setStrokeCap(Paint.Cap.ROUND);
        mArc.setColor(Color.CYAN);
    }

    public void addGaugeListener(GaugeListener listener) {
        if (listener != null && !mListeners.contains(listener)) mListeners.add(listener);
    }

    /** Resets the needle and reports, once laid out, that the gauge is ready. */
    public void prepareGauge(Context context) {
        mPrepared = false;
        for (GaugeListener l : new ArrayList<>(mListeners)) l.onStartPreparing();
        setProgress(0f);
        post(() -> {
            mPrepared = true;
            for (GaugeListener l : new ArrayList<>(mListeners)) l.onGaugePrepared(true);
        });
    }

    public boolean isPrepared() {
        return mPrepared;
    }

    public void setProgress(float progress) {
        mProgress = Math.max(0f, progress);
        if (mProgress > mMax) mMax = mProgress;
        invalidate();
        for (GaugeListener l : new ArrayList<>(mListeners)) l.onProgress(mProgress);
    }

    public float getProgress() {
        return mProgress;
    }

    public void setProgressBackground(int keyhole) {
        mKeyhole = keyhole;
        invalidate();
    }

    public void setGaugeBottomIcon(Drawable icon) {
        mBottomIcon = icon == null ? null : icon.mutate();
        invalidate();
    }

    /** A colour resource id, as the app passes it. */
    public void setGaugeBottomIconColor(int colorRes) {
        mBottomIconColor = ContextCompat.getColor(getContext(), colorRes);
        mArc.setColor(mBottomIconColor);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) return;
        float stroke = size / 12f;
        mTrack.setStrokeWidth(stroke);
        mArc.setStrokeWidth(stroke);
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = size / 2f - stroke;
        mOval.set(cx - r, cy - r, cx + r, cy + r);
        float sweep = 360f - mKeyhole;
        float start = 90f + mKeyhole / 2f;
        canvas.drawArc(mOval, start, sweep, false, mTrack);
        canvas.drawArc(mOval, start, sweep * Math.min(1f, mProgress / mMax), false, mArc);
        if (mBottomIcon != null) {
            int s = (int) (size / 6f);
            mBottomIcon.setBounds((int) (cx - s / 2f), (int) (cy + r - s), (int) (cx + s / 2f), (int) (cy + r));
            mBottomIcon.setColorFilter(mBottomIconColor, PorterDuff.Mode.SRC_IN);
            mBottomIcon.draw(canvas);
        }
    }
}
