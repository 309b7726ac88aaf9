/*
 * Global mutable ad-showing flag and last show time, shared statically.
 */
package app.ad.control;

public final class AdStatus {

    public static boolean isShowing;
    public static long lastShowTime;
}
