/*
 * Process-wide session state shared by SessionStartTask and SessionStopTask: the number of started
 * activities, the receiver registration and the pending end timer. It announces session start and
 * end as broadcasts limited to the app's own package.
 */
package app.session;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import ad.splash.manager.AppState;

import app.timer.CountdownTimer;

import com.meta.android.sdk.common.log.LoggerHelper;

import java.util.concurrent.atomic.AtomicInteger;

public final class SessionManager {
    @SuppressLint("StaticFieldLeak")
    public static volatile SessionManager instance;
    public Context context;
    public ReceiverRegistration receiverRegistration;
    public CountdownTimer timer;
    public AtomicInteger activeCount;

    /**
     * Double-checked lazy creation on the volatile field, using the application from AppState so
     * the singleton does not hold an activity.
     */
    public static SessionManager getInstance() {
        if (instance == null) {
            synchronized (SessionManager.class) {
                if (instance == null) {
                    instance = new SessionManager(AppState.AppStateHolder.instance.application);
                }
            }
        }
        return instance;
    }

    public SessionManager(Context context) {
        this.context = context;
        this.receiverRegistration = new ReceiverRegistration(context);
        this.timer = new CountdownTimer();
        this.activeCount = new AtomicInteger(0);
    }

    /**
     * Any failure while sending is printed and swallowed, so callers go on with their own steps.
     */
    public final void sendSessionBroadcast(String action) {
        try {
            LoggerHelper.getInstance().d("a", "sessionEvent", action);
            Intent intent = new Intent(action);
            intent.setPackage(this.context.getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.sendBroadcast(intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels any pending delayed end so the session is not reported as ended a second time.
     */
    public final void endSession() {
        LoggerHelper.getInstance().d("a", "endSession");
        sendSessionBroadcast("com.jerry.session.end");
        try {
            timer.cancel();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
