/*
 * Runs at startup to fill the shared DeviceInteractor (imported as MetaAppInfo) with device
 * identifiers, then upload a device summary. Most identifiers follow one pattern: read from the
 * deviceIdStore MMKV, derive or generate only when the stored value is empty, then write it back
 * so later launches reuse it. OAID is handled differently: a cached value is posted at once,
 * otherwise Main.getOpenAnmsID delivers it through a callback. Install and update times then
 * decide whether the tracking value comes from cache or is reread from channel info. Last, a
 * DeviceInfo is sent on an IO coroutine.
 */
package app.startup2

import android.Manifest
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import app.data.remote.MetaDataApiService
import app.data.remote.uploadDeviceInfo
import app.interactor.DeviceInteractor as MetaAppInfo
import app.interactor.OaidCallback
import app.util.ChannelInfoHelper
import app.util.DeviceInfoUtil
import app.util.OaidCallbackListener
import cn.shuzilm.core.Main
import com.meta.box.data.model.DeviceInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import java.util.UUID

/**
 * 设备状态初始化
 */
object DeviceInitializer : () -> Unit {

    /**
     * Needs Koin's GlobalContext to be started first, because the interactor and the API service
     * are both resolved from it.
     */
    override fun invoke() {
        // 设备状态接口
        val metaDeviceInfoController = GlobalContext.get().get<MetaAppInfo>()

        val kv = metaDeviceInfoController.metaKV
        val context = metaDeviceInfoController.context
        //获取上一次启动分配的OAID
        val oaid = kv.deviceIdStore.oaid
        // Main.init runs when no OAID is cached, or when an OAID is cached but no smId is; when
        // both are cached, the call is skipped.
        if (!oaid.isNullOrEmpty()) {
            val smId = kv.deviceIdStore.smId
            if (smId.isNullOrEmpty()) {
                Main.init(
                    context,
                    "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBALuR7I1yWqoMvnnSMGflZNtXgYrgz1jfzKMS8KHXtNWJjGtFy/Cs9WweVULtCk2hwyE4+bIhLwv+8z4U3y6yLLcCAwEAAQ=="
                )
            }
        } else {
            Main.init(
                context,
                "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBALuR7I1yWqoMvnnSMGflZNtXgYrgz1jfzKMS8KHXtNWJjGtFy/Cs9WweVULtCk2hwyE4+bIhLwv+8z4U3y6yLLcCAwEAAQ=="
            )
        }
        //初始化获取imei
        metaDeviceInfoController.buildNumber = kv.deviceIdStore.mmkv.getString("meta_device_imei", "")
        // A fresh read happens only when the cache is empty; without READ_PHONE_STATE the value
        // stays empty and nothing is stored, so the read is tried again on the next launch.
        if (metaDeviceInfoController.buildNumber.isNullOrEmpty()) {
            val imei: String = if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.READ_PHONE_STATE
                )
                != PackageManager.PERMISSION_GRANTED
            ) {
                ""
            } else {
                try {
                    val tel = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    // API 26 and above use getImei, and older levels use getDeviceId; a null from
                    // either becomes an empty string.
                    if (android.os.Build.VERSION.SDK_INT >= 26) {
                        tel.imei ?: ""
                    } else {
                        tel.deviceId ?: ""
                    }
                } catch (e: Throwable) {
                    // Any failure, such as a SecurityException, is logged and gives an empty value
                    // instead of stopping startup.
                    timber.log.Timber.e(e)
                    ""
                }
            }
            metaDeviceInfoController.buildNumber = imei
            // Empty or "0" values stay in memory for this run but are not written, so a later
            // launch reads again.
            if (imei.isNotEmpty() && "0" != metaDeviceInfoController.buildNumber) {
                kv.deviceIdStore.mmkv.putString("meta_device_imei", metaDeviceInfoController.buildNumber)
            }
        }
        // With no cached OAID, the request goes to Main.getOpenAnmsID with an OaidCallback bound
        // to this same interactor. A cached value is set as cachedDeviceId and posted straight to
        // pendingLiveData; postValue works from any thread.
        val lastDeviceId = kv.deviceIdStore.oaid
        if (lastDeviceId.isNullOrEmpty()) {
            Main.getOpenAnmsID(context, OaidCallbackListener(OaidCallback(metaDeviceInfoController)))
        } else {
            metaDeviceInfoController.cachedDeviceId = lastDeviceId
            metaDeviceInfoController.pendingLiveData.postValue(lastDeviceId)
        }
        metaDeviceInfoController.fetchSmId()

        metaDeviceInfoController.channel = kv.deviceIdStore.mmkv.getString("meta_device_android_id", "")
        if (metaDeviceInfoController.channel.isNullOrEmpty()) {
            val androidId: String = try {
                // A failed lookup is logged and falls back to an empty string.
                Settings.System.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            } catch (e: Throwable) {
                timber.log.Timber.e(e)
                ""
            }
            metaDeviceInfoController.channel = androidId
            // 部分设备返回的固定无效ANDROID_ID
            if ("9774d56d682e549c" == metaDeviceInfoController.channel) {
                metaDeviceInfoController.channel = ""
            }
            // Only a non-empty value that is not the placeholder gets cached, so an empty result
            // is looked up again next launch.
            if (!metaDeviceInfoController.channel.isNullOrEmpty()) {
                kv.deviceIdStore.mmkv.putString(
                    "meta_device_android_id",
                    metaDeviceInfoController.channel
                )
            }
        }

        //安装ID
        metaDeviceInfoController.deviceBrand = kv.deviceIdStore.mmkv.getString("mmkv_installation_id", "")
        if (metaDeviceInfoController.deviceBrand.isNullOrEmpty()) {
            // A random UUID is made once and stored, so later launches read the same value back.
            val installationId = UUID.randomUUID().toString()
            metaDeviceInfoController.deviceBrand = installationId
            if (installationId.isNotEmpty()) {
                kv.deviceIdStore.mmkv.putString(
                    "mmkv_installation_id",
                    metaDeviceInfoController.deviceBrand
                )
            }
        }
        metaDeviceInfoController.displayName = kv.deviceIdStore.mmkv.getString("key_unique_psuedo_id", "")
        if (metaDeviceInfoController.displayName.isNullOrEmpty()) {
            val serial: String? = try {
                // Build.SERIAL is read by reflection; any failure gives null, and that selects
                // getDeviceName() as the value.
                Build::class.java.getField("SERIAL").get(null).toString()
            } catch (e: Throwable) {
                null
            }
            metaDeviceInfoController.displayName = if (serial.isNullOrEmpty()) {
                metaDeviceInfoController.getDeviceName()
            } else {
                try {
                    // The UUID is built from two hash codes: the generated fake IMEI's as the high
                    // half and the serial's as the low half. Each Int is sign-extended by toLong;
                    // for example, hashes 12 and -5 give 00000000-0000-000c-ffff-fffffffffffb.
                    UUID(
                        DeviceInfoUtil.generateFakeImei().hashCode().toLong(),
                        serial.hashCode().toLong()
                    ).toString()
                } catch (throwable: Throwable) {
                    metaDeviceInfoController.getDeviceName()
                }
            }
            if (!metaDeviceInfoController.displayName.isNullOrEmpty()) {
                kv.deviceIdStore.mmkv.putString("key_unique_psuedo_id", metaDeviceInfoController.displayName)
            }
        }

        // platform is read fresh from the channel helper on every launch, while osName keeps the
        // channel stored on an earlier launch, so the two can differ.
        metaDeviceInfoController.platform = ChannelInfoHelper.instance.getChannel(context)
        metaDeviceInfoController.osName = kv.deviceIdStore.mmkv.getString("channel", "")
        if (metaDeviceInfoController.osName.isNullOrEmpty()) {
            metaDeviceInfoController.osName = metaDeviceInfoController.platform
            kv.deviceIdStore.mmkv.putString("channel", metaDeviceInfoController.platform)
        }
        metaDeviceInfoController.serialNumber = ""

        metaDeviceInfoController.getSessionInfo().let { curSession ->
            val ctx = curSession.context
            val sessionKv = curSession.metaKV
            // The first-install time comes from PackageInfo once and is cached under
            // meta_first_install_time; any failure gives 0.
            val curInstallTime = try {
                val metaInstallTime = sessionKv.deviceIdStore.mmkv.getLong("meta_first_install_time", 0L)
                if (metaInstallTime <= 0L) {
                    val packageManager = ctx.packageManager
                    val packageInfo: PackageInfo = packageManager.getPackageInfo(ctx.packageName, 0)
                    val installTime = packageInfo.firstInstallTime
                    sessionKv.deviceIdStore.mmkv.putLong("meta_first_install_time", installTime)
                    installTime;
                } else {
                    metaInstallTime
                }
            } catch (e: Throwable) {
                0L
            }
            timber.log.Timber.d("InstallStatus::  firstInstallTime:%s  lastInstallTime:%s", curInstallTime, curSession.lastUpdateTime)
            when {
                // The overwrite-install branch runs only when both times are non-zero and
                // lastUpdateTime is later than the install time. For example, install 1000 with
                // update 1000 counts as a first install, while update 2000 counts as an overwrite.
                !((curSession.lastUpdateTime == 0L || curInstallTime == 0L) || curSession.lastUpdateTime <= curInstallTime) -> {
                    // 覆盖安装，更新时间与已记录的不同时重新获取Tracking
                    metaDeviceInfoController.deviceId = kv.deviceIdStore.mmkv.getString("meta_tracking_flag", "")
                    when {
                        metaDeviceInfoController.deviceId.isNullOrEmpty() -> {
                            kv.deviceIdStore.mmkv.putString("meta_reacquire_tracking", curSession.lastUpdateTime.toString())
                            timber.log.Timber.d("INSTALL-DEVICE:: 覆盖安装 重新获取Tracking")

                        }
                        // The cached tracking value is kept only when meta_reacquire_tracking
                        // already holds this same update time. The other two cases record the time
                        // and fall through to the reread below.
                        kv.deviceIdStore.mmkv.getString("meta_reacquire_tracking", "") == curSession.lastUpdateTime.toString() -> {
                            timber.log.Timber.d("INSTALL-DEVICE:: 覆盖-缓存获取Tracking ${metaDeviceInfoController.deviceId }")
                            // return@let leaves only the let block, so the logging, the listener
                            // registration and the upload below still run.
                            return@let
                        }
                        else -> {
                            kv.deviceIdStore.mmkv.putString("meta_reacquire_tracking", curSession.lastUpdateTime.toString())
                            timber.log.Timber.d("INSTALL-DEVICE:: 覆盖安装 重新获取Tracking")

                        }
                    }
                }
                else -> {
                    // 首次安装
                    metaDeviceInfoController.deviceId = kv.deviceIdStore.mmkv.getString("meta_tracking_flag", "")
                    when {
                        metaDeviceInfoController.deviceId.isNullOrEmpty() -> {
                            timber.log.Timber.d("INSTALL-DEVICE:: 首次安装 获取Tracking")
                        }
                        else -> {
                            timber.log.Timber.d("INSTALL-DEVICE:: 缓存获取Tracking ${metaDeviceInfoController.deviceId }")
                            return@let
                        }
                    }
                }
            }
            val channelInfo = ChannelInfoHelper.instance.readChannelInfo(context)
            // Tracking comes from the "tracking" entry of the channel extraInfo. If that entry is
            // missing, an empty string is stored; an empty value counts as absent, so the
            // first-install path reads it again next launch.
            metaDeviceInfoController.deviceId = if (channelInfo != null && channelInfo.extraInfo != null) {
                val values: Map<String, String> = channelInfo.extraInfo!!
                values["tracking"] ?: ""
            } else {
                ""
            }
            kv.deviceIdStore.mmkv.putString("meta_tracking_flag", metaDeviceInfoController.deviceId)
            timber.log.Timber.d("INSTALL-DEVICE:: Tracking: ${metaDeviceInfoController.deviceId}")
        }
        timber.log.Timber.d("ramSize:${metaDeviceInfoController.getTotalMemory()}")
        timber.log.Timber.d("cpu: ${metaDeviceInfoController.getCpuModel()}")
        timber.log.Timber.d("cpu: ${metaDeviceInfoController.getCpuCores()}")
        // Registers the interactor's netChangeListener in the network service's callback list.
        metaDeviceInfoController.netService.value.listeners.getCallbacks().add(metaDeviceInfoController.netChangeListener, 1)
        // The device as read above goes to the back end (user/v1/device/upload).
        val metrics = context.resources.displayMetrics
        // Built on the calling thread before the launch, so the coroutine only sends values
        // already gathered.
        val deviceInfo = DeviceInfo(metaDeviceInfoController.getDisplayName(), Build.BRAND, Build.MANUFACTURER, Build.MODEL,
            Build.VERSION.RELEASE, metaDeviceInfoController.getBuildNumber(), metaDeviceInfoController.getSmId(),
            metrics.widthPixels, metrics.heightPixels)
        // collect() with no action just drives the flow so the request runs; anything it emits is
        // ignored.
        GlobalScope.launch(Dispatchers.IO) {
            GlobalContext.get().get<MetaDataApiService>().uploadDeviceInfo(deviceInfo).collect()
        }
    }

}
