/*
 * Tracks and loads a plugin APK kept under moduleRoot in a folder named by a timestamp.
 * restoreCache reads the timestamp from the c2r file, then loadFileList reads the i2o list in that
 * folder. Each listed FileEntry registers itself as host APK, plugin APK or native library, and
 * verifyEntries checks their sizes and hashes. After a successful restore, loadDex builds a class
 * loader for the plugin APK and passes it to injectClassLoader with the app's own loader. Any
 * restore failure clears the folder, the c2r file and all registered entries, so state is either
 * fully restored or empty.
 */
package app.archive

import android.annotation.SuppressLint
import android.os.Build
import app.util.injectClassLoader
import app.util.prepareDex
import dalvik.system.BaseDexClassLoader
import dalvik.system.DelegateLastClassLoader
import dalvik.system.DexClassLoader
import app.dex.HotfixEvents
import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject
import timber.log.Timber

class PluginLoader(val moduleRoot: File) {
    companion object {
        @JvmField
        val logger = getLogger("cur-p-i")
    }

    /**
     * One file of the restored set; building an instance is what registers it, so construct one
     * only when the matching field should change.
     */
    inner class FileEntry(
        val fileName: String,
        val filePath: String,
        val fileSize: Long,
        @JvmField val hash: String
    ) {
        @JvmField val file = File(filePath)

        /**
         * Sorts by name: p4n.apk becomes pluginApk, any other .apk becomes hostApk, and .so files
         * go into soFiles by name. A later entry with the same role or name replaces the earlier
         * one, and any other suffix throws, which makes loadFileList fail.
         */
        init {
            when {
                fileName.endsWith(".apk") -> if (fileName == "p4n.apk") {
                    pluginApk = this
                } else {
                    hostApk = this
                }

                fileName.endsWith(".so") -> soFiles[fileName] = this
                else -> throw Exception("unknown type of file $fileName(size:$fileSize) : $filePath")
            }
        }

        /**
         * Size is checked first, so a size mismatch throws before fileHash reads the file; either
         * mismatch throws rather than returning false.
         */
        fun verify() {
            if (file.length() != fileSize) {
                throw Exception("file size not equals ${file.length()}:$fileSize")
            }
            val simpleHash = file.fileHash()
            if (simpleHash != hash) {
                throw Exception("file simple hash not equals $simpleHash:$hash")
            }
        }

        fun toJson() = JSONObject().apply {
            put("name", fileName)
            put("path", filePath)
            put("size", fileSize)
            put("hash", hash)
        }
    }

    /**
     * Zero means nothing is restored: checkState rejects it, and restoreCache resets to it on
     * failure.
     */
    @Volatile
    var timestamp = 0L
    var hostApk: FileEntry? = null
    @JvmField var pluginApk: FileEntry? = null
    val c2rDir = File(moduleRoot, "c2r")
    val soFiles = ConcurrentHashMap<String, FileEntry>()

    fun createEntry(file: File): FileEntry {
        return FileEntry(file.name, file.canonicalPath, file.length(), file.fileHash())
    }

    /**
     * Throws NullPointerException if the list held no host or plugin APK. The host entry's path
     * must also equal AppState.getHostDir(), so a list recorded against another host path is
     * rejected.
     */
    fun verifyEntries() {
        hostApk!!.verify()
        pluginApk!!.verify()
        if (hostApk!!.file.absolutePath != AppState.getHostDir().absolutePath) {
            Timber.e("host apk has changed but checkFile not work")
            throw Exception("host apk has changed but checkFile not work")
        }
        for (entry in soFiles.values) {
            entry.verify()
        }
    }

    fun checkState() {
        if (timestamp == 0L) {
            throw Exception("timestamp is 0")
        }
        if (hostApk == null) {
            throw Exception("host apk is null")
        }
        if (pluginApk == null) {
            throw Exception("plugin apk is null")
        }
    }

    /**
     * Names may contain subfolders, so the parent is created; for example "a/b.so" creates folder
     * a inside the timestamp folder.
     */
    fun resolveFile(name: String): File {
        val file = File(getTimestampDir(), name)
        file.ensureParentDirectory()
        return file
    }

    fun getPluginApkFile() = pluginApk!!.file

