/*
 * Base for building floating windows over an Activity. Subclasses supply the item count and a View
 * for each index. They may also override the width, height and vertical offset for each index.
 * createLayoutParams combines those per-index values with fixed window settings into one parameter
 * object per window.
 */
package app.floatingball;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public abstract class FloatingWindowBuilder {
    /**
     * This class never fills the list; the code that creates and adds the windows is expected to
     * keep their views here.
     */
    public final ArrayList<View> views = new ArrayList<>();

    public abstract View createView(int index);

    public abstract int getItemCount();

    /**
     * WRAP_CONTENT, so each window sizes to its view unless a subclass overrides this.
     */
    public int getHeight(int index) {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Width defaults to WRAP_CONTENT as well, so a window matches its view in both directions.
     */
    public int getWidth(int index) {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /**
     * An offset of 0 places the window at the top edge, because createLayoutParams anchors windows
     * to the top left.
     */
    public int getYOffset(int index) {
        return 0;
    }

    /**
     * Adds no members; it only gives the parameters a type of their own.
     */
    public static final class FloatingWindowParams extends WindowManager.LayoutParams {
    }

    public FloatingWindowParams createLayoutParams(int index, Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(activity, "activity");
        FloatingWindowParams floatingWindowParams = new FloatingWindowParams();
        floatingWindowParams.width = getWidth(index);
        floatingWindowParams.height = getHeight(index);
        floatingWindowParams.flags = 201654568;
        floatingWindowParams.type = 99;
        // layoutInDisplayCutoutMode exists only from API 28, so the activity's cutout mode is
        // copied only there; older versions keep the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            floatingWindowParams.layoutInDisplayCutoutMode = activity.getWindow().getAttributes().layoutInDisplayCutoutMode;
        }
        // Gravity.TOP | Gravity.LEFT
        floatingWindowParams.gravity = 51;
        floatingWindowParams.format = 1;
        // With left gravity, x 0 pins the window to the left edge, and y is measured down from the
        // top.
        floatingWindowParams.x = 0;
        floatingWindowParams.y = getYOffset(index);
        return floatingWindowParams;
    }
}
