package app.ad.cache.pool;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import ad.splash.manager.AppState;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches the default network: placement controllers hear of every change, sync listeners hear
 * when a network becomes reachable.
 */
public final class NetworkMonitor {
    public interface Listener {
        void onNetworkChanged();
    }

    public interface NetworkListener {
        void onNetworkReachable();
    }

    public static class Holder {
        public static final NetworkMonitor instance = new NetworkMonitor();
    }

    public final List<Listener> listeners = new CopyOnWriteArrayList<>();
    public final List<NetworkListener> networkListeners = new CopyOnWriteArrayList<>();
    private boolean watching;

    public void register(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        watch();
    }

    public void register(NetworkListener listener) {
        if (!networkListeners.contains(listener)) {
            networkListeners.add(listener);
        }
        watch();
    }

    private synchronized void watch() {
        Context context = AppState.AppStateHolder.instance.application;
        if (watching || context == null) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return;
        }
        watching = true;
        manager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                dispatch(true);
            }

            @Override
            public void onLost(Network network) {
                dispatch(false);
            }
        });
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager != null && manager.getActiveNetwork() != null;
    }

    public void dispatch(boolean reachable) {
        for (Listener listener : listeners) {
            listener.onNetworkChanged();
        }
        if (reachable) {
            for (NetworkListener listener : networkListeners) {
                listener.onNetworkReachable();
            }
        }
    }
}
