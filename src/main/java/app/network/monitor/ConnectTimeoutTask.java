/*
 * Handles a failed connection attempt for NetworkChangedInteractor. It logs the target host,
 * clears connected, stops the socket executor, reports NO_CONNECTION and schedules a retry.
 */
package app.network.monitor;

import java.util.concurrent.ExecutorService;

public final class ConnectTimeoutTask implements Runnable {
    public final ExecutorService executor;
    public final NetworkChangedInteractor owner;

    public ConnectTimeoutTask(NetworkChangedInteractor networkChangedInteractor, ExecutorService executorService) {
        this.owner = networkChangedInteractor;
        this.executor = executorService;
    }

    @Override
    public final void run() {
        NetworkChangedInteractor interactor = owner;
        ExecutorService socketExecutor = executor;
        NetworkChangedInteractor.logger.log("Unable to connect to: " + interactor.getTargetHost());
        interactor.connected = false;
        // shutdownNow drops queued tasks and interrupts running ones, and the executor accepts no
        // new work afterwards.
        socketExecutor.shutdownNow();
        interactor.setStatus(NetworkChangedInteractor.ConnectionStatus.NO_CONNECTION);
        interactor.scheduleRetry();
    }
}
