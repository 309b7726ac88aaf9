package app.indicator.drawer;

import android.graphics.Canvas;

import app.indicator.config.IndicatorOptions;
import y.v.d.Intrinsics;

/**
 * Draws the indicator as a rectangle.
 */
public final class RectDrawer extends StyledDrawer {

    public RectDrawer(IndicatorOptions indicatorOptions) {
        super(indicatorOptions);
        Intrinsics.f(indicatorOptions, "indicatorOptions");
    }

    /**
     * Draws rectF with paint as they currently stand, with square corners.
     */
    @Override
    public void drawIndicator(Canvas canvas) {
        Intrinsics.f(canvas, "canvas");
        canvas.drawRect(this.rectF, paint);
    }
}
