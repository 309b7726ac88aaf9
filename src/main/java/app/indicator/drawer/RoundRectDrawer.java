/*
 * Paints the indicator as a rounded rectangle by overriding StyledDrawer.drawRoundIndicator to use
 * the inherited rectF and paint.
 */
package app.indicator.drawer;

import android.graphics.Canvas;

import app.indicator.config.IndicatorOptions;
import kotlin.jvm.internal.Intrinsics;

/**
 * Draws the indicator as a rounded rectangle.
 */
public final class RoundRectDrawer extends StyledDrawer {

    public RoundRectDrawer(IndicatorOptions indicatorOptions) {
        super(indicatorOptions);
        Intrinsics.checkParameterIsNotNull(indicatorOptions, "indicatorOptions");
    }

    @Override
    public void drawRoundIndicator(Canvas canvas, float radiusLeft, float radiusRight) {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
        // Canvas.drawRoundRect takes these two values as the x and y corner radii, and applies
        // them to all four corners.
        canvas.drawRoundRect(rectF, radiusLeft, radiusRight, paint);
    }
}
