/*
 * Static state shared by the float lifecycle callbacks: the last resumed activity, held weakly,
 * and the started-activity count.
 */
package renrotec.manager;

import android.app.Activity;

import java.lang.ref.WeakReference;

public final class WindowState {
    public static final WindowState instance = new WindowState();
    public static WeakReference<Activity> resumedActivity;

    public static int startedCount;
}
