// Stands in for MPAndroidChart's LineChart: a View that draws its LineData's sets as polylines in
// their colours and widths, scaled to the data's bounds, with optional grid and axis lines, revealed
// from left to right by animateX.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineChart extends View {
    private LineData mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private boolean mDrawBorders;
    private float mPhaseX = 1f;
    private final Paint mLine = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGrid = new Paint();

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mLine.setStyle(Paint.Style.STROKE);
        mGrid.setColor(Color.GRAY);
        mGrid.setStrokeWidth(1f);
    }

    public LineData getData() {
        return mData;
    }

    public void setData(LineData data) {
        mData = data;
        notifyDataSetChanged();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void notifyDataSetChanged() {
        if (mData != null) mData.notifyDataChanged();
        invalidate();
    }

    public void animateX(int durationMillis, Easing.EasingFunction easing) {
        ValueAnimator a = ValueAnimator.ofFloat(0f, 1f);
        a.setDuration(durationMillis);
        a.setInterpolator(easing);
        a.addUpdateListener(v -> {
            mPhaseX = (float) v.getAnimatedValue();
            invalidate();
        });
        a.start();
    }

    /**
     * Unlike MPAndroidChart, this stub never draws the legend, the description, axis labels, value
     * texts, entry circles, the right axis or the left axis's grid lines, and it shows no "no
     * data" text when the chart has no data; it draws only the X grid, the two axis lines, the
     * border and the data lines.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) return;
        float left = getPaddingLeft(), top = getPaddingTop();
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            // The X grid here is always five evenly spaced lines. MPAndroidChart instead places
            // its grid lines at the axis label positions.
            for (int i = 0; i <= 4; i++) canvas.drawLine(left + w * i / 4f, top, left + w * i / 4f, top + h, mGrid);
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) canvas.drawLine(left, top, left, top + h, mGrid);
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) canvas.drawLine(left, top + h, left + w, top + h, mGrid);
        if (mDrawBorders) canvas.drawRect(left, top, left + w, top + h, mGrid);
        if (mData == null || mData.getXMax() < mData.getXMin()) return;
        float xMin = mData.getXMin(), yMin = Math.min(0f, mData.getYMin());
        float xSpan = Math.max(mData.getXMax() - xMin, 1e-6f), ySpan = Math.max(mData.getYMax() - yMin, 1e-6f);
        float xLimit = xMin + xSpan * mPhaseX;
        for (ILineDataSet set : mData.getDataSets()) {
            List<Entry> values = set.getValues();
            Path path = new Path();
            boolean first = true;
            for (Entry e : values) {
                if (e.getX() > xLimit) break;
                float x = left + (e.getX() - xMin) / xSpan * w;
                float y = top + h - (e.getY() - yMin) / ySpan * h;
                if (first) path.moveTo(x, y); else path.lineTo(x, y);
                first = false;
            }
            mLine.setColor(set.getColor());
            mLine.setStrokeWidth(set.getLineWidth());
            canvas.drawPath(path, mLine);
        }
    }
}
