/*
 * Draws a source bitmap into a pooled bitmap of the output size through a shader, so the scaled
 * image shows only inside a rounded rectangle. The corner mask picks which corners get the radius.
 */
package com.dorvidor.sinzar.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Scales a bitmap to the given size and rounds its corners (used by the home-screen widgets,
 * which draw bitmaps into RemoteViews).
 * corners: bit mask, 1 top-left, 2 top-right, 4 bottom-right, 8 bottom-left (15 = all).
 * scaleType: 2 = center crop, otherwise the bitmap is stretched to the size.
 */
public class RoundedCornersTransformation {
    private final int radius;
    private final int margin;
    private final int corners;
    private final int scaleType;

    public RoundedCornersTransformation(int radius, int margin, int corners, int scaleType) {
        this.radius = radius;
        this.margin = margin;
        this.corners = corners;
        this.scaleType = scaleType;
    }

    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The pool supplies the output bitmap. Alpha is turned on so the cut corners stay
        // transparent.
        Bitmap bitmap = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        bitmap.setHasAlpha(true);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        float sx = (float) outWidth / toTransform.getWidth();
        float sy = (float) outHeight / toTransform.getHeight();
        if (scaleType == 2) {
            // Center crop takes the larger factor so both sides are covered, then centers the
            // overflow. For example, a 200x100 source into 100x100 scales by 1 and shifts left by
            // 50.
            float s = Math.max(sx, sy);
            matrix.setScale(s, s);
            matrix.postTranslate((outWidth - toTransform.getWidth() * s) / 2f, (outHeight - toTransform.getHeight() * s) / 2f);
        } else {
            // Otherwise each axis scales on its own, which can distort the aspect ratio.
            matrix.setScale(sx, sy);
        }
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        // The rectangle is inset by the margin while the shader still maps the image to the full
        // size, so the margin crops the image's edges.
        RectF rect = new RectF(margin, margin, outWidth - margin, outHeight - margin);
        float r = radius;
        // Each corner takes an x and a y radius, in the order top-left, top-right, bottom-right,
        // bottom-left that addRoundRect expects.
        float[] radii = new float[]{
                (corners & 1) != 0 ? r : 0, (corners & 1) != 0 ? r : 0,
                (corners & 2) != 0 ? r : 0, (corners & 2) != 0 ? r : 0,
                (corners & 4) != 0 ? r : 0, (corners & 4) != 0 ? r : 0,
                (corners & 8) != 0 ? r : 0, (corners & 8) != 0 ? r : 0};
        Path path = new Path();
        path.addRoundRect(rect, radii, Path.Direction.CW);
        canvas.drawPath(path, paint);
        return bitmap;
    }
}
