package app.interactor

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.account.storage.AppKvStore
import app.data.remote.DataApiService
import app.download.ApkDownloader
import app.download.ApkDownloader2
import app.download.ApkPaths
import app.download.DownloadQueueHolder
import app.download.NoopTaskBuilderBlock
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.IDownloadQueue
import com.tencent.mmkv.MMKV
import timber.log.Timber
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The game downloader: downloads a game's APK from its download path through the app's downloader, into the
 * virtual space (where the engine installs it) or, for a game installed by the system, into the APK folder; keeps
 * each game's progress so that a stopped download resumes, and tells its listeners on the main thread.
 */
class AdManager(
    private val application: Application,
    private val metaKV: AppKvStore,
    private val repository: DataApiService,
) {
    interface DownloadListener {
        fun onIntercept(infoEntity: MetaAppInfoEntity, groupId: Int)
        fun onProgress(infoEntity: MetaAppInfoEntity, progress: Float, groupId: Int)
        fun onSucceed(infoEntity: MetaAppInfoEntity, apkFile: File, groupId: Int)
        fun onFailed(infoEntity: MetaAppInfoEntity, errorCode: Long, groupId: Int)
    }

    /**
     * Passes on only the events of one game, known by its id or its package.
     */
    class IdOrPkgDownloadCallback(
        private val id: Long,
        private val packageName: String?,
        private val listener: DownloadListener,
    ) : DownloadListener {
        private fun matches(info: MetaAppInfoEntity): Boolean =
            (id > 0 && info.id == id) || (!packageName.isNullOrEmpty() && info.packageName == packageName)

        override fun onIntercept(infoEntity: MetaAppInfoEntity, groupId: Int) {
            if (matches(infoEntity)) listener.onIntercept(infoEntity, groupId)
        }

        override fun onProgress(infoEntity: MetaAppInfoEntity, progress: Float, groupId: Int) {
            if (matches(infoEntity)) listener.onProgress(infoEntity, progress, groupId)
        }

        override fun onSucceed(infoEntity: MetaAppInfoEntity, apkFile: File, groupId: Int) {
            if (matches(infoEntity)) listener.onSucceed(infoEntity, apkFile, groupId)
        }

        override fun onFailed(infoEntity: MetaAppInfoEntity, errorCode: Long, groupId: Int) {
            if (matches(infoEntity)) listener.onFailed(infoEntity, errorCode, groupId)
        }
    }

    val downloadQueue: IDownloadQueue = DownloadQueueHolder.queue
    private val listeners = CopyOnWriteArrayList<DownloadListener>()
    private val progressKv: MMKV by lazy { MMKV.mmkvWithID("game_download_progress", MMKV_MULTI_PROCESS) }
    private val mainHandler = Handler(Looper.getMainLooper())
    private val apkDownloader by lazy { ApkDownloader(application) }
    private val apkDownloader2 = ApkDownloader2()

    /**
     * Progress of the game that is pre-downloaded (a download started before the user asked), by
     * "pre_download_game_id_<id>".
     */
    val preDownloadProgress: MutableMap<String, Float> = ConcurrentHashMap()
    private var preDownloadGameId = 0L

    fun addDownloadListener(listener: DownloadListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeDownloadListener(listener: DownloadListener) {
        listeners.remove(listener)
    }

    /**
     * Listens while owner lives.
     */
    fun observeDownloads(owner: LifecycleOwner, listener: DownloadListener) {
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
        addDownloadListener(listener)
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    removeDownloadListener(listener)
                    source.lifecycle.removeObserver(this)
                }
            }
        })
    }

    fun buildTaskKey(info: MetaAppInfoEntity): String = "game_${info.id}_${info.packageName}"

    /**
     * Where the APK of a game goes: the package's folder of the virtual space, or the APK folder for a game that the
     * system installs.
     */
    fun getApkFile(info: MetaAppInfoEntity): File =
        if (info.isInstallSystem) {
            File(ApkPaths.INSTANCE.apkDir, "${info.packageName}_${info.id}.apk")
        } else {
            File(File(File(application.applicationInfo.dataDir, "virtual/data/app"), info.packageName), "base.apk")
        }

    fun getDownloadFile(info: MetaAppInfoEntity): File = getApkFile(info)

    fun isApkDownloaded(file: File, info: MetaAppInfoEntity): Boolean =
        file.isFile && file.length() > 0 && (info.fileSize <= 0 || file.length() == info.fileSize) &&
            !isDownloading(info)

    fun isDownloading(info: MetaAppInfoEntity): Boolean = downloadQueue.contains(buildTaskKey(info))

    /**
     * The part of the game's APK that is on disk, 0 to 1.
     */
    fun getProgress(packageName: String): Float = progressKv.getFloat(packageName, 0f)

    private fun saveProgress(packageName: String, progress: Float) {
        progressKv.putFloat(packageName, progress)
    }

    fun resetProgress(packageName: String) {
        progressKv.removeValueForKey(packageName)
    }

    fun isPreDownloading(info: MetaAppInfoEntity): Boolean = preDownloadGameId != 0L && preDownloadGameId == info.id

    fun clearPreDownloadKey() {
        preDownloadProgress.remove("pre_download_game_id_$preDownloadGameId")
        preDownloadGameId = 0L
    }

    /**
     * Tells the listeners that the game's button was taken over (a download starts or the game launches).
     */
    fun notifyIntercepted(info: MetaAppInfoEntity) {
        dispatch { it.onIntercept(info, 0) }
    }

    /**
     * Starts, or resumes, the download of the game's APK; false when the game has no download path.
     */
    @JvmOverloads
    fun download(info: MetaAppInfoEntity, resIdBean: ResIdBean? = null, preDownload: Boolean = false): Boolean {
        val url = info.downloadPath
        if (url.isNullOrEmpty()) {
            Timber.w("no download path for %s", info.packageName)
            return false
        }
        if (preDownload) {
            preDownloadGameId = info.id
        }
        val key = buildTaskKey(info)
        val lastProgress = getProgress(info.packageName)
        val progress: (Long, Long) -> Unit = { cur, total ->
            if (total > 0) {
                val value = cur.toFloat() / total
                saveProgress(info.packageName, value)
                if (isPreDownloading(info)) preDownloadProgress["pre_download_game_id_${info.id}"] = value
                dispatch { it.onProgress(info, value, 0) }
            }
        }
        val complete: (Boolean, Long, File) -> Unit = { succeeded, code, file ->
            if (succeeded) {
                saveProgress(info.packageName, 1f)
                dispatch { it.onSucceed(info, file, 0) }
            } else {
                Timber.w("download of %s failed: %s", info.packageName, code)
                dispatch { it.onFailed(info, code, 0) }
            }
        }
        val interrupt: () -> Unit = {
            Timber.i("download of %s stopped at %s", info.packageName, getProgress(info.packageName))
            dispatch { it.onFailed(info, STOPPED, 0) }
        }
        val fakeInterrupt: () -> Unit = { Timber.i("download of %s retries", info.packageName) }
        if (info.isInstallSystem) {
            apkDownloader2.downloadApk(getApkFile(info), url, info.fileSize, key, lastProgress, 0, downloadQueue, true,
                fakeInterrupt, interrupt, progress, complete) { NoopTaskBuilderBlock.INSTANCE.invoke(it) }
        } else {
            apkDownloader.startDownload(info.packageName, url, System.currentTimeMillis(), key, lastProgress, 0,
                downloadQueue, true, fakeInterrupt, interrupt, progress, complete) { NoopTaskBuilderBlock.INSTANCE.invoke(it) }
        }
        return true
    }

    fun stop(info: MetaAppInfoEntity): Boolean = downloadQueue.stop(buildTaskKey(info))

    private fun dispatch(event: (DownloadListener) -> Unit) {
        mainHandler.post { listeners.forEach { runCatching { event(it) }.onFailure { e -> Timber.e(e) } } }
    }

    companion object {
        /** The code of a download that was stopped. */
        const val STOPPED = -2L
        private const val MMKV_MULTI_PROCESS = 2
    }
}
