/*
 * Builds and sends ad analytics reports, and keeps the live-ad material config used by
 * ReliveAdManager up to date. reportAdAnalytic starts a GlobalScope coroutine that gathers device,
 * network, location, account and A/B test data into one AdAnalyticQueryBody and posts it through
 * repository.queryAdAnalytics. requestLiveAdConfig first registers itself and a click handler as
 * ReliveAdManager callbacks. After a delay it checks the remote toggle, fetches configs when no
 * valid local ad exists, gives each config an absolute expiry, saves them and stores the game
 * blacklist. Both paths share the MetaDataApiService, and the live-ad path reads device
 * identifiers from an EnvironmentInfo that is lazily resolved from Koin.
 */
package app.interactor

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Criteria
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.core.content.ContextCompat
import relive.ad.ReliveAdManager
import ads.manager.report.LiveAdEvents
import app.pandora.AnalyticsTracker
import app.data.remote.getGameBlackList
import app.data.remote.MetaDataApiService
import app.data.remote.getReliveAdConfigs
import app.data.remote.queryAdAnalytics
import app.data.remote.reportAdClick
import app.di.EnvironmentInfo
import app.pandora.RemoteConfig
import app.pandora.event.EventDescriptor
import app.util.ChannelInfoHelper
import app.util.GsonProvider
import app.util.NetworkMonitor
import com.meta.box.BuildConfig
import com.meta.box.R
import com.meta.box.data.model.AdAnalyticAppInfo
import com.meta.box.data.model.AdAnalyticDeviceInfo
import com.meta.box.data.model.AdAnalyticLocationInfo
import com.meta.box.data.model.AdAnalyticNetInfo
import com.meta.box.data.model.AdAnalyticQueryBody
import com.meta.box.function.pandora.PandoraToggle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import timber.log.Timber
import java.io.InputStreamReader
import java.io.LineNumberReader
import java.net.NetworkInterface
import java.util.Collections
import java.util.Locale

/**
 * The context is held for the whole lifetime of the instance and is used for system services,
 * permission checks, string resources and display metrics.
 */
