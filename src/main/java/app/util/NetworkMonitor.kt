package app.util

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.SystemClock
import android.telephony.TelephonyManager

/**
 * Holds a process-wide network snapshot; initialising this object throws IllegalStateException
 * unless a Koin application has already been started.
 */
object NetworkMonitor  {

    @JvmField
    val application: Application

    init {
        val koinApplication = org.koin.core.context.GlobalContext.getOrNull()
            ?: throw IllegalStateException("KoinApplication has not been started")

        application = koinApplication.get(Application::class, null, null)

    }

    fun toNetworkType(info: NetworkInfo?): NetworkType {
        // A null info yields subtype 0, which matches no branch below and maps to Unknow.
        val type = info?.subtype ?: 0
        return when (type) {
            TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_GSM -> {
                NetworkType.M2G
            }
            TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_TD_SCDMA -> {
                NetworkType.M3G
            }
            // 19 is the hidden LTE carrier aggregation type
            TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_IWLAN, 19 -> {
                NetworkType.M4G
            }
            // 20 is NETWORK_TYPE_NR (5G)
            20 -> {
                NetworkType.M5G
            }
            else -> {
                NetworkType.Unknow
            }
        }
    }

    @JvmField
    @Volatile
    var networkType = NetworkType.Unknow

    @JvmField
    @Volatile
    var networkState = NetworkLink.Unknow

    @JvmField
    var lastUpdateTime = 0L

    fun getNetworkType(): String {

        // Calls within 500 ms of the last refresh return the cached type without querying the
        // system, e.g. a call at 1300 after an update at 1000.
        if (SystemClock.elapsedRealtime() - lastUpdateTime < 500) {
            return networkType.label
        }

        refreshNetworkState()
        // Stamped after the refresh, so a slow refresh still starts a fresh 500 ms window.
        lastUpdateTime = SystemClock.elapsedRealtime()

        return networkType.label
    }

    fun getWifiBssid(): String {
        val bssid = try {
            val wifiManager = application.applicationContext
                .getSystemService(Context.WIFI_SERVICE) as WifiManager
            // Gives an empty string when Wi-Fi is off, there is no connection info, or any call
            // throws.
            if (wifiManager.isWifiEnabled && wifiManager.connectionInfo != null) {
                wifiManager.connectionInfo.bssid ?: ""
            } else {
                ""
            }
        } catch (e: Throwable) {
            ""
        }
        timber.log.Timber.d("wifi bssid: %s", bssid)

        return bssid
    }


    fun isNetworkAvailable(): Boolean {
        // Refreshes (subject to the 500 ms throttle) so the state read below is current.
        getNetworkType()
        return networkState != NetworkLink.Unavailable
    }

    fun isWifiConnected(): Boolean {
        val wifiConnected = isNetworkAvailable() && networkType == NetworkType.Wifi
        return wifiConnected
    }

    fun isWifiOrUnknown(context: Context): Boolean {
        // Unknow counts as Wi-Fi here; the availability check is what excludes an Unavailable
        // link, since that also maps to Unknow.
        return isNetworkAvailable() && (networkType == NetworkType.Wifi || networkType == NetworkType.Unknow)
    }

    fun refreshNetworkState() {
        var curStatus = NetworkLink.Unavailable

        try {
            // A missing service returns early and leaves the previous state and type untouched.
            val connectivityManager =
                application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                    ?: return

            var mInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
            var wInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
            var cInfo = connectivityManager.activeNetworkInfo

            curStatus =
                if (cInfo != null && (cInfo.isConnected || cInfo.isConnectedOrConnecting)) {
                    if (cInfo.type != ConnectivityManager.TYPE_WIFI && (mInfo?.isConnected == true || mInfo?.isConnectedOrConnecting == true)) {
                        NetworkLink.Mobile
                    } else {
                        NetworkLink.Wifi
                    }
                } else if (mInfo?.isConnected == true || mInfo?.isConnectedOrConnecting == true) {
                    // Swapped in so the mobile subtype is read below instead of a null active
                    // info.
                    cInfo = mInfo
                    NetworkLink.Mobile
                } else if (wInfo?.isConnected == true || wInfo?.isConnectedOrConnecting == true) {
                    cInfo = wInfo
                    NetworkLink.Wifi
                } else {
                    NetworkLink.Unavailable
                }

            networkState = curStatus
            val oldType = networkType
            networkType = when (curStatus) {
                NetworkLink.Unknow -> NetworkType.Unknow
                NetworkLink.Wifi -> NetworkType.Wifi
                NetworkLink.Mobile -> toNetworkType(cInfo)
                NetworkLink.Unavailable -> NetworkType.Unknow
            }

            timber.log.Timber.d(
                "anxin_network oldType:%s curStatus:%s curType:%s",
                oldType,
                networkState,
                networkType
            )

        } catch (e: Exception) {
            // A failure before the assignments keeps the previous state and type.
            e.printStackTrace()
        }
    }

    /**
     * Codes run 0 to 5, with Unknow as 0.
     */
    enum class NetworkType(val label: String, val code: Int) {
        Unknow("unknow", 0),
        Wifi("wifi", 1),
        M2G("2G", 2),
        M3G("3G", 3),
        M4G("4G", 4),
        M5G("5G", 5)
    }

    /**
     * The label is only a constructor argument and cannot be read back.
     */
    enum class NetworkLink(label: String) {
        Unknow("unknow"),
        Wifi("wifi"),
        Mobile("mobile"),
        Unavailable("unavailable")
    }
}
