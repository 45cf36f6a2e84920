/*
 * Gives every grid cell a gap on its right and below it, sized like the divider drawable, and
 * paints the drawable into those gaps. getItemOffsets reserves the space for each item, then
 * onDraw paints a vertical strip right of each visible child and a horizontal strip beneath it.
 */
package com.bribeto.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces the cells of a grid by the drawable's size and draws it right of and below each cell.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;

    public GridItemDecoration(Context context, int drawable) {
        divider = ContextCompat.getDrawable(context, drawable);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the right and bottom insets are set, e.g. a 2×2 px drawable leaves 2 px free right
        // of and below each cell and nothing on its left or top.
        outRect.set(0, 0, divider.getIntrinsicWidth(), divider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            divider.setBounds(child.getRight(), child.getTop(), child.getRight() + divider.getIntrinsicWidth(), child.getBottom());
            divider.draw(c);
            // The bottom strip runs past the child's right edge by the divider width, so it also
            // fills the corner under the right-hand strip.
            divider.setBounds(child.getLeft(), child.getBottom(), child.getRight() + divider.getIntrinsicWidth(), child.getBottom() + divider.getIntrinsicHeight());
            divider.draw(c);
        }
    }
}
