/*
 * Listener for a network becoming available and for transport-type changes.
 */
package app.network.monitor;

public interface NetworkCallback {
    void onAvailable();
    void onTransportChanged(NetworkType type);
}
