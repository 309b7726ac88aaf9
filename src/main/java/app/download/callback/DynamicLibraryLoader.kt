/*
 * Loads a zipped dynamic library, preferring a version described by an online query and falling
 * back to a copy recorded in a JSON info file under the root directory. fetch reads that file,
 * lets subclasses adjust it, asks the subclass for online info, then downloads, verifies and
 * installs the archive. Within fetch, the info file is rewritten only after an online install
 * succeeds.
 */
package app.download.callback

import com.meta.box.BuildConfig
import app.dynamic.plugin.LoadResult
import app.dynamic.plugin.LoadSource
import app.util.GsonProvider as GsonUtil
import java.io.File

abstract class DynamicLibraryLoader(
    name: String,
    dynamicLibraryRootDir: File
) : SimpleZipLibraryLoader(name, DynamicLibraryLoader::class.java.classLoader!!) {

    // 动态库本地缓存目录
    val rootDir = dynamicLibraryRootDir

    // 动态库本地信息记录文件
    val infoFile = File(dynamicLibraryRootDir, "dlp.info")

    /**
     * Receives the adjusted local record, or null when there is none; returning null makes fetch
     * install from the local record or throw.
     */
    abstract suspend fun fetchOnlineInfo(localInfo: LocalDynamicLibraryVersionInfo?): OnlineDynamicLibraryVersionInfo?

    override suspend fun fetch(): LoadResult {
        // A missing file and an unparsable one both yield null before adjustment, so a corrupt
        // record is treated like a first run.
        val adjustLocalInfo = adjustLocalInfo(infoFile.takeIf { it.exists() }?.let {
            runCatching {
                GsonUtil.gson.fromJson(it.readText(), LocalDynamicLibraryVersionInfo::class.java)
            }.getOrNull()
        })

        val onlineInfo = fetchOnlineInfo(adjustLocalInfo)

        if (adjustLocalInfo != null) {
            timber.log.Timber.d("Local dynamic library info: version:%s  zipFile:%s", adjustLocalInfo.versionCode, adjustLocalInfo.zipFilePath)
        } else {
            timber.log.Timber.w("Local dynamic library info is null")
        }

        if (onlineInfo != null) {
            timber.log.Timber.d("Online dynamic library info: version:%s zipUrl:%s", onlineInfo.versionCode, onlineInfo.zipUrl)
        } else {
            timber.log.Timber.w("Online dynamic library info is null")
        }
        /*
         * 如果在线得到最新版本信息，首先尝试从远端拉取动态库
         * 如果拉取失败/或者没拉取到，就从本地version取上次保存的
         */
        if (onlineInfo != null && adjustLocalInfo != null) {
            // With both records present, any failure in download, verification or saving falls
            // back to the recorded archive and reports Downgrade; an exception from that fallback
            // install propagates.
            return runCatching {
                val zipFile = downloadLibrary(onlineInfo.zipUrl, getOnlineVersionDownloadFile(onlineInfo))
                val classLoader = verifyAndInstall(zipFile)
                saveLocalInfo(onlineInfo)
                LoadResult(classLoader, LoadSource.Online)
            }.onFailure {
                timber.log.Timber.w(it, "Online dynamic library install failed,Try to install fom local")
            }.getOrElse {
                LoadResult(verifyAndInstall(File(adjustLocalInfo.zipFilePath)), LoadSource.Downgrade)
            }
        } else if (onlineInfo != null) {
            // Without a local record there is no fallback, so any failure here propagates to the
            // caller.
            val zipFile = downloadLibrary(onlineInfo.zipUrl, getOnlineVersionDownloadFile(onlineInfo))
            val classLoader = verifyAndInstall(zipFile)
            saveLocalInfo(onlineInfo)
            return LoadResult(classLoader, LoadSource.Online)
        } else if (adjustLocalInfo != null) {
            return LoadResult(verifyAndInstall(File(adjustLocalInfo.zipFilePath)), LoadSource.Cache)
        } else {
            throw IllegalStateException("Both the online and local dynamic libraries are null")
        }
    }

    // 本地库版本信息做调整，返回的对象不写入本地文件，只一次性加载使用
    open fun adjustLocalInfo(localInfo: LocalDynamicLibraryVersionInfo?): LocalDynamicLibraryVersionInfo? {
        // The default keeps the parsed record unchanged.
        return localInfo
    }

    /**
     * Each version code gets its own folder, e.g. versionCode 12 downloads to rootDir/12/dlp.zip,
     * so downloading a different version does not overwrite the archive the local record names.
     */
    fun getOnlineVersionDownloadFile(onlineVersionInfo: OnlineDynamicLibraryVersionInfo): File = File(File(rootDir, onlineVersionInfo.versionCode.toString()), "dlp.zip")

    fun saveLocalInfo(onlineInfo: OnlineDynamicLibraryVersionInfo) {
        // Records the host build's version code with the library version and the absolute archive
        // path that later cache or downgrade installs read.
        val json = GsonUtil.gson.toJson(LocalDynamicLibraryVersionInfo(BuildConfig.META_VERSION_CODE, onlineInfo.versionCode, getOnlineVersionDownloadFile(onlineInfo).absolutePath))
        infoFile.writeText(json)
    }
}
