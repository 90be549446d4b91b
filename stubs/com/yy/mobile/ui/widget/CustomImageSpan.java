// Stand-in for the host's image span: draws a drawable (if any) with side margins, aligned to the
// bottom (0), the baseline (1) or the centre (2) of the line.
package com.yy.mobile.ui.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

public class CustomImageSpan extends ReplacementSpan {
    private final Drawable drawable;
    private final int verticalAlignment;
    private final float marginLeft;
    private final float marginRight;

    public CustomImageSpan(Drawable drawable, int verticalAlignment, float marginLeft, float marginRight) {
        this.drawable = drawable;
        this.verticalAlignment = verticalAlignment;
        this.marginLeft = marginLeft;
        this.marginRight = marginRight;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        int width = drawable == null ? 0 : drawable.getBounds().width();
        return (int) (marginLeft + width + marginRight);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (drawable == null) return;
        int height = drawable.getBounds().height();
        int transY;
        if (verticalAlignment == 2) {
            transY = top + (bottom - top - height) / 2;
        } else if (verticalAlignment == 1) {
            transY = y - height;
        } else {
            transY = bottom - height;
        }
        canvas.save();
        canvas.translate(x + marginLeft, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