    /**
     * For example, timestamp 42 gives moduleRoot/42; the folder is created on every call, even
     * while timestamp is 0.
     */
    fun getTimestampDir(): File {
        val dir = File(moduleRoot, timestamp.toString())
        dir.ensureDirectory()
        return dir
    }

    fun restoreCache(): Boolean {
        return try {
            // c2rDir is read as a JSON file; length 0 covers both a missing and an empty file, and
            // both count as no cache.
            if (c2rDir.length() == 0L) {
                throw Exception("curr size is 0: $c2rDir")
            }
            timestamp = c2rDir.readJson().getLong("timestamp")
            if (!loadFileList(resolveFile("i2o"))) {
                throw Exception("load failed")
            }
            true
        } catch (e: Throwable) {
            e.printStackTrace()
            // Cleanup must use the timestamp that failed, so the folder is deleted before
            // timestamp is reset; resetting first would target moduleRoot/0 instead.
            logger.logInfo("clear curr:", getTimestampDir())
            getTimestampDir().deleteRecursively()
            c2rDir.delete()
            timestamp = 0
            soFiles.clear()
            pluginApk = null
            hostApk = null
            false
        }
    }

    /**
     * Returns false instead of throwing; entries parsed before a failure stay registered until
     * restoreCache clears them.
     */
    fun loadFileList(info: File): Boolean {
        return try {
            if (info.length() == 0L) {
                throw Exception("info size is 0: $info")
            }
            val files = info.readJson().getJSONArray("files")
            for (i in 0 until files.length()) {
                val inf = files.getJSONObject(i)
                // 构造FileEntry时会自动登记到hostApk/pluginApk/soFiles
                FileEntry(inf.getString("name"), inf.getString("path"), inf.getLong("size"), inf.getString("hash"))
            }
            verifyEntries()
            true
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }

    @Suppress("deprecation")
    @SuppressLint("PrivateApi")
    @Throws(IOException::class)
    fun loadDex(): Boolean {
        println("load dex ${c2rDir.toString()}")
        val apkZip = getPluginApkFile()
        prepareDex(apkZip)
        val oat = File(apkZip.parent, "oat")
        val list = oat.findFiles().toMutableList()
        var find=false
        var findOat = File("")
        //oat目录下有.art文件时删除目录下的全部文件，.art文件放到最后删除
        list.apply {
            // An .art file counts only on API 27 (O_MR1) and above, and each one found sends an
            // oat event. If there are several, only the last one seen is moved to the end before
            // deletion.
            forEach {
                println("jdoe_delete_oat$it")
                if(it.isFile){
                    if(it.absolutePath.endsWith(".art")
                        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1){
                        findOat=it
                        find=true
                        HotfixEvents.sendEvent(HotfixEvents.newEvent(HotfixEvents.oatEvent))
                    }
                }

            }
        }
        // When an .art file was found, every listed file is deleted with that .art file last;
        // otherwise the oat folder is left untouched.
        if(find){
            list.remove(findOat)
            list.add(findOat)
            list.forEach {
                val result=it.delete()
                println("jdoe_delete_oat$it success $result")
            }
        }

        // If this folder can't be created, loading stops with IOException before any class loader
        // is built.
        val optimizedDirectory = File(getPluginApkFile().parent, "opt")
        if (!optimizedDirectory.ensureDirectory()) {
            throw IOException("mkdirs for $optimizedDirectory failed")
        }
        // Both branches give the plugin loader the host loader's parent rather than the host
        // loader itself, so the host app's own dex is not in the plugin's parent chain.
        val hostClassLoader = AppState.getContext().classLoader as BaseDexClassLoader
        //创建一个插件classLoader，SDK高于28用DelegateLastClassLoader
        val pluginClassLoader = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            println("load dex 加载了新loader")
            // Above API 28, DelegateLastClassLoader looks in platform classes, then the plugin
            // APK, then the parent, so plugin classes win over the parent's copies.
            DelegateLastClassLoader(
                apkZip.canonicalPath,
                hostClassLoader.parent
            )
        } else {
            // Up to API 28 a DexClassLoader is used, with no native library path and the usual
            // parent-first lookup.
            DexClassLoader(
                apkZip.canonicalPath,
                optimizedDirectory.canonicalPath,
                null,
                hostClassLoader.parent
            )
        }
        // loadDex returns whatever injectClassLoader reports.
        return injectClassLoader(hostClassLoader, pluginClassLoader)
    }
}
