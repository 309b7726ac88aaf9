package app.interactor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Feeds the connectivity-change broadcast into the monitor's shared refresh, as NetworkChangeCallback does for the
 * platform network callbacks.
 */
public final class NetworkChangeReceiver extends BroadcastReceiver {
    public final NetworkStateMonitor monitor;

    public NetworkChangeReceiver(NetworkStateMonitor networkStateMonitor) {
        this.monitor = networkStateMonitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        timber.log.Timber.d("monitor_network onReceive %s", intent != null ? intent.getAction() : null);
        NetworkStateMonitor.refreshNetworkStatus(this.monitor);
    }
}
