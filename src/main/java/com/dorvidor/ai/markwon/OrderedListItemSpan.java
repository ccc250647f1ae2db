/*
 * Draws the number of an ordered markdown list item in the leading margin, right-aligned against
 * the item text. The static measure pass sets each span's margin from the TextView's paint.
 * Drawing then measures again with the list style, adds a period, and widens the margin when the
 * number is wider than the theme's block margin. getLeadingMargin reports the larger of the two
 * widths.
 */
package com.dorvidor.ai.markwon;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.LeadingMarginSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;

import io.noties.markwon.core.MarkwonTheme;
import io.noties.markwon.utils.LeadingMarginUtils;

public class OrderedListItemSpan implements LeadingMarginSpan {

    public static void measure(@NonNull TextView textView, @NonNull CharSequence text) {

        // measure calculates if there are needed items that will be processed
        // in `drawLeadingMargin` method. Most probably it won't be so big in size
        // that using loops won't do any harm
        if (!(text instanceof Spanned)) {
            return;
        }

        final Spanned spanned = (Spanned) text;
        final int length = text.length();

        final OrderedListItemSpan[] spans = spanned.getSpans(0, length, OrderedListItemSpan.class);
        if (spans != null) {
            final TextPaint paint = textView.getPaint();
            for (OrderedListItemSpan span : spans) {
                // Adding .5 before the int cast rounds to the nearest pixel: 17.6 becomes 18.
                span.margin = (int) (paint.measureText(span.number) + .5F);
            }
        }
    }

    private final MarkwonTheme theme;
    private String number;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int margin;

    public OrderedListItemSpan(@NonNull MarkwonTheme theme, @NonNull String number) {
        this.theme = theme;
        this.number = number;
    }
    
    @Override
    public int getLeadingMargin(boolean first) {
        // Narrow numbers get the theme block margin, so short and long lists line up until a
        // number outgrows it.
        return Math.max(margin, theme.getBlockMargin());
    }

    @Override
    public void drawLeadingMargin(
            @NonNull Canvas c,
            @NonNull Paint p, int x, int dir,
            int top, int baseline, int bottom,
            @NonNull CharSequence text,
            int start, int end,
            boolean first,
            Layout layout) {

        // Draws only on the first line of this span's own paragraph, so wrapped lines and nested
        // spans sharing the margin get no second number.
        if (first && LeadingMarginUtils.selfStart(start, text, this)) {

            paint.set(p);
            theme.applyListItemStyle(paint);
            // Width includes the period that is drawn, so a bare 12 is measured as 12.
            final int width = (int) (paint.measureText(number.contains(".") ? number : number+".") + .5F);

            int blockMargin = theme.getBlockMargin();
            if (width > blockMargin) {
                // Example: a width of 40 with a block margin of 24 sets the margin to 40 and draws
                // from the widened margin. A width of 10 resets the margin to 0, so
                // getLeadingMargin falls back to 24.
                margin = width;
                blockMargin = margin;
            } else {
                margin = 0;
            }

            final int numberStart;
            if (dir > 0) {
                // Left-to-right, dir is 1: with x=0, a margin of 24 and a width of 10, the text
                // starts at 14 and ends at the margin edge.
                numberStart = x + (blockMargin * dir) - width;
                // The period is stored back into number, so later draws find it and do not add it
                // again.
                number = number.contains(".") ? number : number+".";
            } else {
                // Right-to-left, dir is -1, and this simplifies to x - width, so the number starts
                // just inside the margin at x. The period goes first in this direction.
                numberStart = x + (blockMargin * dir) + (blockMargin - width);
                number = number.contains(".") ? number : "."+number;
            }
            c.drawText(number, numberStart, baseline, paint);
        }
    }
}
