/*
 * Holds the state for a receiver of the close-system-dialogs broadcast. SessionStartTask creates
 * the receiver on demand and registers it, and SessionStopTask checks registered to decide whether
 * to end the session right away.
 */
package app.session;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public class ReceiverRegistration {
    public Context context;
    public IntentFilter filter;
    public BroadcastReceiver receiver;
    public boolean registered;

    public ReceiverRegistration(Context context) {
        this.context = context;
        this.filter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
    }
}
