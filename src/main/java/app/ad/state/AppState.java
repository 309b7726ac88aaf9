/*
 * Holds process-wide static state: the Application, a weak reference to the top Activity, an
 * initialization flag, and whether the device runs API 23 or newer.
 */
package app.ad.state;

import android.app.Activity;
import android.app.Application;
import android.os.Build;

import java.lang.ref.WeakReference;

public final class AppState {
    public static Application application;

    public static WeakReference<Activity> topActivity;

    public static boolean isInitialized;

    public static final AppState INSTANCE = null;
    public static final boolean isAtLeastMarshmallow = Build.VERSION.SDK_INT >= 23;
}
