/*
 * Reports whether an Activity is destroyed or finishing.
 */
package app.util2;

import android.app.Activity;

public final class ActivityUtil {

    public static boolean isActivityDestroyedOrFinishing(Activity activity) {
        // A null activity counts as neither, so the result is false.
        if (activity == null) {
            return false;
        }
        return activity.isDestroyed() || activity.isFinishing();
    }


}
