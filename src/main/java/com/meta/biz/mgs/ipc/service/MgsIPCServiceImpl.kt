/*
 * Implements the binder side of IMgsIPCService: it keeps per-api-key lists of remote result
 * callbacks and notify-event listeners, plus a table from package name to app info. Clients
 * register both kinds of listener under an api key. registerCallback also records the package's
 * MgsAppInfo, which notifyEvent later uses to map a package name back to its api key. invoke
 * passes a feature request to MgsIPCApi, and results go back to clients through notifyCallback or
 * notifyAll. Registration, unregistration and every broadcast run in coroutines launched on
 * Dispatchers.IO, so the maps change only after the binder call has returned.
 */
package com.meta.biz.mgs.ipc.service

import android.os.RemoteCallbackList
import kotlinx.coroutines.MainScope
import com.meta.biz.mgs.data.model.MgsAppInfo
import com.meta.biz.mgs.ipc.MgsIPCApi
import com.meta.mgsipclib.IMgsIPCCallback
import com.meta.mgsipclib.IMgsIPCNotifyEvent
import com.meta.mgsipclib.IMgsIPCService
import com.meta.mgsipclib.bean.MgsResult
import java.io.FileInputStream
import java.nio.charset.StandardCharsets
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * A single instance for the whole process, so every binder client shares the same three maps.
 */
object MgsIPCServiceImpl : IMgsIPCService.Stub() {

    private const val TAG = "MgsIPCServiceImpl"
    /**
     * Keyed by api key; each list holds the binders that receive feature results.
     */
    internal val mClientCallbackMap = ConcurrentHashMap<String, RemoteCallbackList<IMgsIPCCallback>>()
    /**
     * Keyed by api key; each list holds the binders that receive named events from notifyEvent.
     */
    internal val mClientNotifyEventMap = ConcurrentHashMap<String, RemoteCallbackList<IMgsIPCNotifyEvent>>()
    /**
     * Keyed by package name, so several packages can point to the same api key; unregister
     * therefore removes entries by matching the stored apiKey.
     */
    internal val appInfoMap = ConcurrentHashMap<String, MgsAppInfo>()

    @Synchronized
    override fun registerCallback(
        apiKey: String,
        packageName: String,
        sdkVersion: String,
        callback: IMgsIPCCallback
    ) {
        Timber.tag(TAG).d("registerCallback apiKey:$apiKey, packageName:$packageName, sdkVer:$$sdkVersion")
        MainScope().launch(Dispatchers.IO) {
            // A list is only created when none exists for the api key yet
            mClientCallbackMap.getOrPut(apiKey) { CallbackRemoteList() }.let {
                // The api key is stored as the registration cookie.
                it.register(callback, apiKey)
                val appInfo = MgsAppInfo(apiKey, packageName, sdkVersion)
                appInfoMap[packageName] = appInfo
                // beginBroadcast returns the count of live callbacks; locking the list keeps this
                // from overlapping a broadcast in notifyCallback, which locks the same list.
                val n = synchronized(it) {
                    val count = it.beginBroadcast()
                    it.finishBroadcast()
                    count
                }
                Timber.tag(TAG).i("register callback success - size= $n, map size= $mClientCallbackMap.size")
            }
        }
    }

    @Synchronized
    override fun registerNotifyEvent(apiKey: String, event: IMgsIPCNotifyEvent) {
        Timber.tag(TAG).d("registerNotifyEvent apiKey:$apiKey")
        MainScope().launch(Dispatchers.IO) {
            // A list is only created when none exists for the api key yet
            mClientNotifyEventMap.getOrPut(apiKey) { NotifyEventRemoteList() }.let {
                it.register(event, apiKey)
                val n = synchronized(it) {
                    val count = it.beginBroadcast()
                    it.finishBroadcast()
                    count
                }
                Timber.tag(TAG).i("register callback success - size= $n ,map size= $mClientCallbackMap.size")
            }
        }
    }

    @Synchronized
    override fun unregister(apiKey: String, callback: IMgsIPCCallback, notifyEvent: IMgsIPCNotifyEvent) {
        Timber.tag(TAG).d("unregister apiKey:$apiKey")
        MainScope().launch(Dispatchers.IO) {
            // Each part sits in its own runCatching, so a failure while removing the callback does
            // not stop the notify event from being removed.
            mClientCallbackMap[apiKey]?.let {
                runCatching {
                    it.unregister(callback)
                    // Drops the whole list for this api key, not only the given callback.
                    mClientCallbackMap.remove(apiKey)
                    // Every package registered under this api key loses its app info, so
                    // notifyEvent no longer reaches it.
                    appInfoMap.entries.removeAll { entry -> entry.value.apiKey == apiKey }
                    Timber.tag(TAG).i("unregister callback success apiKey:$apiKey")
                }
            }

            mClientNotifyEventMap[apiKey]?.let {
                runCatching {
                    it.unregister(notifyEvent)
                    mClientNotifyEventMap.remove(apiKey)
                    appInfoMap.entries.removeAll { entry -> entry.value.apiKey == apiKey }
                    Timber.tag(TAG).i("unregister notifyEvent success - apiKey:$apiKey")
                }
            }
        }
    }

