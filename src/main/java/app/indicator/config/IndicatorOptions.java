/*
 * Holds the mutable settings an indicator drawer reads: pixel sizes, colors, page count, style and
 * type codes, and orientation, all as public fields callers set directly. The default radii and
 * spacing all come from one 8 dp conversion, and getRadius decides the radius used for sizing.
 */
package app.indicator.config;

import android.graphics.Color;

import app.util3.DensityUtils;

public final class IndicatorOptions {

    public int orientation = ORIENTATION_HORIZONTAL;

    //radius size

    public float normalRadius = DensityUtils.dp2px(8.0f);
    /**
     * Field initializers run top to bottom, so normalRadius is already converted when
     * selectedRadius and spacing copy it.
     */
    public float selectedRadius = normalRadius;
    public float indicatorRadius;

    /**
     * Distance
     */
    public float spacing = normalRadius;

    /**
     * Number of pages (data)
     */
    public int pageCount;

    /**
     * Color indicator of normal
     */
    public int normalColor = Color.parseColor("#8C18171C");

    /**
     * Color of indicator of selected
     */
    public int selectedColor = Color.parseColor("#8C6C6D72");

    public int indicatorStyle;

    public float strokeWidth;

    public boolean fade;

    /**
     * Painting type
     */
    public int type;

    public int currentPage = SLIDE_MODE_NONE;


    /**
     * Color gradient
     */
    public static final int SLIDE_MODE_COLOR = 4;

    /**
     * Gradation
     */
    public static final int SLIDE_MODE_COLOR_SCALE = 5;

    /**
     * Read by IndicatorDrawer.createDrawer: TYPE_ROUND_RECT selects RoundRectDrawer, TYPE_RECT
     * selects RectDrawer, and any other type gets DefaultDrawer.
     */
    public static final int TYPE_ROUND_RECT = 4;
    public static final int TYPE_RECT = 2;

    /**
     * Default. No gradation
     */
    public static final int SLIDE_MODE_NONE = 0;

    /**
     * Horizontal direction
     */
    public static final int ORIENTATION_HORIZONTAL = 0;

    /**
     * Vertical direction
     */
    public static final int ORIENTATION_VERTICAL = 1;

    public IndicatorOptions() {
        currentPage = SLIDE_MODE_NONE;
        normalColor = Color.parseColor("#8C18171C");
        selectedColor = Color.parseColor("#8C6C6D72");
    }

    public float getRadius() {
        // A positive indicatorRadius wins; otherwise half of normalRadius is used, so a
        // normalRadius of 16 px gives 8.
        if (indicatorRadius > 0)
            return indicatorRadius;
        return normalRadius / 2;
    }
}
