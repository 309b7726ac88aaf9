package app.ad.cache.pool;

/**
 * Registers a placement controller for network changes (posted to the work thread).
 */
public final class NetworkRegisterTask implements Runnable {
    public final NetworkMonitor monitor;
    public final AdPlacementController controller;

    public NetworkRegisterTask(NetworkMonitor monitor, AdPlacementController controller) {
        this.monitor = monitor;
        this.controller = controller;
    }

    @Override
    public void run() {
        monitor.register(controller);
    }
}
