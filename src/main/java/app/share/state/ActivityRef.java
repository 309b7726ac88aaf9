/*
 * Process-wide weak holder of the Activity last used for a QQ share; null until the first one is
 * set.
 */
package app.share.state;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 分享QQ依赖的ActivityRef
 */
public final class ActivityRef {
    public static WeakReference<Activity> currentActivity;
}
