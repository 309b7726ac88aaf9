/*
 * Transport kinds passed to NetworkCallback.onTransportChanged.
 */
package app.network.monitor;

public enum NetworkType {
    WIFI,
    VPN,
    ETHERNET,
    CELLULAR,
    BLUETOOTH,
    UNKNOWN
}
