/*
 * Runnable that logs the activity's start and passes a "METHOD_ON_ACTIVITY_START" call, with no
 * further arguments, to the session client obtained for the application held in AppState.
 */
package app.session;

import android.app.Activity;

import ad.splash.manager.AppState;

import common.ext.AdSessionCalls;

import com.meta.android.sdk.common.log.LoggerHelper;

public class ActivityStartTask implements Runnable {

    public final Activity activity;

    public ActivityStartTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LoggerHelper.getInstance().i("CommonSessionUtils", "--------- onActivityStart() start, activity = ", activity, ", thread id = ", Thread.currentThread().getId());
        AdSessionCalls.callMethod(AdSessionCalls.obtainClient(AppState.AppStateHolder.instance.application), "METHOD_ON_ACTIVITY_START", null, null);
        LoggerHelper.getInstance().i("CommonSessionUtils", "--------- onActivityStart() end, activity = ", activity, ", thread id = ", Thread.currentThread().getId());
    }
}
