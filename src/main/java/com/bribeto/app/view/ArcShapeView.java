/*
 * Rebuilds the path on every draw from the current size, so the shape follows any resize.
 */
package com.bribeto.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.bribeto.app.R;

/**
 * A header background in the primary colour whose lower edge is an arc.
 */
public class ArcShapeView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    /**
     * Only the XML-inflation constructor exists; the fill colour is read once, here.
     */
    public ArcShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(R.color.colorPrimary));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        path.reset();
        path.lineTo(w, 0);
        path.lineTo(w, h * 3 / 4f);
        // For h = 100 the sides stop at 75 and the control point sits at 125, so the middle of the
        // curve reaches 100, the view's bottom edge.
        path.quadTo(w / 2f, h * 5 / 4f, 0, h * 3 / 4f);
        path.close();
        canvas.drawPath(path, paint);
    }
}
