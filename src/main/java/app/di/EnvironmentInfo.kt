/*
 * Collects device, build and runtime facts in one holder. Values taken from build constants and
 * Build are read once at construction. The getters re-query the device interactor, account
 * interactor, key-value store or native cores on every access. The platform version is computed
 * lazily, once per instance, and calls into the cores and the network monitor fall back to a fixed
 * string when they throw.
 */
package app.di

import android.content.Context
import android.os.Build
import android.text.TextUtils
import app.account.storage.AppKvStore
import app.interactor.AccountInteractor
import app.interactor.DeviceInteractor as MetaAppInfo
import app.lock.LockManager
import app.util.ChannelInfoHelper
import app.util.NetworkMonitor
import com.meta.box.BuildConfig
import com.meta.verse.lib.MetaVerseCore
import core.client.MetaCore

class EnvironmentInfo(
    @JvmField val metaKV: AppKvStore,
    private val account: AccountInteractor,
    private val device: MetaAppInfo,
    val context: Context,
) {

    /**
     * A null device id from the interactor is stored as an empty string, so this field is never
     * null.
     */
    val deviceId: String = device.deviceId ?: ""
    val applicationId: String = BuildConfig.APPLICATION_ID
    val versionCode: Int = BuildConfig.META_VERSION_CODE
    val versionName: String = BuildConfig.META_VERSION_NAME
    val realVersionCode: Int = BuildConfig.REAL_APK_VERSION_CODE
    val realVersionName: String = BuildConfig.REAL_APK_VERSION_NAME
    val superGameId: Long = ChannelInfoHelper.getSuperGameId()

    val buildStamp = "2022_04_01_15_38"

    // HarmonyOS exposes its version through a system property; otherwise use the Android release
    private val platformVersionHolder = lazy {
        try {
            val clazz = Class.forName("android.os.SystemProperties")
            val method = clazz.getMethod("get", String::class.java)
            // Reflection reaches SystemProperties; a missing class or method, or a null or
            // non-string result, throws inside the try and falls back to the Android release
            // string.
            val result = method.invoke(clazz, "hw_sc.build.platform.version") as String
            // For example, a property value of 3.0 gives ohos3.0, while an empty value gives the
            // plain Android release.
            if (!TextUtils.isEmpty(result)) "ohos$result" else Build.VERSION.RELEASE
        } catch (e: Exception) {
            Build.VERSION.RELEASE
        }
    }

    val sdkInt = Build.VERSION.SDK_INT
    val brand: String = Build.BRAND
    val manufacturer: String = Build.MANUFACTURER
    val model: String = Build.MODEL
    /**
     * Brand and model are joined with no separator.
     */
    val deviceName: String = brand + model
    val buildTime = Build.TIME

    val channel = "a"

    val kernelVersion = System.getProperty("os.version", "")

    /**
     * Each of these device getters forwards to the interactor method shown, on every access, with
     * no caching here.
     */
    val deviceSerial: String
        get() = device.getChannel()

    val deviceImei: String
        get() = device.getPlatform()

    val deviceOaid: String
        get() = device.getOsName()

    val deviceMacAddress: String
        get() = device.getBuildNumber()

    val deviceIdentifier: String
        get() = device.getDeviceName()

    val metaCoreVersion: String
        get() = runCatching {
            MetaCore.get().version().toString()
        }.getOrDefault("unknow")

    val engineVersion2: String
        get() = runCatching {
            MetaVerseCore.get().engineVersion()
        }.getOrDefault("unknow")

    val metaVerseVersion: String
        get() = runCatching {
            MetaVerseCore.get().version()
        }.getOrDefault("unknow")

    val networkType: String
        get() = runCatching {
            NetworkMonitor.getNetworkType()
        }.getOrDefault("unknow")

    val deviceUuid: String
        get() = device.getCachedDeviceId()
    val deviceBrandName: String
        get() = device.getDisplayName()
    val smId: String
        get() {
            val smId = device.getSmId()
            return if (smId.isNotEmpty()) smId else ""
        }

    val platformVersion: String
        get() = platformVersionHolder.value

    val deviceUniqueId: String
        get() {
            // A null or empty serial number is written back to the interactor as an empty string,
            // so later readers of that property see it too and this getter never returns null.
            if (device.serialNumber.isNullOrEmpty()) {
                device.serialNumber = ""
            }
            return device.serialNumber ?: ""
        }

    val accountStatus: Int
        get() = account.getLoginType()

    val storageKey: String
        get() = metaKV.resIdStore.resId

    /**
     * Reports 1 while LockManager says it is locked, otherwise 0.
     */
    val debugFlag: Int
        get() = if (LockManager.isLocked()) 1 else 0
}
