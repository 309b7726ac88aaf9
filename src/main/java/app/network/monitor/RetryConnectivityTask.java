/*
 * Runs another connectivity check for NetworkChangedInteractor and counts each retry attempt.
 */
package app.network.monitor;

public final class RetryConnectivityTask implements Runnable {
    public final NetworkChangedInteractor owner;

    public RetryConnectivityTask(NetworkChangedInteractor networkChangedInteractor) {
        this.owner = networkChangedInteractor;
    }

    @Override
    public final void run() {
        NetworkChangedInteractor interactor = owner;
        NetworkChangedInteractor.logger.log("Attempting to check for network connectivity again.");
        // retrying is cleared and retryCount is bumped before the new check starts, so that check
        // sees the updated values.
        interactor.retrying = false;
        interactor.retryCount++;
        interactor.checkConnectivity();
    }
}
