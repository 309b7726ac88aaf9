package app.session;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Marks the registration when the system dialogs close for the home or recent-apps key, so the
 * next stop of the last activity ends the session at once.
 */
public class SystemDialogReceiver extends BroadcastReceiver {
    public final ReceiverRegistration registration;

    public SystemDialogReceiver(ReceiverRegistration registration) {
        this.registration = registration;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String reason = intent.getStringExtra("reason");
        if ("homekey".equals(reason) || "recentapps".equals(reason)) {
            registration.registered = true;
        }
    }
}
