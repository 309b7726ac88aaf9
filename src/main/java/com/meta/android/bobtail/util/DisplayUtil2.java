/*
 * Converts dp to px and reports screen size and density, reading display metrics from the SDK's
 * stored context. measureScreen fills width, height, density and densityDpi together into static
 * caches, and each getter calls it when its own field is null. dpToPx uses a density rounded up to
 * a fixed step by clampScale, taken from the cache when present and from resources otherwise.
 */
package com.meta.android.bobtail.util;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.meta.android.bobtail.manager.core.AdSdkConfigHolder;

/**
 * 展示工具
 */
public final class DisplayUtil2 {

    /**
     * 屏幕宽度
     */
    private static Integer screenWidth;
    /**
     * 屏幕高度
     */
    private static Integer screenHeight;

    /**
     * 密度
     */
    private static Float density;

    /**
     * 密度DPI
     */
    private static Integer densityDpi;

    /**
     * 获取显示比例
     *
     * @return 比例
     */
    private static float getScale() {
        // Once measureScreen has run, the cached density is used without touching the
        // context again.
        if (density != null && density > 0) {
            return clampScale(density);
        }
        // 2 is the density used when reading the display metrics throws.
        float scale = 2f;
        try {
            scale = AdSdkConfigHolder.getInstance().getContext().getResources().getDisplayMetrics().density;
        } catch (Throwable ignored) {
            ignored.printStackTrace();
            Logger2.getInstance().debug("DisplayUtil", "getScale error", ignored);
        }
        return clampScale(scale);
    }

    /**
     * 将缩放因子向上取到固定档位
     *
     * @param scale 缩放因子
     * @return 修正后的缩放因子
     */
    private static float clampScale(float scale) {
        // Densities round up to 1, 1.5, 2 or 3: 0.75 becomes 1 and 2.625 becomes 3. Values above 3
        // pass through unchanged, so 3.5 stays 3.5.
        if (scale <= 1) {
            scale = 1;
        } else if (scale <= 1.5) {
            scale = 1.5f;
        } else if (scale <= 2) {
            scale = 2f;
        } else if (scale <= 3) {
            scale = 3f;
        }
        return scale;
    }

    /**
     * dp值转px值
     *
     * @param dpValue dp值
     * @return px值
     */
    public static int dpToPx(float dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest integer for positive inputs. For
        // example, 10 dp at a raw density of 2.625 clamps to 3 and gives 30 px.
        return (int) (dpValue * getScale() + 0.5f);
    }

    /**
     * 获取方向
     *
     * @param context 上下文
     * @return 方向
     */
    public static String getOrientation(Context context) {
        // A null context counts as portrait.
        if (context != null && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return "orientation_landscape"; //横屏
        }
        return "orientation_portrait";    //竖屏
    }

    /**
     * Requires measureScreen to succeed. Otherwise the null field is unboxed and throws
     * NullPointerException, and the other three getters behave the same way.
     */
    public static float getDensity() {
        if (density == null) {
            measureScreen();
        }
        return density;
    }

    public static int getDensityDpi() {
        if (densityDpi == null) {
            measureScreen();
        }
        return densityDpi;
    }

    /**
     * 获取屏幕宽度
     *
     * @return 屏幕宽度
     */
    public static int getScreenWidth() {
        if (screenWidth == null) {
            measureScreen();
        }
        return screenWidth;
    }

    /**
     * 获取屏幕高度
     *
     * @return 屏幕高度
     */
    public static int getScreenHeight() {
        if (screenHeight == null) {
            measureScreen();
        }
        return screenHeight;
    }

    /**
     * 测量屏幕
     */
    public static void measureScreen() {
        // Measurement is skipped once both dimensions are set, so later configuration changes do
        // not update the cached values.
        if (screenWidth == null || screenHeight == null) {
            try {
                WindowManager wm = (WindowManager) AdSdkConfigHolder.getInstance().getContext()
                        .getSystemService(Context.WINDOW_SERVICE);
                // WindowManager serves only as a null check; the metrics come from the context's
                // resources.
                if (wm != null) {
                    DisplayMetrics metrics = AdSdkConfigHolder.getInstance().getContext()
                            .getResources().getDisplayMetrics();
                    screenWidth = metrics.widthPixels;
                    screenHeight = metrics.heightPixels;
                    density = metrics.density;
                    densityDpi = metrics.densityDpi;
                    screenWidth.intValue();
                    screenHeight.intValue();
                }
            } catch (Exception ex) {
                Logger2.getInstance().debug("DisplayUtil", "measureScreen", ex);
                ex.printStackTrace();
            }
        }
    }
}
