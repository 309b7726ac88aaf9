/*
 * Tracks whether the last session broadcast was a start. The listener sets active only for the
 * start action, treats any other action as an end, and drops any pending timer.
 */
package app.session;

import app.timer.CountdownTimer;

import app.event.EventData;
import app.event.SessionEventListener;

import com.meta.android.sdk.common.log.LoggerHelper;

public final class SessionState {
    public static volatile boolean active;
    public static SessionEventListener listener = new SessionEventListener() {
        @Override
        public void onReceive(String action, EventData data) {
            LoggerHelper.getInstance().d("e", "onReceive", action);
            SessionState.active = "com.jerry.session.start".equals(action);
            CountdownTimer countdownTimer = SessionState.timer;
            if (countdownTimer != null) {
                countdownTimer.cancel();
                SessionState.timer = null;
            }
        }
    };
    public static CountdownTimer timer;
}
