package app.indicator.drawer;

import android.graphics.Canvas;

import app.indicator.config.IndicatorOptions;
import kotlin.jvm.internal.Intrinsics;

/**
 * Indicator painter that delegates to the drawer matching the indicator type.
 */
public final class IndicatorDrawer implements Drawer {
    /**
     * Drawer chosen by {@link #createDrawer(IndicatorOptions)}, for example {@link RectDrawer}.
     */
    public Drawer drawer;

    /**
     * construction Painter
     *
     * @param indicatorOptions Indicator Properties
     */
    public IndicatorDrawer(IndicatorOptions indicatorOptions) {
        Intrinsics.checkParameterIsNotNull(indicatorOptions, "indicatorOptions");
        createDrawer(indicatorOptions);
    }

    /**
     * Draws the indicator with the current drawer.
     *
     * @param canvas drawing board
     */
    @Override
    public void draw(Canvas canvas) {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
        // The field is read once, so the check and the call below use the same drawer.
        final Drawer temp = drawer;
        // drawer is public and can be set to null. Then this path ends in a throw and nothing is
        // drawn.
        if (temp == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mIDrawer");
            throw null;
        }
        temp.draw(canvas);
    }

    /**
     * Measures the indicator with the current drawer.
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     * @return the measured size
     */
    @Override
    public BaseDrawer.Size measure(int widthMeasureSpec, int heightMeasureSpec) {

        // The local copy keeps the null check and the call on the same drawer.
        final Drawer temp = drawer;
        if (null == temp) {
            Intrinsics.throwUninitializedPropertyAccessException("mIDrawer");
            throw null;
        }
        // The size comes from the current drawer's own Size instance.
        return temp.measure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Initialize the painter corresponding to the indicator
     *
     * @param indicatorOptions Indicator Properties
     */
    public void createDrawer(IndicatorOptions indicatorOptions) {
        Intrinsics.checkParameterIsNotNull(indicatorOptions, "indicatorOptions");
        // Only TYPE_ROUND_RECT (4) and TYPE_RECT (2) are matched. The default type of 0, and any
        // other value, gets DefaultDrawer. Calling this again replaces the drawer.
        final int type = indicatorOptions.type;
        if (type == IndicatorOptions.TYPE_ROUND_RECT) {
            drawer = new RoundRectDrawer(indicatorOptions);
        } else if (type == IndicatorOptions.TYPE_RECT) {
            drawer = new RectDrawer(indicatorOptions);
        } else {
            drawer = new DefaultDrawer(indicatorOptions);
        }
    }

}
