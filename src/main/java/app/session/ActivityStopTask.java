/*
 * Runnable that logs the activity's stop and passes a "METHOD_ON_ACTIVITY_STOP" call to the
 * application's session client. A Bundle carries whether the stop came from a back press.
 */
package app.session;

import android.app.Activity;
import android.os.Bundle;

import ad.splash.manager.AppState;

import common.ext.AdSessionCalls;

import com.meta.android.sdk.common.log.LoggerHelper;

public class ActivityStopTask implements Runnable {

    public final Activity activity;
    public final boolean backPressed;

    public ActivityStopTask(Activity activity, boolean backPressed) {
        this.activity = activity;
        this.backPressed = backPressed;
    }

    @Override
    public void run() {
        LoggerHelper.getInstance().i("CommonSessionUtils", "--------- onActivityStop() start, activity = ", activity, ", thread id = ", Thread.currentThread().getId());
        Bundle bundle = new Bundle();
        // The back-press flag is the only data sent with this call.
        bundle.putBoolean("EXTRA_IS_BACK_PRESSED", backPressed);
        AdSessionCalls.callMethod(AdSessionCalls.obtainClient(AppState.AppStateHolder.instance.application), "METHOD_ON_ACTIVITY_STOP", null, bundle);
        LoggerHelper.getInstance().i("CommonSessionUtils", "--------- onActivityStop() end, activity = ", activity, ", thread id = ", Thread.currentThread().getId());
    }
}
