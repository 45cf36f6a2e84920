package com.yang.flowlayoutlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the yang FlowLayout library (not served): lays its children out left to right and
 * wraps them into a new row when the next one does not fit the width.
 */
public class FlowLayout extends ViewGroup {
    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : width;
        int height = place(unbounded - getPaddingRight(), false, widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(width, resolveSize(height + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        place(r - l - getPaddingRight(), true, 0, 0);
    }

    /** Walks the children row by row up to right; measures or lays them out; returns the bottom. */
    private int place(int right, boolean layout, int widthSpec, int heightSpec) {
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (!layout) {
                measureChild(child, widthSpec, heightSpec);
            }
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x + w > right && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            if (layout) {
                child.layout(x, y, x + w, y + h);
            }
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
        return y + rowHeight;
    }
}
