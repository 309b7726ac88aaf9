/*
 * Tracks whether the user left via the home or recents button. homeKeyReceiver handles
 * close-system-dialogs broadcasts, the same action intentFilter matches, and sets the flag when
 * the reason extra is homekey or recentapps. isHomeKeyPressed reads the flag, and
 * setHomeKeyPressed(false) resets it.
 */
package app.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.concurrent.atomic.AtomicBoolean;

public class HomeKeyWatcher {

    public Context context;

    /**
     * An AtomicBoolean lets the receiver set the flag and other code read it without extra
     * locking.
     */
    public AtomicBoolean homeKeyPressed = new AtomicBoolean(false);
    public AtomicBoolean unused         = new AtomicBoolean(false);

    public IntentFilter intentFilter;

    public BroadcastReceiver homeKeyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null &&
                    intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                timber.log.Timber.d(TAG, new Object[] {"home key press down"});
                String reason = intent.getStringExtra("reason");
                timber.log.Timber.d("home key press down %s", reason);
                // Any other reason, or a missing extra, leaves the flag as it was; nothing in the
                // receiver clears it.
                if (reason != null) {
                    if (reason.equals("homekey") || reason.equals("recentapps")) {
                        setHomeKeyPressed(true);
                        timber.log.Timber.d("home key press down %s, %s", HomeKeyWatcher.class, isHomeKeyPressed());
                    }
                }
            }
        }
    };

    /**
     * Used as the format string of the first log call in onReceive, with the message passed as its
     * argument.
     */
    public static final String     TAG            = "t";

    public HomeKeyWatcher(Context context) {
        this.context = context;
        intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    }

    public boolean isHomeKeyPressed() {
        timber.log.Timber.d("isHomeKeyPressed %s", homeKeyPressed);
        return homeKeyPressed.get();
    }

    public void setHomeKeyPressed(boolean pressed) {
        homeKeyPressed.set(pressed);
        timber.log.Timber.d("setHomeKeyPressed %s", homeKeyPressed);
    }

}
