/*
 * Clips the image to the largest circle that fits, centred in the view, using an outline that gets
 * clipping turned on in the constructor.
 */
package com.dorvidor.ai.round;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view clipped to the circle inscribed in its bounds (avatars, posters' round badges).
 */
public class CircleImageView extends AppCompatImageView {

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The diameter is the smaller side, so a 200×120 view gets a 120 px circle from x
                // 40 to x 160.
                int size = Math.min(view.getWidth(), view.getHeight());
                int left = (view.getWidth() - size) / 2;
                int top = (view.getHeight() - size) / 2;
                outline.setOval(left, top, left + size, top + size);
            }
        });
        // Without outline clipping the outline would only shape the shadow, not the drawn content.
        setClipToOutline(true);
    }
}
