/*
 * Clips the layout and its children to a rounded rectangle the size of the view; the corner radius
 * comes from setRadius and is read each time the outline is rebuilt.
 */
package com.dorvidor.ai.round;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose corners are rounded by setRadius (clipped to a rounded outline).
 */
public class RoundFrameLayout extends FrameLayout {

    private float radius;

    public RoundFrameLayout(Context context) {
        this(context, null);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Reads the radius field at build time, so a new radius only shows after
                // invalidateOutline.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
    }

    public void setRadius(float radius) {
        this.radius = radius;
        // Clipping is off for a zero or negative radius; invalidateOutline rebuilds the outline
        // with the new value.
        setClipToOutline(radius > 0);
        invalidateOutline();
    }

    public float getRadius() {
        return radius;
    }
}
