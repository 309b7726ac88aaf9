/*
 * Paints the indicator as a plain rectangle by overriding StyledDrawer.drawIndicator to draw the
 * inherited rectF with the inherited paint.
 */
package app.indicator.drawer;

import android.graphics.Canvas;

import app.indicator.config.IndicatorOptions;
import kotlin.jvm.internal.Intrinsics;

/**
 * Draws the indicator as a rectangle.
 */
public final class RectDrawer extends StyledDrawer {

    public RectDrawer(IndicatorOptions indicatorOptions) {
        // Java requires the super call first, so this null check runs after the parent
        // constructors.
        super(indicatorOptions);
        Intrinsics.checkParameterIsNotNull(indicatorOptions, "indicatorOptions");
    }

    @Override
    public void drawIndicator(Canvas canvas) {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
        canvas.drawRect(this.rectF, paint);
    }
}
