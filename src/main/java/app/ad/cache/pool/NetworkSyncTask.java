package app.ad.cache.pool;

/**
 * Registers the strategy sync listener for network reachability (posted to the work thread).
 */
public final class NetworkSyncTask implements Runnable {
    public final NetworkMonitor monitor;
    public final NetworkMonitor.NetworkListener listener;

    public NetworkSyncTask(NetworkMonitor monitor, NetworkMonitor.NetworkListener listener) {
        this.monitor = monitor;
        this.listener = listener;
    }

    @Override
    public void run() {
        monitor.register(listener);
    }
}
