/*
 * Converts dp to pixels and reports screen size, from the resources' display metrics or, for the
 * full real size, from the default display via WindowManager; orientation is derived from the real
 * size.
 */
package app.util

import android.content.Context
import android.util.DisplayMetrics
import android.view.Display
import android.view.WindowManager

object ScreenUtil {
    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    fun dpToPx(context: Context, dpValue: Float): Int {
        val scale = getDisplayMetrics2(context).density
        // Adding 0.5 then truncating rounds positive values to nearest: 10dp at density 2.75 gives
        // 27.5 + 0.5, so 28. Negative values truncate toward zero: -27.5 + 0.5 gives -27.
        return (dpValue * scale + 0.5f).toInt()
    }

    fun getDisplayMetrics2(context: Context): DisplayMetrics {
        return context.resources.displayMetrics
    }

    fun getScreenHeight(context: Context): Int {
        return getDisplayMetrics2(context).heightPixels
    }

    /**
     * Returns [width, height] in pixels of the whole display, which can differ from getScreenWidth
     * and getScreenHeight; null when there is no default display or getRealMetrics throws.
     */
    fun getRealScreenSize(context: Context): IntArray? {
        val windowManager =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display: Display? = windowManager.defaultDisplay
        var metrics: DisplayMetrics? = null
        if (display != null) {
            try {
                metrics = DisplayMetrics()
                display.getRealMetrics(metrics)
            } catch (e: Exception) {
                e.printStackTrace()
                metrics = null
            }
        }
        return if (metrics == null) null else intArrayOf(metrics.widthPixels, metrics.heightPixels)
    }

    fun getScreenWidth(context: Context): Int {
        return getDisplayMetrics2(context).widthPixels
    }

    fun isLandscape(context: Context): Boolean {
        // Unknown size counts as not landscape, as does a square screen.
        val wh = getRealScreenSize(context) ?: return false
        return wh[0] > wh[1]
    }
}
