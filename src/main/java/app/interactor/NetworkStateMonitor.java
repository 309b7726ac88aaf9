/*
 * Tracks the device's connection status and network type and tells registered listeners when the
 * type changes. The constructor registers a connectivity broadcast receiver and a
 * ConnectivityManager callback; the callback calls refreshNetworkStatus on every available or lost
 * event. refreshNetworkStatus picks a status from the mobile, Wi-Fi and active NetworkInfo, maps
 * it to a NetType, and under the monitor's lock stores both, calling dispatchNetworkChanged when
 * the type differs. dispatchNetworkChanged runs listeners on the main dispatcher, and toNetType
 * turns a cellular subtype into a generation.
 */
package app.interactor;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.meta.box.BuildConfig;
import com.meta.box.data.model.NetStatus;
import com.meta.box.data.model.NetType;
import com.meta.box.util.extension.LifecycleCallback;

import app.ui.listener2.PostCoroutine;
import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class NetworkStateMonitor {
    /**
     * Volatile so readers outside the lock see the latest values; both start Unknown and are
     * written by refreshNetworkStatus inside its synchronized block.
     */
    public volatile NetStatus netStatus;
    public volatile NetType netType;
    public final Application application;
    /**
     * Listeners receive (oldType, newType) and are reached through PostCoroutine from
     * dispatchNetworkChanged.
     */
    public final LifecycleCallback<Function2<NetType, NetType, Unit>> listeners;
    /**
     * Created on first getValue, which happens in the constructor's registerReceiver call.
     */
    public final Lazy connectivityReceiver = kotlin.LazyKt.lazy(new Function0<NetworkChangeReceiver>() {
        @Override
        public NetworkChangeReceiver invoke() {
            return new NetworkChangeReceiver(NetworkStateMonitor.this);
        }
    });
    /**
     * Likewise created when the constructor registers it; the same instance serves whichever
     * registration path runs.
     */
    public final Lazy networkCallback = kotlin.LazyKt.lazy(new Function0<NetworkChangeCallback>() {
        @Override
        public NetworkChangeCallback invoke() {
            return new NetworkChangeCallback(NetworkStateMonitor.this);
        }
    });

    public NetworkStateMonitor(Application application) {
        this.application = application;
        NetStatus netStatus = NetStatus.Unknown;
        this.netStatus = netStatus;
        this.netType = NetType.Unknown;
        this.listeners = new LifecycleCallback<>();
        // May be null; the receiver is registered before this check, so broadcasts still arrive
        // without a manager.
        ConnectivityManager connectivityManager = (ConnectivityManager) application.getSystemService("connectivity");
        application.registerReceiver((BroadcastReceiver) this.connectivityReceiver.getValue(), new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        if (connectivityManager == null) {
            timber.log.Timber.d("connectivityManager == null");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                connectivityManager.registerDefaultNetworkCallback((ConnectivityManager.NetworkCallback) this.networkCallback.getValue());
            } catch (Throwable throwable) {
                // Registration failures are caught and discarded, so the constructor still
                // completes and only the broadcast path remains.
                kotlin.ResultKt.createFailure(throwable);
            }
        } else {
            try {
                connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().build(), (ConnectivityManager.NetworkCallback) this.networkCallback.getValue());
            } catch (Throwable throwable) {
                kotlin.ResultKt.createFailure(throwable);
            }
        }
    }

    /**
     * Static so callbacks can call it with the monitor; every exception is caught and printed, and
     * one thrown before the update leaves the stored state as it was.
     */
    public static final void refreshNetworkStatus(NetworkStateMonitor networkStateMonitor) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) networkStateMonitor.application.getSystemService("connectivity");
            if (connectivityManager != null) {
                // ends up holding the connection whose subtype decides the mobile net type
                NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                // The active network is preferred: when it is connected or connecting, its info is
                // used; otherwise mobile is tried before Wi-Fi.
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                NetStatus wifiStatus = NetStatus.Wifi;
                NetStatus mobileStatus = NetStatus.Mobile;
                NetStatus newStatus = NetStatus.Unavailable;
                // Example: no active network, mobile disconnected, Wi-Fi connecting gives the
                // Wi-Fi status with wifiNetworkInfo kept; nothing connected gives Unavailable with
                // a null info.
                if (activeNetworkInfo == null) {
                    if (networkInfo != null && (networkInfo.isConnected() || networkInfo.isConnectedOrConnecting())) {
                        newStatus = mobileStatus;
                    } else if (wifiNetworkInfo != null && (wifiNetworkInfo.isConnected() || wifiNetworkInfo.isConnectedOrConnecting())) {
                        newStatus = wifiStatus;
                        networkInfo = wifiNetworkInfo;
                    } else {
                        networkInfo = activeNetworkInfo;
                    }
                } else if (activeNetworkInfo.isConnected() || activeNetworkInfo.isConnectedOrConnecting()) {
                    // A connected active network counts as mobile only when it is not TYPE_WIFI
                    // and the mobile info is itself connected or connecting; every other connected
                    // active network gets the Wi-Fi status.
                    if (activeNetworkInfo.getType() != ConnectivityManager.TYPE_WIFI && networkInfo != null && (networkInfo.isConnected() || networkInfo.isConnectedOrConnecting())) {
                        newStatus = mobileStatus;
                    } else {
                        newStatus = wifiStatus;
                    }
                    networkInfo = activeNetworkInfo;
                } else if (networkInfo != null && (networkInfo.isConnected() || networkInfo.isConnectedOrConnecting())) {
                    newStatus = mobileStatus;
                } else if (wifiNetworkInfo != null && (wifiNetworkInfo.isConnected() || wifiNetworkInfo.isConnectedOrConnecting())) {
                    newStatus = wifiStatus;
                    networkInfo = wifiNetworkInfo;
                } else {
                    newStatus = NetStatus.Unavailable;
                    networkInfo = activeNetworkInfo;
                }
                // Ordinal 2 asks toNetType for a cellular generation from the chosen info, ordinal
                // 1 gives Wifi, 0 and 3 give Unknown, and any other ordinal throws into the catch
                // below.
                int ordinal = newStatus.ordinal();
                NetType netType;
                if (ordinal == 0) {
                    netType = NetType.Unknown;
                } else if (ordinal == 1) {
                    netType = NetType.Wifi;
                } else if (ordinal == 2) {
                    netType = networkStateMonitor.toNetType(networkInfo);
                } else if (ordinal == 3) {
                    netType = NetType.Unknown;
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                timber.log.Timber.d("monitor_network oldType:%s oldStatus:%s newNetType:%s newNetStatus:%s", networkStateMonitor.netType, networkStateMonitor.netStatus, netType, newStatus);
                // The unlocked check skips the lock when nothing changed; it is repeated under the
                // lock because two refreshes can race, and only one may dispatch a given change.
                if (netType != networkStateMonitor.netType || newStatus != networkStateMonitor.netStatus) {
                    synchronized (networkStateMonitor) {
                        if (netType != networkStateMonitor.netType || newStatus != networkStateMonitor.netStatus) {
                            if (netType != networkStateMonitor.netType) {
                                // Dispatch happens only for a type change, with the old type read
                                // before the fields are overwritten; a status change alone updates
                                // state without notifying anyone.
                                networkStateMonitor.dispatchNetworkChanged(networkStateMonitor.netType, netType);
                            }
                            networkStateMonitor.netType = netType;
                            networkStateMonitor.netStatus = newStatus;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs only when the debug log flag is set, then posts the listener walk to the main
     * dispatcher in GlobalScope.
     */
    public final void dispatchNetworkChanged(final NetType oldType, final NetType newType) {
        if (BuildConfig.LOG_DEBUG) {
            timber.log.Timber.d("dispatchNetworkChanged netStatus:" + this.netStatus + ", netType:" + oldType + "->" + newType);
        }
        LifecycleCallback<Function2<NetType, NetType, Unit>> lifecycleCallback = this.listeners;
        // Captures oldType and newType by value, so a listener that does run sees the transition
        // being dispatched, e.g. Wifi to M4G, rather than whatever the fields hold later.
        Function1<Function2<? super NetType, ? super NetType, ? extends Unit>, Unit> block = new Function1<Function2<? super NetType, ? super NetType, ? extends Unit>, Unit>() {
            @Override
            public Unit invoke(Function2<? super NetType, ? super NetType, ? extends Unit> listener) {
                // skip the notification when a newer change has already replaced this type
                if (NetworkStateMonitor.this.netType == newType) {
                    listener.invoke(oldType, newType);
                }
                return Unit.INSTANCE;
            }
        };
        kotlinx.coroutines.BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new PostCoroutine(lifecycleCallback, block, null));
    }

    /**
     * Maps a NetworkInfo subtype to a generation; a null info gives a null subtype, which matches
     * no branch and yields Unknown.
     */
    public final NetType toNetType(NetworkInfo networkInfo) {
        Integer num = null;
        if (networkInfo != null) {
            num = Integer.valueOf(networkInfo.getSubtype());
        }
        // subtype values are TelephonyManager.NETWORK_TYPE_* constants
        if (num != null && num.intValue() == TelephonyManager.NETWORK_TYPE_UNKNOWN) {
            return NetType.Unknown;
        }
        // Example: a subtype of NETWORK_TYPE_EDGE returns M2G, while NETWORK_TYPE_HSPA falls to
        // the next test and returns M3G.
        if ((num != null && num.intValue() == TelephonyManager.NETWORK_TYPE_GSM) || (num != null && num.intValue() == TelephonyManager.NETWORK_TYPE_EDGE) || (num != null && num.intValue() == TelephonyManager.NETWORK_TYPE_GPRS) || (num != null && num.intValue() == TelephonyManager.NETWORK_TYPE_CDMA) || (num != null && num.intValue() == TelephonyManager.NETWORK_TYPE_1xRTT) || (num != null && num.intValue() == TelephonyManager.NETWORK_TYPE_IDEN)) {
            return NetType.M2G;
        }
        if ((num != null && num.intValue() == TelephonyManager.NETWORK_TYPE_UMTS) || (num != null && num.intValue() == TelephonyManager.NETWORK_TYPE_EVDO_0) || (num != null && num.intValue() == TelephonyManager.NETWORK_TYPE_EVDO_A) || (num != null && num.intValue() == TelephonyManager.NETWORK_TYPE_HSDPA) || (num != null && num.intValue() == TelephonyManager.NETWORK_TYPE_HSUPA) || (num != null && num.intValue() == TelephonyManager.NETWORK_TYPE_HSPA) || (num != null && num.intValue() == TelephonyManager.NETWORK_TYPE_EVDO_B) || (num != null && num.intValue() == TelephonyManager.NETWORK_TYPE_EHRPD) || (num != null && num.intValue() == TelephonyManager.NETWORK_TYPE_HSPAP) || (num != null && num.intValue() == TelephonyManager.NETWORK_TYPE_TD_SCDMA)) {
            return NetType.M3G;
        }
        // Subtype 19 is grouped with LTE and IWLAN here.
        if ((num != null && num.intValue() == TelephonyManager.NETWORK_TYPE_LTE) || (num != null && num.intValue() == TelephonyManager.NETWORK_TYPE_IWLAN) || (num != null && num.intValue() == 19)) {
            return NetType.M4G;
        }
        // Only NETWORK_TYPE_NR gives M5G; any subtype not listed above gives Unknown.
        return (num != null && num.intValue() == TelephonyManager.NETWORK_TYPE_NR) ? NetType.M5G : NetType.Unknown;
    }
}
