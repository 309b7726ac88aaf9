/*
 * Contract for indicator painters: measure returns a pixel Size and draw paints onto a Canvas.
 */
package app.indicator.drawer;

import android.graphics.Canvas;

public interface Drawer {

    void draw(Canvas canvas);

    BaseDrawer.Size measure(int widthMeasureSpec, int heightMeasureSpec);

}
