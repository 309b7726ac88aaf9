package app.session;

import android.app.Activity;

import ad.splash.manager.AppState;

import app.timer.CountdownTimer;

import app.thread.ThreadDispatcher;

import com.meta.android.jerry.protocol.base.MetaApp;
import com.meta.android.sdk.common.log.LoggerHelper;
import com.meta.android.sdk.common.util.ProcessUtil;

/**
 * Runs when an activity stops. It lowers the started-activity count and, once that count reaches
 * zero, ends the session now, schedules a delayed end, or keeps the session open.
 */
public class SessionStopTask implements Runnable {

    public final Activity activity;
    public final SessionManager session;
    public final boolean backPressed;

    public SessionStopTask(SessionManager session, Activity activity, boolean backPressed) {
        this.session = session;
        this.activity = activity;
        this.backPressed = backPressed;
    }

    @Override
    public void run() {
        LoggerHelper.getInstance().d("a", "onActivityStop", activity);
        session.activeCount.decrementAndGet();
        // Clamped so that more stops than starts leave the count at 0 instead of a negative
        // number.
        if (session.activeCount.get() < 0) {
            session.activeCount.set(0);
        }
        if (session.activeCount.get() == 0) {
            ReceiverRegistration receiverRegistration = session.receiverRegistration;
            // A registered receiver or a back press ends the session at once. The receiver is set
            // to null so that the next session start creates and registers a new one.
            if (receiverRegistration.registered || backPressed) {
                if (receiverRegistration.receiver != null) {
                    try {
                        receiverRegistration.context.getApplicationContext().unregisterReceiver(receiverRegistration.receiver);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    receiverRegistration.receiver = null;
                }
                session.endSession();
            } else {
                // If the app is still reported as running, nothing is scheduled and the session
                // stays open until a later stop.
                boolean isAppRunning = ProcessUtil.isAppRunning(AppState.AppStateHolder.instance.application, MetaApp.getPackageName());
                if (!isAppRunning) {
                    try {
                        final SessionManager session = this.session;
                        // Replaces any earlier pending end, so only one forced end can be pending
                        // at a time.
                        session.timer.cancel();
                        CountdownTimer pendingTimer = new CountdownTimer();
                        session.timer = pendingTimer;
                        // After the 10000 delay on the work handler, the count is reset and the
                        // session is ended, unless SessionStartTask cancels this timer first.
                        pendingTimer.schedule(new Runnable() {
                            @Override
                            public void run() {
                                LoggerHelper.getInstance().d("a", "session end timeout");
                                LoggerHelper.getInstance().d("a", "forceEndSession");
                                session.activeCount.set(0);
                                session.endSession();
                            }
                        }, ThreadDispatcher.Holder.instance.workHandler, 10000);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                } else {
                    LoggerHelper.getInstance().d("a", "app is running");
                }
            }
        }
    }
}
