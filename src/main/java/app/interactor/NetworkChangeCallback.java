/*
 * Bridges system network callbacks to the monitor: both onAvailable and onLost just log and make
 * the monitor re-read the current state.
 */
package app.interactor;

import android.net.ConnectivityManager;
import android.net.Network;

public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {
    public final NetworkStateMonitor monitor;

    public NetworkChangeCallback(NetworkStateMonitor networkStateMonitor) {
        this.monitor = networkStateMonitor;
    }

    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
        timber.log.Timber.d("monitor_network onAvailable");
        // The Network argument is ignored; the status is recomputed from ConnectivityManager
        // instead.
        NetworkStateMonitor.refreshNetworkStatus(this.monitor);
    }

    @Override
    public void onLost(Network network) {
        super.onLost(network);
        timber.log.Timber.d("monitor_network onLost");
        NetworkStateMonitor.refreshNetworkStatus(this.monitor);
    }
}
