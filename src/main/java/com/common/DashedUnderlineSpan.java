/*
 * Draws a dashed line a fixed offset below the baseline of each text line the span covers. The
 * line runs between that line's own left and right ends in the TextView's layout. The constructor
 * sets up one Paint and widens the view's line spacing once. drawBackground then reuses a single
 * Path on every call, so nothing is allocated while drawing.
 */
package com.common;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.Layout;
import android.text.style.LineBackgroundSpan;
import android.widget.TextView;

/**
 * Draws a dashed underline under each line of the text it covers. The TextView gets the extra
 * line spacing, so the line below leaves room for the dashes.
 */
public class DashedUnderlineSpan implements LineBackgroundSpan {
    private final TextView textView;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float offsetY;

    public DashedUnderlineSpan(TextView textView, int color, float thickness, float dash,
                               float offsetY, float spacingExtra) {
        this.textView = textView;
        this.offsetY = offsetY;
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(thickness);
        // Equal on and off lengths: a dash of 4 gives 4 px drawn, then a 4 px gap, repeating.
        paint.setPathEffect(new DashPathEffect(new float[]{dash, dash}, 0));
        // The extra spacing applies to the whole TextView, not only to the covered lines.
        textView.setLineSpacing(spacingExtra, 1f);
    }

    @Override
    public void drawBackground(Canvas canvas, Paint p, int left, int right, int top, int baseline,
                               int bottom, CharSequence text, int start, int end, int lnum) {
        // The layout's line ends are used instead of the left and right arguments, so the dashes
        // span only the text, not the full view width.
        Layout layout = textView.getLayout();
        float y = baseline + offsetY;
        path.reset();
        path.moveTo(layout.getLineLeft(lnum), y);
        path.lineTo(layout.getLineRight(lnum), y);
        canvas.drawPath(path, paint);
    }
}
