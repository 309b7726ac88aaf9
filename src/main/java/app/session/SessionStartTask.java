/*
 * Runs when an activity starts: it cancels any pending delayed session end and opens a new session
 * when no activity is counted as started.
 */
package app.session;

import android.app.Activity;

import com.meta.android.sdk.common.log.LoggerHelper;

public class SessionStartTask implements Runnable {

    public final Activity activity;
    public final SessionManager session;

    public SessionStartTask(SessionManager session, Activity activity) {
        this.session = session;
        this.activity = activity;
    }

    @Override
    public void run() {
        LoggerHelper.getInstance().d("a", "onActivityStart", activity);
        // Cancelling first means an activity that starts before a pending forced end fires keeps
        // the current session running.
        try {
            session.timer.cancel();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // The count is raised only after this check, so only the transition from 0 to 1 registers
        // the receiver and broadcasts the session start.
        if (session.activeCount.get() == 0) {
            ReceiverRegistration receiverRegistration = session.receiverRegistration;
            receiverRegistration.registered = false;
            if (receiverRegistration.receiver == null) {
                receiverRegistration.receiver = new SystemDialogReceiver(receiverRegistration);
            }
            try {
                // Registered on the application context so that SessionStopTask can unregister it
                // on the same context. A failure is printed and the session still starts.
                receiverRegistration.context.getApplicationContext().registerReceiver(receiverRegistration.receiver, receiverRegistration.filter);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            LoggerHelper.getInstance().d("a", "startSession");
            session.sendSessionBroadcast("com.jerry.session.start");
        }
        session.activeCount.incrementAndGet();
    }
}
