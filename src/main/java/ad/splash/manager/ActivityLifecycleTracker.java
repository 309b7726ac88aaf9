/*
 * Forwards each Android activity lifecycle callback to the shared ActivityStateDispatcher as an
 * integer state code, logging each callback first. The codes are 0 created, 1 started, 2 resumed,
 * 3 paused, 4 stopped and 5 destroyed. Start and stop also post an ActivityStartTask or
 * ActivityStopTask to the main thread, and that posting happens while holding the SessionState
 * class lock. Saving instance state is only logged. One shared instance is reached through
 * InstanceHolder.
 */
package ad.splash.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.session.ActivityStartTask;
import app.session.ActivityStopTask;
import app.session.SessionState;
import app.thread.ThreadDispatcher;
import com.meta.android.sdk.common.log.LoggerHelper;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    public ActivityLifecycleTracker() {
    }

    public static final String TAG = ActivityLifecycleTracker.class.getSimpleName();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        LoggerHelper.getInstance().d(TAG, "onActivityCreated", activity);

        ActivityStateDispatcher.DispatcherHolder.instance.dispatchState(activity, /*ON_CREATED*/ 0);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        LoggerHelper.getInstance().d(TAG, "onActivityDestroyed", activity);

        ActivityStateDispatcher.DispatcherHolder.instance.dispatchState(activity, /*ON_DESTROYED*/ 5);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        LoggerHelper.getInstance().d(TAG, "onActivityPaused", activity);

        ActivityStateDispatcher.DispatcherHolder.instance.dispatchState(activity, /*ON_PAUSED*/ 3);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        LoggerHelper.getInstance().d(TAG, "onActivityResumed", activity);

        ActivityStateDispatcher.DispatcherHolder.instance.dispatchState(activity, /*ON_RESUMED*/ 2);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        LoggerHelper.getInstance().d(TAG, "onActivityStarted", activity);

        // The task is posted before listeners receive state 1. The SessionState lock covers only
        // the posting call, not the dispatch that follows it.
        synchronized (SessionState.class) {
            ThreadDispatcher.runOnMainThread(new ActivityStartTask(activity));
        }
        ActivityStateDispatcher.DispatcherHolder.instance.dispatchState(activity, /*ON_STARTED*/ 1);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        LoggerHelper.getInstance().d(TAG, "onActivityStopped", activity);

        // This follows the same order as onActivityStarted: the stop task is posted under the
        // SessionState lock, and only then are listeners given state 4.
        synchronized (SessionState.class) {
            ThreadDispatcher.runOnMainThread(new ActivityStopTask(activity, false));
        }
        ActivityStateDispatcher.DispatcherHolder.instance.dispatchState(activity, /*ON_STOPPED*/ 4);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        LoggerHelper.getInstance().d(TAG, "onActivitySaveInstanceState", activity);
    }

    public static class InstanceHolder {

        /**
         * The holder class creates the instance when the class is first touched. The JVM's class
         * initialization makes this creation happen once, even across threads.
         */
        public static final ActivityLifecycleTracker instance = new ActivityLifecycleTracker();
    }
}
