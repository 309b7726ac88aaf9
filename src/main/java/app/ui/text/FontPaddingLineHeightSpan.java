/*
 * Adjusts a line's font metrics so that the line spans at least three pixels scaled by the paint's
 * density. Short lines are stretched; taller lines have their ascent and descent reset from a
 * measured capital-letter height.
 */
package app.ui.text;

import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.style.LineHeightSpan;

import kotlin.jvm.internal.Intrinsics;

public final class FontPaddingLineHeightSpan implements LineHeightSpan.WithDensity {

    /**
     * Ratio of cap height to ascent, measured on first use and then reused; zero means it has not
     * been measured yet.
     */
    public float ascentRatio;

    public FontPaddingLineHeightSpan(int i) {}

    @Override
    public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int lineHeight,
            Paint.FontMetricsInt fm, TextPaint paint) {
        // With density 2 the minimum is 6 pixels; without a paint it stays 3.
        float minHeight = 3;
        if (paint != null) {
            minHeight *= paint.density;
        }
        Intrinsics.checkNotNull(fm);
        int bottom = fm.bottom;
        // Short lines are grown: top and ascent move up to reach the minimum, and bottom drops by
        // two density-scaled pixels.
        if (bottom - fm.top < minHeight) {
            float bottomValue = bottom;
            fm.top = (int) (bottomValue - minHeight);
            fm.ascent = (int) (fm.descent - minHeight);
            if (paint != null) {
                fm.bottom = (int) (2 * paint.density + bottomValue);
            } else {
                fm.bottom = bottom + 2;
            }
        } else {
            if (ascentRatio == 0.0F) {
                // Ratio of the capital letters' height to the font ascent, measured once.
                Paint measurePaint = new Paint();
                measurePaint.setTextSize(100.0F);
                Rect rect = new Rect();
                measurePaint.getTextBounds("ABCDEFG", 0, 7, rect);
                ascentRatio = rect.top / measurePaint.ascent();
            }
            // Cap height in pixels; for example, top -40 with ratio 0.7 gives 28.
            float capHeight = (float) Math.ceil(-fm.top * ascentRatio);
            int descent = fm.descent;
            float descentValue = descent;
            if (minHeight - descentValue >= capHeight) {
                fm.top = (int) (fm.bottom - minHeight);
                fm.ascent = (int) (descentValue - minHeight);
            } else if (minHeight >= capHeight) {
                int ascent = fm.top = fm.ascent;
                fm.ascent = (int) -capHeight;
                fm.bottom = descent;
                fm.descent = (int) (fm.ascent + minHeight);
            } else {
                // When the cap height is above the minimum, for example 28 against 6, ascent
                // shrinks to -6, descent becomes 0 and bottom takes the old descent.
                fm.top = fm.ascent;
                fm.ascent = (int) -minHeight;
                fm.bottom = descent;
                fm.descent = 0;
            }
        }
    }

    /**
     * Without a paint, the minimum stays unscaled at 3 pixels.
     */
    @Override
    public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int lineHeight,
            Paint.FontMetricsInt fm) {
        this.chooseHeight(text, start, end, spanstartv, lineHeight, fm, null);
    }
}
