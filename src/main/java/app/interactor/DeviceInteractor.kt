/*
 * Collects device facts. Fields such as channel, platform and build number are set from outside,
 * and their getters turn null into a default. CPU model and total memory are read from the system
 * on demand and cached only once a usable value is found. The sm id comes from the key-value store
 * or, when none is stored, from SmidGenerator. The network listener retries this while the id is
 * still blank.
 */
package app.interactor

import android.app.ActivityManager
import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.account.storage.AppKvStore
import app.util.SmidGenerator
import app.util.StorageUtil
import com.meta.box.data.model.NetType
import org.koin.core.context.GlobalContext
import timber.log.Timber
import java.io.BufferedReader
import java.io.FileReader

class DeviceInteractor(val metaKV: AppKvStore, val context: Context) {

    /**
     * Set by fetchSmId, including from the generator callback; it is volatile so that readers on
     * other threads see the write.
     */
    @Volatile
    private var smId: String? = null
    private var totalMemory: Long? = null
    @JvmField
    var channel: String? = null
    @JvmField
    var platform: String? = null
    @JvmField
    var osName: String? = null
    private var cpuModel: String? = null
    private var cpuCores: Long? = null
    @JvmField
    var buildNumber: String? = null
    @JvmField
    var deviceId: String = ""
    @Volatile
    @JvmField
    var cachedDeviceId: String? = null
    @JvmField
    var deviceBrand: String? = null
    @JvmField
    var displayName: String? = null
    @JvmField
    var extraInfo: String? = null
    val smIdLiveData = MutableLiveData<String>()
    /** The OAID once the device-id SDK hands it (or the cached one at start-up). */
    val pendingLiveData = MutableLiveData<String>()
    var serialNumber: String? = null
    /**
     * smidLiveData and deviceIdLiveData are the same object as smIdLiveData, so a post to one
     * reaches observers of all three.
     */
    @JvmField
    val smidLiveData: MutableLiveData<String> = smIdLiveData
    @JvmField
    val deviceIdLiveData: MutableLiveData<String> = smIdLiveData


    val netService = GlobalContext.get().inject<NetworkInteractor>()
    private val sessionLazy by GlobalContext.get().inject<AppUpdateTimeProvider>()

    val netChangeListener: (NetType, NetType) -> Unit = { old, new  ->
        Timber.d("net changed old:$old, new:$new")
        if (getSmId().isBlank()) {
            fetchSmId()
        }
    }

    val infoLiveData = MutableLiveData<String>()

    /**
     * Only a missing stored id starts the generator; a stored id is copied into smId but is not
     * posted to smIdLiveData. The callback posts every result, even a null or empty one, but keeps
     * and stores only a non-empty one.
     */
    fun fetchSmId() {
        val localSmId = metaKV.deviceIdStore.getCachedSmId()
        if (localSmId.isNullOrEmpty()) {
            SmidGenerator(context = context) {
                if (!it.isNullOrEmpty()) {
                    smId = it
                    metaKV.deviceIdStore.kv.putString("key_sm_id", it)
                }
                smIdLiveData.postValue(it)
            }
        } else {
            smId = localSmId
        }
    }

    fun getChannel(): String {
        return channel ?: ""
    }

    fun getPlatform(): String = platform ?: "default"

    fun getOsName(): String = osName ?: "default"

    /**
     * A Hardware line without a colon throws inside the try and leaves "unknown", and any read
     * error is swallowed the same way.
     */
    fun getCpuModel(): String {
        if (cpuModel != null) return cpuModel!!
        var defaultValue = "unknown"
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(FileReader("/proc/cpuinfo"), 8192)
            while (true) {
                val line = reader.readLine() ?: break
                if (line.contains("Hardware", ignoreCase = true)) {
                    // The value after the first colon is taken, e.g. "Hardware : Qcom" gives
                    // "Qcom"; a file without such a line leaves "unknown".
                    defaultValue = line.split(":")[1].trim()
                    break
                }
            }
        } catch (_: Exception) {
        } finally {
            runCatching { reader?.close() }
        }

        // Only a real model is cached, so a failed or blank read is retried on the next call.
        if (defaultValue.isNotEmpty() && defaultValue != "unknown") {
            cpuModel = defaultValue
        }
        return defaultValue
    }

    fun getCpuCores(): Long {
        cpuCores?.let { return it }
        val default = StorageUtil.totalDataSize()
        if (default > 0) {
            cpuCores = default
        }
        return default
    }

    fun getBuildNumber(): String = buildNumber ?: "0"

    fun getSessionInfo(): AppUpdateTimeProvider = sessionLazy

    fun getDeviceName(): String = deviceBrand ?: ""

    /** The size of the data partition, in bytes. */
    fun totalStorage(): Long = StorageUtil.totalDataSize()

    /** The part of the data partition in use, in bytes. */
    fun usedStorage(): Long = StorageUtil.totalDataSize() - StorageUtil.availableDataSize()

    fun getCachedDeviceId(): String = cachedDeviceId ?: ""

    fun getDisplayName(): String {
        // Channel wins when it is non-empty: channel "x" with displayName "y" gives "x". A null or
        // empty channel falls back to displayName, then to "".
        return if (getChannel().isNotEmpty()) getChannel() else displayName ?: ""
    }

    fun getTotalMemory(): Long {
        // Total RAM in bytes comes from MemoryInfo.totalMem. A zero left by a failure is returned
        // but not cached, so the next call asks again.
        totalMemory?.let { return it }
        var default: Long = 0

        try {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)
            default = memoryInfo.totalMem
        } catch (_: Exception) {}

        if (default > 0) {
            totalMemory = default
        }
        return default
    }

    fun getSmId(): String {
        return smId ?: ""
    }

}
