/*
 * Draws an image span centred vertically on its text line, with extra horizontal space around it.
 * getSize widens the span by both margins, and draw shifts the image right by only the left
 * margin, which leaves the right margin as a trailing gap.
 */
package app.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public final class CenteredImageSpan extends ImageSpan {
    public final int leftMargin;
    public final int rightMargin;

    public CenteredImageSpan(Drawable drawable, int leftMargin, int rightMargin,
            int i) {
        super(drawable);
        // Bits 2 and 4 of the last argument zero the left and right margin respectively; e.g. i =
        // 6 drops both.
        int leftMargin2 = (i & 2) != 0 ? 0 : leftMargin;
        int rightMargin2 = (i & 4) != 0 ? 0 : rightMargin;
        this.leftMargin = leftMargin2;
        this.rightMargin = rightMargin2;
    }

    @Override
    public void draw(Canvas canvas, CharSequence charSequence, int start,
            int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // The centre between baseline+ascent and baseline+descent, minus half the drawable's
        // bottom bound, gives the image's top.
        int i2 = ((y + y + fontMetricsInt.descent) + fontMetricsInt.ascent) /
                2 - (drawable.getBounds().bottom / 2);
        canvas.save();
        canvas.translate(x + this.leftMargin, i2);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence charSequence, int start,
            int end, Paint.FontMetricsInt fontMetricsInt) {
        return super.getSize(paint, charSequence, start, end,
                fontMetricsInt) + this.leftMargin + this.rightMargin;
    }
}
