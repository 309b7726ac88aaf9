package app.network.monitor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Watches the connection: the system's default-network callback gives the transport, and a socket connect to the
 * target host (the API host), cut off by ConnectTimeoutTask, tells whether the network is really reached. A lost
 * link is checked again by RetryConnectivityTask. Registered callbacks hear onAvailable when the link comes up and
 * onTransportChanged with its transport.
 */
public final class NetworkChangedInteractor {
    public enum ConnectionStatus {
        CONNECTED,
        NO_CONNECTION
    }

    public static final class Logger {
        public void log(String message) {
            Timber.d("NetworkChanged: %s", message);
        }
    }

    public static final Logger logger = new Logger();
    private static final long CONNECT_TIMEOUT_MS = 5_000;
    private static final long RETRY_DELAY_MS = 3_000;
    private static final int MAX_RETRIES = 5;

    private final Context context;
    private final String targetHost;
    private final int targetPort;
    private final CopyOnWriteArrayList<NetworkCallback> callbacks = new CopyOnWriteArrayList<>();
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    public volatile boolean connected;
    public volatile boolean retrying;
    public int retryCount;
    private volatile ConnectionStatus status;
    private volatile NetworkType transport = NetworkType.UNKNOWN;
    private boolean watching;

    public NetworkChangedInteractor(Context context, String targetHost, int targetPort) {
        this.context = context;
        this.targetHost = targetHost;
        this.targetPort = targetPort;
    }

    public String getTargetHost() {
        return targetHost;
    }

    public ConnectionStatus getStatus() {
        return status;
    }

    public synchronized void register(NetworkCallback callback) {
        callbacks.addIfAbsent(callback);
        if (!watching) {
            watching = true;
            watchDefaultNetwork();
            checkConnectivity();
        }
    }

    public void unregister(NetworkCallback callback) {
        callbacks.remove(callback);
    }

    private void watchDefaultNetwork() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return;
        }
        manager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
                NetworkType type = transportOf(capabilities);
                if (type != transport) {
                    transport = type;
                    if (connected) {
                        for (NetworkCallback callback : callbacks) {
                            callback.onTransportChanged(type);
                        }
                    }
                }
                checkConnectivity();
            }

            @Override
            public void onLost(Network network) {
                checkConnectivity();
            }
        });
    }

    static NetworkType transportOf(NetworkCapabilities capabilities) {
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) return NetworkType.VPN;
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) return NetworkType.WIFI;
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) return NetworkType.ETHERNET;
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) return NetworkType.CELLULAR;
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) return NetworkType.BLUETOOTH;
        return NetworkType.UNKNOWN;
    }

    /** Connects to the target host on a fresh executor; ConnectTimeoutTask gives up on it after the timeout. */
    public void checkConnectivity() {
        ExecutorService socketExecutor = Executors.newSingleThreadExecutor();
        ScheduledFuture<?> timeout = scheduler.schedule(new ConnectTimeoutTask(this, socketExecutor), CONNECT_TIMEOUT_MS,
                TimeUnit.MILLISECONDS);
        socketExecutor.execute(() -> {
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(targetHost, targetPort), (int) CONNECT_TIMEOUT_MS);
                if (timeout.cancel(false)) {
                    connected = true;
                    retryCount = 0;
                    setStatus(ConnectionStatus.CONNECTED);
                }
            } catch (Exception e) {
                if (timeout.cancel(false)) {
                    logger.log("Unable to connect to: " + targetHost + " (" + e.getMessage() + ")");
                    connected = false;
                    setStatus(ConnectionStatus.NO_CONNECTION);
                    scheduleRetry();
                }
            } finally {
                socketExecutor.shutdown();
            }
        });
    }

    public synchronized void setStatus(ConnectionStatus newStatus) {
        ConnectionStatus old = status;
        status = newStatus;
        if (newStatus == ConnectionStatus.CONNECTED && old != ConnectionStatus.CONNECTED) {
            for (NetworkCallback callback : callbacks) {
                callback.onAvailable();
                callback.onTransportChanged(transport);
            }
        }
    }

    public synchronized void scheduleRetry() {
        if (retrying || retryCount >= MAX_RETRIES) {
            return;
        }
        retrying = true;
        scheduler.schedule(new RetryConnectivityTask(this), RETRY_DELAY_MS, TimeUnit.MILLISECONDS);
    }
}
