/*
 * Places each adapter child at a point on a unit sphere, rotates that point by two angles,
 * projects it flat, then scales, fades and stacks the child by depth. While the view is attached,
 * a runnable that re-posts itself nudges the Y angle every 50 ms. A drag of more than 10 px is
 * taken from the children and turns both angles. Each change only requests a layout, because
 * onLayout does all the projection. Rebuilding the children, on setAdapter or on an adapter data
 * change, recomputes the points and attaches click listeners that report each child's index.
 */
package com.dorvidor.ai.planet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dorvidor.ai.planet.adapter.PlanetAdapter;

/**
 * The planet tip cloud: the adapter's views spread over a sphere (Fibonacci points) that turns
 * slowly and can be turned by a drag; stars at the back are smaller and fainter. A tap on a star
 * reports its position.
 */
public class SoulPlanetsView extends ViewGroup {

    public interface OnTagClickListener {
        void onItemClick(ViewGroup parent, View view, int position);
    }

    private PlanetAdapter adapter;
    private OnTagClickListener onTagClickListener;
    /**
     * One {x, y, z} point per child at the same index; onLayout stops at whichever of the two
     * counts is shorter.
     */
    private float[][] points = new float[0][];
    /**
     * Rotation in radians about the X axis (tilt) and the Y axis (spin); the view starts tilted by
     * 0.3.
     */
    private float angleX = 0.3f;
    private float angleY = 0f;
    /**
     * The last touch position, updated on down and on each move, so each move turns the sphere
     * only by the step since the previous event.
     */
    private float lastX, lastY;
    private final Runnable spin = new Runnable() {
        @Override
        public void run() {
            // 0.01 rad every 50 ms is 0.2 rad a second, a full turn in about 31 s.
            angleY += 0.01f;
            requestLayout();
            postDelayed(this, 50);
        }
    };

    public SoulPlanetsView(Context context) {
        this(context, null);
    }

    public SoulPlanetsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public void setAdapter(PlanetAdapter adapter) {
        this.adapter = adapter;
        // The adapter must not be null; any change to its data rebuilds every child.
        adapter.setOnDataSetChangeListener(this::resetChildren);
        resetChildren();
    }

    private void resetChildren() {
        removeAllViews();
        int n = adapter.getCount();
        points = new float[n][];
        for (int i = 0; i < n; i++) {
            // even spread over the unit sphere
            double y = n == 1 ? 0 : 1 - 2.0 * i / (n - 1);
            // y steps evenly from 1 down to -1, and a lone child sits at y = 0, which also avoids
            // dividing by zero; r is the ring radius at that height, so the point stays on the
            // unit sphere.
            double r = Math.sqrt(1 - y * y);
            // Each index advances by the golden angle, about 2.4 rad, so points next to each other
            // in y lie far apart in longitude; with n = 3, i = 1 gives y = 0 and r = 1.
            double phi = i * Math.PI * (3 - Math.sqrt(5));
            points[i] = new float[]{(float) (Math.cos(phi) * r), (float) y, (float) (Math.sin(phi) * r)};
            View child = adapter.getView(getContext(), i, this);
            // The index is captured here, so the listener reports the position the child had when
            // it was built.
            final int position = i;
            child.setOnClickListener(v -> {
                if (onTagClickListener != null) {
                    onTagClickListener.onItemClick(SoulPlanetsView.this, v, position);
                }
            });
            addView(child);
        }
        requestLayout();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The callback is removed first so that reattaching never leaves two spin loops posting.
        removeCallbacks(spin);
        postDelayed(spin, 50);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(spin);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured unconstrained, at the size they ask for, before the group measures
        // itself.
        measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        float cx = (r - l) / 2f, cy = (b - t) / 2f;
        // The sphere radius is 75% of half the smaller side, so a 400×300 view gives 112.5 px.
        float radius = Math.min(cx, cy) * 0.75f;
        double sx = Math.sin(angleX), cxa = Math.cos(angleX), sy = Math.sin(angleY), cya = Math.cos(angleY);
        for (int i = 0; i < getChildCount() && i < points.length; i++) {
            float[] p = points[i];
            // Rotates about Y by angleY and then about X by angleX; z2 is the depth toward the
            // viewer, in -1..1.
            double x1 = p[0] * cya + p[2] * sy;
            double z1 = -p[0] * sy + p[2] * cya;
            double y1 = p[1] * cxa - z1 * sx;
            double z2 = p[1] * sx + z1 * cxa;
            // Depth maps to a scale of 1/3..1: z2 = 1 gives 1, z2 = 0 gives 0.67, and z2 = -1
            // gives 0.33.
            float scale = (float) ((z2 + 2) / 3);
            View child = getChildAt(i);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            int left = (int) (cx + x1 * radius - w / 2f);
            int top = (int) (cy + y1 * radius - h / 2f);
            child.layout(left, top, left + w, top + h);
            child.setScaleX(scale);
            child.setScaleY(scale);
            // Alpha never drops below 0.3; Z follows the scale so nearer stars draw over farther
            // ones.
            child.setAlpha(Math.max(0.3f, scale));
            child.setZ(scale);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A down event is only recorded and never intercepted, so a tap still reaches the child's
        // click listener.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = ev.getX();
            lastY = ev.getY();
        }
        // Only a move of more than 10 px from the last recorded point is taken over as a drag.
        return ev.getAction() == MotionEvent.ACTION_MOVE
                && Math.hypot(ev.getX() - lastX, ev.getY() - lastY) > 10;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // 200 px of drag turns the sphere by 1 rad; horizontal motion spins it about Y and
            // vertical motion tilts it about X.
            angleY += (ev.getX() - lastX) / 200f;
            angleX += (ev.getY() - lastY) / 200f;
            lastX = ev.getX();
            lastY = ev.getY();
            requestLayout();
        }
        // Returning true keeps the rest of the gesture coming here, including touches that start
        // on empty space.
        return true;
    }
}
