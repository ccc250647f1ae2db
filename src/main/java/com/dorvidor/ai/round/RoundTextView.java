/*
 * Clips the text view, background included, to a view-sized rounded rectangle; setRadius stores
 * the corner radius that the outline provider reads each time the outline is rebuilt.
 */
package com.dorvidor.ai.round;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A AppCompatTextView whose corners are rounded by setRadius (clipped to a rounded outline).
 */
public class RoundTextView extends AppCompatTextView {

    private float radius;

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Uses the radius field as it is when the outline is built, so setRadius has to
                // invalidate the outline afterwards.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
    }

    public void setRadius(float radius) {
        this.radius = radius;
        // A radius of zero or less turns clipping off; invalidateOutline rebuilds the shape with
        // the new radius.
        setClipToOutline(radius > 0);
        invalidateOutline();
    }

    public float getRadius() {
        return radius;
    }
}
