/*
 * Listens to activity state events and, for event type 2 only, records the activity as a weak
 * reference in AppState and as the current context of ActivityHolder.
 */
package ad.splash.manager;

import android.app.Activity;

import com.meta.android.jerry.protocol.util.ActivityHolder;

import java.lang.ref.WeakReference;

/**
 * 状态为 2 时记录当前 Activity
 */

public class ActivityTracker implements ActivityStateDispatcher.StateListener {

    @Override
    public void onActivityState(Activity activity, int eventType) {
        if (eventType == 2) {
            AppState.AppStateHolder.instance.activityRef = new WeakReference<>(activity);
            ActivityHolder.getInstance().setCurrentContext(activity);
        }
    }
}
