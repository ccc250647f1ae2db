/*
 * Stand-in for FlowLayout (com.nex3z:flow-layout, not served by Maven Central): a ViewGroup that
 * places its children one after another in rows, starting a new row when the next child does not
 * fit (unless flow is off), with spacing between children and between rows, and right-to-left rows
 * when rtl is set. Children keep their margins.
 */
package com.nex3z.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {

    private boolean flow = true;
    private int childSpacing;
    private float rowSpacing;
    private boolean rtl;

    /** Per row: the number of children, the row's height and its used width. */
    private final List<Integer> rowCounts = new ArrayList<>();
    private final List<Integer> rowHeights = new ArrayList<>();
    private final List<Integer> rowWidths = new ArrayList<>();

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attributes go only to ViewGroup; FlowLayout reads its own XML attributes from them
     * (flow, child and row spacing, rtl), which this stub ignores, so those settings take effect
     * only through the setters.
     */
    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** With flow off all children stay in one row. */
    public void setFlow(boolean flow) {
        this.flow = flow;
        requestLayout();
    }

    /** Horizontal space between neighbouring children, in pixels. */
    public void setChildSpacing(int childSpacing) {
        // The value is always used as a pixel gap, whereas FlowLayout also accepts its
        // SPACING_AUTO constant to spread the children across the row; this stub has no such
        // constant.
        this.childSpacing = childSpacing;
        requestLayout();
    }

    /** Vertical space between rows, in pixels. */
    public void setRowSpacing(float rowSpacing) {
        this.rowSpacing = rowSpacing;
        requestLayout();
    }

    /** Rows fill from the right edge to the left. */
    public void setRtl(boolean rtl) {
        this.rtl = rtl;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int paddingH = getPaddingLeft() + getPaddingRight();
        int paddingV = getPaddingTop() + getPaddingBottom();
        int available = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - paddingH;
        boolean wrap = flow && widthMode != MeasureSpec.UNSPECIFIED;

        rowCounts.clear();
        rowHeights.clear();
        rowWidths.clear();
        int rowCount = 0;
        int rowWidth = 0;
        int rowHeight = 0;
        int maxRowWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            int needed = rowCount == 0 ? childWidth : rowWidth + childSpacing + childWidth;
            if (wrap && rowCount > 0 && needed > available) {
                rowCounts.add(rowCount);
                rowHeights.add(rowHeight);
                rowWidths.add(rowWidth);
                maxRowWidth = Math.max(maxRowWidth, rowWidth);
                rowCount = 0;
                rowWidth = 0;
                rowHeight = 0;
                needed = childWidth;
            }
            rowWidth = needed;
            rowHeight = Math.max(rowHeight, childHeight);
            rowCount++;
        }
        if (rowCount > 0) {
            rowCounts.add(rowCount);
            rowHeights.add(rowHeight);
            rowWidths.add(rowWidth);
            maxRowWidth = Math.max(maxRowWidth, rowWidth);
        }

        int contentHeight = 0;
        for (int i = 0; i < rowHeights.size(); i++) {
            contentHeight += rowHeights.get(i);
        }
        if (rowHeights.size() > 1) {
            contentHeight += Math.round(rowSpacing * (rowHeights.size() - 1));
        }

        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : widthMode == MeasureSpec.AT_MOST ? Math.min(maxRowWidth + paddingH, widthSize)
                : maxRowWidth + paddingH;
        int height = heightMode == MeasureSpec.EXACTLY ? heightSize
                : heightMode == MeasureSpec.AT_MOST ? Math.min(contentHeight + paddingV, heightSize)
                : contentHeight + paddingV;
        setMeasuredDimension(Math.max(width, getSuggestedMinimumWidth()),
                Math.max(height, getSuggestedMinimumHeight()));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int right = getMeasuredWidth() - getPaddingRight();
        int y = getPaddingTop();
        int index = 0;
        for (int row = 0; row < rowCounts.size(); row++) {
            int count = rowCounts.get(row);
            int rowHeight = rowHeights.get(row);
            int x = rtl ? right : left;
            int placed = 0;
            while (placed < count && index < getChildCount()) {
                View child = getChildAt(index++);
                if (child.getVisibility() == GONE) continue;
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();
                int top = y + lp.topMargin;
                if (rtl) {
                    int childRight = x - lp.rightMargin;
                    child.layout(childRight - w, top, childRight, top + h);
                    x = childRight - w - lp.leftMargin - childSpacing;
                } else {
                    int childLeft = x + lp.leftMargin;
                    child.layout(childLeft, top, childLeft + w, top + h);
                    x = childLeft + w + lp.rightMargin + childSpacing;
                }
                placed++;
            }
            y += rowHeight + Math.round(rowSpacing);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        return new MarginLayoutParams(p);
    }
}