class AdReportInteractor(
    private val repository: MetaDataApiService,
    private val context: Context,
    private val deviceInteractor: DeviceInteractor,
    private val accountInteractor: AccountInteractor,
) {

    /**
     * Resolved from Koin's global container on first access, so Koin must already be started when
     * requestLiveAdConfig or the click listener first reads it.
     */
    private val analyticsRepository by lazy { GlobalContext.get().get<EnvironmentInfo>() }

    /** The repository the click report (AdReportClickCoroutine) goes through. */
    val metaRepository: MetaDataApiService get() = repository

    //广告统计
    fun reportAdAnalytic(
        event: EventDescriptor,
        channel: String?,
        adType: String?,
        sourceId: String?,
        position: String?,
        duration: Long?,
    ) = GlobalScope.launch {
        // The coroutine runs on the default dispatcher and is tied to no lifecycle;
        // reportAdAnalytic returns its Job. The IP stays empty if no address qualifies or the
        // enumeration throws.
        var ip = "" // 设备的IP地址

        try {
            // Walks every interface that is up and each of its addresses. The last non-loopback
            // address without a ':' (so IPv4) wins, so with several interfaces up the result
            // depends on enumeration order.
            val en = NetworkInterface.getNetworkInterfaces()
            while (en.hasMoreElements()) {
                val intf = en.nextElement()
                if (!intf.isUp) {
                    continue
                }

                val enumIpAddr = intf.inetAddresses
                while (enumIpAddr.hasMoreElements()) {
                    val inetAddress = enumIpAddr.nextElement()
                    if (!inetAddress.isLoopbackAddress) {
                        val ipAddress = inetAddress.hostAddress
                        val isIPv4 = ipAddress.indexOf(':') < 0
                        if (isIPv4) {
                            ip = ipAddress
                        }
                    }
                }
            }
        } catch (e1: Throwable) {
        }

        // Only the first five characters of the IMSI are kept; a shorter value is kept whole, and
        // any failure leaves it empty.
        var imsi = ""
        var carrier: String? = null
        // Without READ_PHONE_STATE both telephony reads are skipped, leaving imsi empty and
        // carrier null, which is later sent as an empty string.
        if (ContextCompat.checkSelfPermission(
                context, Manifest.permission.READ_PHONE_STATE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Any exception here is swallowed, so the report is still sent without the IMSI.
            try {
                val phone = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                imsi = phone.subscriberId
            } catch (e: Throwable) {
            }
            if (imsi.length >= 5) {
                imsi = imsi.substring(0, 5)
            }
        }

        //运营商名称
        if (ContextCompat.checkSelfPermission(
                context, Manifest.permission.READ_PHONE_STATE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            try {
                val tel = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                carrier = tel.networkOperatorName
            } catch (e: Throwable) {
            }
        }

        // 包渠道
        val appChannel = ChannelInfoHelper.getChannel(context)

        //mac地址
        var mac: String? = "" //获取当前设备的wlan address

        // The MAC is read according to API level: below M from the WifiManager connection info, on
        // M from the wlan0 address file, and from N on from the wlan0 NetworkInterface hardware
        // address. A null result is sent as an empty string.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                val myWifiManager = context.applicationContext
                    .getSystemService(Context.WIFI_SERVICE) as WifiManager
                val info = myWifiManager.connectionInfo
                if (info != null) {
                    val macAddress: String = info.macAddress
                    // Uppercased with Locale.ENGLISH so the hex letters don't depend on the device
                    // locale; an empty address is kept as it is.
                    mac = if (!TextUtils.isEmpty(macAddress)) macAddress.uppercase(Locale.ENGLISH) else macAddress
                }
            } catch (e1: Throwable) {
                mac = ""
            }
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            mac = try {
                // Only the first line of the command output is read and trimmed of spaces and
                // control characters; empty output gives null, as does any exception.
                val pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address")
                val input = pp.inputStream
                val lnrIn = LineNumberReader(InputStreamReader(input))
                lnrIn.readLine()?.trim { it <= ' ' }
            } catch (e1: Throwable) {
                null
            }
        } else {
            try {
                val all = Collections.list<NetworkInterface>(
                    NetworkInterface.getNetworkInterfaces()
                )
                for (nif in all) {
                    if (nif.name.equals("wlan0", ignoreCase = true)) {
                        val macBytes = nif.hardwareAddress
                        // An interface without a hardware address leaves mac unchanged.
                        if (macBytes != null) {
                            val builder = StringBuilder()
                            for (b in macBytes) {
                                // Each byte becomes two uppercase hex digits plus a colon, so
                                // bytes 0x0A and 0xFF give "0A:FF:"; the trailing colon is removed
                                // below, and the check guards a zero-length address.
                                builder.append(String.format("%02X:", b))
                            }
                            if (builder.isNotEmpty()) {
                                builder.deleteCharAt(builder.length - 1)
                            }
                            mac = builder.toString()
                        }
                    }
                }
            } catch (e1: Throwable) {
            }
        }
        //时间戳
        val stamp: String = System.currentTimeMillis().toString()

        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        // Requests a coarse, low-power provider, with no altitude or bearing and with cost
        // allowed.
        val criteria = Criteria().apply {
            accuracy = Criteria.ACCURACY_COARSE  //设置定位精准度
            isAltitudeRequired = false //是否需要海拔信息
            isBearingRequired = false
            isCostAllowed = true
            powerRequirement = Criteria.POWER_LOW
        }

        //允许返回只使用当前开启的定位源
        val provider = locationManager.getBestProvider(criteria, true)
        // The coordinates come only from the last known fix of the best enabled provider, and no
        // new fix is requested. With no provider, neither location permission or no cached fix,
        // the pair is null and both values fall back to -1.0.
        val posPair = run {
            if (provider == null) {
                null
            } else {
                val hasPermission = ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
                if (!hasPermission) {
                    null
                } else {
                    val location = locationManager.getLastKnownLocation(provider)
                    if (location == null) {
                        null
                    } else {
                        location.latitude to location.longitude
                    }
                }
            }
        }
        val lat = posPair?.first ?: -1.0 //纬度
        val lon = posPair?.second ?: -1.0 //经度

        // An empty uuid is sent when no user info is loaded.
        val uuid = accountInteractor.mutableUserInfo.value?.uuid ?: ""

        // 500ms 内复用上次获取的网络类型
        val netTypeCode = if (SystemClock.elapsedRealtime() - NetworkMonitor.lastUpdateTime < 500L) {
            NetworkMonitor.networkType.code
        } else {
            // NetworkMonitor.lastUpdateTime is shared state, and the cached type is reused for 500
            // ms. For example, after a refresh at 1000 ms, a report at 1200 ms reuses it and one
            // at 1600 ms refreshes and restamps it.
            NetworkMonitor.refreshNetworkState()
            NetworkMonitor.lastUpdateTime = SystemClock.elapsedRealtime()
            NetworkMonitor.networkType.code
        }

        // body json
        val body = AdAnalyticQueryBody(
            deviceInteractor.getCachedDeviceId(),
            "10003",
            AdAnalyticAppInfo(
                channel = appChannel,
                application = context.getString(R.string.app_name),
                application_uuid = BuildConfig.APPLICATION_ID,
                meta_version_code = BuildConfig.META_VERSION_CODE,
                meta_version_name = BuildConfig.META_VERSION_NAME
            ),
            BuildConfig.APPLICATION_ID,
            appChannel,
            AdAnalyticDeviceInfo(
                deviceInteractor.getCachedDeviceId(),
                Build.BRAND,
                Build.MANUFACTURER,
                Build.MODEL,
                Build.DEVICE,
                Build.ID,
                Build.PRODUCT,
                "android",
                Build.VERSION.RELEASE,
                deviceInteractor.getBuildNumber(),
                deviceInteractor.getSmId(),
                deviceInteractor.getDisplayName(),
                context.resources.displayMetrics.density.toInt(),
                context.resources.displayMetrics.densityDpi,
                context.resources.displayMetrics.heightPixels,
                context.resources.displayMetrics.widthPixels,
            ),
            Build.BRAND,
            Build.MODEL,
            Build.MODEL,
            "android", //操作系统
            Build.VERSION.RELEASE,
            channel ?: "",
            "1000001", //用户id
            channel ?: "",
            position ?: "",
            deviceInteractor.getBuildNumber(),
            event.kind,
            ip,  // 设备的IP地址
            mac ?: "",
            stamp,
            AdAnalyticLocationInfo(
                lat = lat,
                lon = lon
            ),
            AdAnalyticNetInfo(
                ip = ip,  // 设备的IP地址
                mac = mac ?: "",
                nettype = netTypeCode,
                imsi = imsi,
                carrier = carrier ?: "",
            ),
            NetworkMonitor.getNetworkType(),
            deviceInteractor.getSmId(),
            deviceInteractor.getDisplayName(),
            GsonProvider.gson.toJson(RemoteConfig.abTestManager?.allInGroupVids),
            GsonProvider.gson.toJson(RemoteConfig.abTestManager?.allTodayVids),
            GsonProvider.gson.toJson(RemoteConfig.abTestManager?.featureInGroupVids),
            GsonProvider.gson.toJson(RemoteConfig.abTestManager?.featureTodayVids),
            sourceId ?: "",
            BuildConfig.APPLICATION_ID,
            adType ?: "",
            duration ?: -1L,
            deviceInteractor.getChannel(),
            imsi,
            carrier ?: "",
            stamp,
            uuid,
        )
        // The flow is collected only to run the request, and emitted values are discarded. An
        // exception from the request ends this coroutine.
        repository.queryAdAnalytics(body).collect {
        }
    }

    /**
     * Each call registers both listeners again and starts a new IO coroutine, so repeated calls
     * each run their own check and fetch.
     */
    fun requestLiveAdConfig(delay: Long) {
        // Setting itself as noMaterialListener lets the manager trigger another fetch later,
        // passing the delay to use.
        ReliveAdManager.noMaterialListener = ::requestLiveAdConfig
        ReliveAdManager.adClickListener = { url ->
            Timber.d("live-ad reportAdClick url=$url")
            url?.let {
                // Only the {imei} and {oaid} placeholders are replaced, with deviceMacAddress and
                // deviceUuid respectively. A null url reports nothing, and the report is
                // fire-and-forget on IO.
                val newUrl = url.replace(
                    "{imei}",
                    analyticsRepository.deviceMacAddress
                ).replace(
                    "{oaid}",
                    analyticsRepository.deviceUuid
                )
                Timber.d("live-ad reportAdClick newUrl=$newUrl")
                GlobalScope.launch(Dispatchers.IO) { repository.reportAdClick(newUrl) }
            }
        }
        Timber.d("live-ad requestLiveAdConfig")
        GlobalScope.launch(Dispatchers.IO) {
            // The delay defers the toggle check and any request, and 0 runs them at once.
            delay(delay)
            val isLiveAdOpen = PandoraToggle.INSTANCE.isLiveAdOpen()
            // The toggle is pushed to ReliveAdManager before branching, so the manager has the
            // current switch even when no request follows.
            ReliveAdManager.pandoraEnabled = isLiveAdOpen
            Timber.d("live-ad 1. isLiveAdOpen=$isLiveAdOpen")
            AnalyticsTracker.send(LiveAdEvents.funOpen, mapOf("pandora_switch" to isLiveAdOpen.toString()))
            if (isLiveAdOpen) {
                // A valid local ad makes the coroutine return early, which skips both the config
                // request and the blacklist refresh.
                val isValid = ReliveAdManager.hasValidAd()
                Timber.d("live-ad 2. isValid=$isValid")
                if (isValid) { // 本地已有有效配置，不再请求接口
                    return@launch
                }
                AnalyticsTracker.send(LiveAdEvents.materialRequest)
                val imei = analyticsRepository.deviceMacAddress
                val uuid = analyticsRepository.deviceUuid
                val result = repository.getReliveAdConfigs(imei, uuid)
                Timber.d("live-ad 3. result=$result")
                if (result.isSuccess) {
                    val resultList = result.data
                    // Stored configs change only when data is non-null; a success with null data
                    // still sends materialSuccess without touching them.
                    if (resultList != null) {
                        val newTimeStamp = System.currentTimeMillis()
                        for (i in resultList) {
                            // expirationTime is in hours and becomes an absolute millisecond
                            // deadline measured from one shared timestamp; for example, 24 gives
                            // now + 86,400,000.
                            i.expirationTimeLong = i.expirationTime * 3600 * 1000 + newTimeStamp
                        }
                        ReliveAdManager.saveConfigInfoList(resultList)
                        ReliveAdManager.adConfigInfoList = null
                    }
                    AnalyticsTracker.send(LiveAdEvents.materialSuccess)
                } else {
                    // A failure with no message is reported with an empty failure_reason.
                    val failureReason = result.message ?: ""
                    AnalyticsTracker.send(LiveAdEvents.materialFailure, mapOf("failure_reason" to failureReason))
                }
                // The blacklist is fetched whatever the config result was. The value of the first
                // entry is stored, an empty list or null value stores an empty string, and a
                // failed request leaves the stored value unchanged.
                val resultBlackList = repository.getGameBlackList()
                if (resultBlackList.isSuccess) {
                    val gameBlackList = resultBlackList.data?.firstOrNull()?.value ?: ""
                    Timber.d("live-ad saveGameBlackList gameBlackList=$gameBlackList")
                    ReliveAdManager.getStore().kv.putString("live_ad_game_blacklist", gameBlackList)
                }
            } else {
                // With the toggle off, the stored configs are cleared and the stored blacklist is
                // left as it is.
                ReliveAdManager.saveConfigInfoList(null)
            }
        }
    }
}
