/*
 * Shared base for indicator painters: it sets up an anti-aliased Paint and, for the two color
 * slide modes, an ArgbEvaluator, and measure turns the options into a pixel size. measure must run
 * before getTotalWidth gives a meaningful result, since it stores the offsets that method reads.
 */
package app.indicator.drawer;

import android.animation.ArgbEvaluator;
import android.graphics.Paint;

import app.indicator.config.IndicatorOptions;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public abstract class BaseDrawer implements Drawer {
    public Paint paint;
    /**
     * One Size object is reused, so each measure call overwrites the object returned by earlier
     * calls.
     */
    public final Size measuredSize;
    public IndicatorOptions options;
    public ArgbEvaluator colorEvaluator;
    public float offsetX;
    public float offsetY;

    public BaseDrawer(IndicatorOptions indicatorOptions) {
        Intrinsics.checkParameterIsNotNull(indicatorOptions, "mIndicatorOptions");
        this.options = indicatorOptions;
        this.paint = new Paint();
        this.paint.setAntiAlias(true);

        this.measuredSize = new Size();

        // currentPage is read as the slide mode here, and only once, so changing it after
        // construction never creates the evaluator.
        final int position = options.currentPage;
        if (position == IndicatorOptions.SLIDE_MODE_COLOR || position == IndicatorOptions.SLIDE_MODE_COLOR_SCALE) {
            this.colorEvaluator = new ArgbEvaluator();
        }
    }

    @Override
    public Size measure(int widthMeasureSpec, int heightMeasureSpec) {

        // The larger radius becomes offsetX and the smaller becomes offsetY; with radii of 16 and
        // 12 px, offsetX is 16 and offsetY is 12.
        offsetX = RangesKt.coerceAtLeast(options.normalRadius, options.selectedRadius);
        offsetY = RangesKt.coerceAtMost(options.normalRadius, options.selectedRadius);

        if (options.orientation == IndicatorOptions.ORIENTATION_VERTICAL) {
            measuredSize.width = getSingleWidth();
            measuredSize.height = getTotalWidth();
        } else {
            measuredSize.width = getTotalWidth();
            measuredSize.height = getSingleWidth();
        }
        return measuredSize;
    }

    public int getSingleWidth() {
        return (int) options.getRadius() + 3;
    }

    public final int getTotalWidth() {
        // With offsetX and offsetY of 16, spacing 16 and 3 pages: 16 + 32 + 32 = 80, plus 6 gives
        // 86; with 0 pages the result is -10.
        float width = offsetX
            + options.spacing * (options.pageCount - 1)
            + offsetY * (options.pageCount - 1);
        return (int) width + 6;
    }

    public final class Size {
        public int width;

        public int height;
    }
}
