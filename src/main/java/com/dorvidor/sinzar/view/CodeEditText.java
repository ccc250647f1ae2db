/*
 * Replaces the EditText's own drawing with one underline per code slot and each typed character
 * centered above its slot. The slot count comes from android:maxLength and also sets the input
 * length filter. Every text change redraws the view and notifies the listener.
 */
package com.dorvidor.sinzar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A code input drawn as one box per character (android:maxLength boxes, 4 when not set). After
 * each change the listener gets the text and the code length, so it can act when the code is
 * complete.
 */
public class CodeEditText extends AppCompatEditText {
    /**
     * Namespace for reading the framework attributes maxLength and inputType straight from the
     * layout.
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private final int codeLength;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTextFinishListener onTextFinishListener;

    public interface OnTextFinishListener {
        void onTextFinish(CharSequence text, int length);
    }

    public CodeEditText(Context context) {
        this(context, null);
    }

    public CodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A view made in code, or a layout without maxLength, gets 4 slots.
        codeLength = attrs == null ? 4 : attrs.getAttributeIntValue(ANDROID_NS, "maxLength", 4);
        // The filter stops typing or pasting beyond the slot count.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(codeLength)});
        // A numeric keypad is used unless the layout sets its own inputType.
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "inputType") == null) {
            setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        // No cursor or background, because onDraw paints every visible part itself.
        setCursorVisible(false);
        setBackground(null);
        float density = getResources().getDisplayMetrics().density;
        linePaint.setStrokeWidth(density);
        linePaint.setColor(0x66FFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(getTextSize());
        textPaint.setColor(Color.WHITE);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                invalidate();
                // Fires on every change, not only when the code is complete. The listener has to
                // compare the text length with the given length itself.
                if (onTextFinishListener != null) onTextFinishListener.onTextFinish(s, codeLength);
            }
        });
    }

    public void setOnTextFinishListener(OnTextFinishListener onTextFinishListener) {
        this.onTextFinishListener = onTextFinishListener;
    }

    public void setmTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float gap = 8 * getResources().getDisplayMetrics().density;
        // The slots share the width left after the gaps. For example, 4 slots in 300 px with 8 px
        // gaps give (300 - 24) / 4 = 69 px each.
        float box = (w - gap * (codeLength - 1)) / codeLength;
        CharSequence text = getText() == null ? "" : getText();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Centers the text vertically. Ascent is negative, so subtracting half of ascent plus
        // descent puts the middle of the glyphs on the middle of the view.
        float baseline = h / 2 - (fm.ascent + fm.descent) / 2;
        for (int i = 0; i < codeLength; i++) {
            float left = i * (box + gap);
            // The underline is raised by its stroke width so it is not clipped at the bottom edge.
            canvas.drawLine(left, h - linePaint.getStrokeWidth(), left + box, h - linePaint.getStrokeWidth(), linePaint);
            if (i < text.length()) canvas.drawText(String.valueOf(text.charAt(i)), left + box / 2, baseline, textPaint);
        }
    }
}
