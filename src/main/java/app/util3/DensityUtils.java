/*
 * Converts dp values to whole pixels using the system display density.
 */
package app.util3;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import kotlin.jvm.internal.Intrinsics;

public final class DensityUtils {

    @SuppressWarnings("WeakerAccess")
    public static int dp2px(float dp) {
        Resources resources = Resources.getSystem();
        Intrinsics.checkExpressionValueIsNotNull(resources, "Resources.getSystem()");
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float scale = metrics.density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 7 dp at density 1.5 is 10.5,
        // and adding 0.5 gives 11.
        return (int) (dp * scale + 0.5f);
    }

}
