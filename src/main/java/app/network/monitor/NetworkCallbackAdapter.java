/*
 * Gives onAvailable an empty default; subclasses still implement onTransportChanged.
 */
package app.network.monitor;

public abstract class NetworkCallbackAdapter implements NetworkCallback {
    @Override
    public void onAvailable() {}
}