    @Synchronized
    fun notifyEvent(packageName: String, eventName: String, jsonData: String = ""): Job {
        return MainScope().launch(Dispatchers.IO) {
            val logTree = Timber.tag(TAG)
            // Reads the current process name from /proc/self/cmdline
            var processName: String? = null
            var stream: FileInputStream? = null
            try {
                stream = FileInputStream("/proc/self/cmdline")
                val buffer = ByteArray(256)
                var len = 0
                // Reads byte by byte until a zero byte, the end of the stream or 256 bytes, so
                // only the first NUL-separated argument, the process name, is kept.
                while (true) {
                    val ret = stream.read()
                    if (ret <= 0 || len >= buffer.size) {
                        break
                    }
                    buffer[len] = ret.toByte()
                    len++
                }
                // If nothing was read, processName stays null and is logged as null.
                if (len > 0) {
                    processName = String(buffer, 0, len, StandardCharsets.UTF_8)
                }
            } catch (e: Throwable) {
                Timber.d(e)
            } finally {
                runCatching { stream?.close() }
            }

            logTree.d("notifyEvent packageName:$packageName, eventName:$eventName, result:$jsonData, processName: $processName")

            runCatching {
                // Events reach only packages recorded by registerCallback; any other package is
                // dropped without a log.
                val appInfo: MgsAppInfo? = appInfoMap[packageName]
                if (appInfo == null) {
                    return@runCatching
                }
                val callbackList = mClientNotifyEventMap[appInfo.apiKey]
                callbackList?.let {
                    synchronized(it) {
                        var i = 0
                        val n = it.beginBroadcast()
                        // The n > 0 guard keeps the do-while from calling index 0 on an empty
                        // list; with n = 3 it calls items 0, 1 and 2. finishBroadcast sits in
                        // finally so a throwing listener cannot leave the list mid-broadcast, and
                        // runCatching then swallows the error.
                        try {
                            if (n > 0) {
                                do {
                                    it.getBroadcastItem(i).onMgsNotifyEvent(appInfo.apiKey, eventName, jsonData)
                                    i++
                                } while (i < n)
                            }
                        } finally {
                            it.finishBroadcast()
                        }
                    }
                }
            }
        }
    }

    /**
     * Each api key gets its own IO coroutine through notifyCallback, so delivery across keys
     * happens in no fixed order.
     */
    fun notifyAll(featureName: String, result: MgsResult) {
        Timber.tag(TAG).d("notifyAll featureName:$featureName, result:$result")
        for (apiKey in mClientCallbackMap.keys) {
            notifyCallback(apiKey, featureName, result)
        }
    }

    /**
     * Does nothing when the package has no app info; otherwise it hands the stored entry to
     * AppInfoCleanup.
     */
    fun destroyByPackageName(packageName: String) {
        appInfoMap[packageName]?.let {
            AppInfoCleanup(packageName, it)
        }
    }

    /**
     * kill unregisters every callback in a list and makes it refuse new ones; clearing the maps
     * afterwards lets later registrations create fresh lists through getOrPut.
     */
    fun onDestroy() {
        Timber.tag(TAG).d("onDestroy")
        for ((_, v) in mClientCallbackMap.entries)
            v.kill()

        mClientCallbackMap.clear()

        for ((_, v) in mClientNotifyEventMap.entries)
            v.kill()

        mClientNotifyEventMap.clear()
        appInfoMap.clear()
    }

    override fun isSupportFeature(featureName: String): Boolean {
        return MgsIPCApi.INSTANCE.isSupportFeature(featureName)
    }

    override fun invoke(apiKey: String, featureName: String, requestCode: Int, jsonParam: String) {
        Timber.tag(TAG).i("invoke method = $featureName")
        Timber.tag(TAG).d(jsonParam)

        // MainScope with no dispatcher starts handleFeature on the main thread. The request code
        // travels in the MgsResult, which goes with the api key and feature name to
        // FeatureResultCallback.
        MainScope().launch {
            val mgsResult = MgsResult()
            mgsResult.requestCode = requestCode
            MgsIPCApi.INSTANCE.handleFeature(featureName, jsonParam, FeatureResultCallback(mgsResult, apiKey, featureName))
        }
    }

    /**
     * Sends the result to every live callback under the api key; an unknown key does nothing.
     */
    internal fun notifyCallback(apiKey: String, featureName: String, result: MgsResult) {
        MainScope().launch(Dispatchers.IO) {
            runCatching {
                Timber.tag(TAG).d("notifyCallback apiKey:$apiKey, featureName:$featureName, result:$result")
                val remapCallbackList = mClientCallbackMap[apiKey]
                remapCallbackList?.let {
                    synchronized(it) {
                        var i = 0
                        val n = it.beginBroadcast()
                        try {
                            if (n > 0) {
                                do {
                                    it.getBroadcastItem(i).onMgsResult(apiKey, featureName, result)
                                    i += 1
                                } while (i < n)
                            }
                        } finally {
                            it.finishBroadcast()
                        }
                    }
                }
            }
        }
    }

}
