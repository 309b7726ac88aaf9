package app.archive

import android.content.Context
import android.content.ContextWrapper
import android.content.res.AssetManager
import android.content.res.Resources
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.zip.ZipFile
import org.json.JSONArray
import org.json.JSONObject

/**
 * Loads one plug-in module that the host APK ships as assets/api/<name>. A verified copy is kept under the
 * storage directory (a folder per timestamp holding p4n.apk and its file list i2o; c2r names the current
 * timestamp); init restores it, or copies it out of the host APK again when the copy or the host changed,
 * loads its dex, fills its @Environment fields and later removes the folders of other copies.
 */
class SubLoader(val name: String, private val versionReader: (PluginInfo) -> String) {
    companion object {
        @JvmField
        val log = getLogger("sub-loader")
    }

    @JvmField
    val moduleDir = File(AppState.storageDir, name)

    @JvmField
    val store = PluginLoader(moduleDir)

    @JvmField
    val configFile = File(moduleDir, "l2k")

    val pluginApk: File get() = store.getPluginApkFile()

    val version: String get() = versionReader(PluginInfo(store.pluginApk))

    // made once per APK from the plug-in's own file; a reload drops them (Bootstrap.notifyReloaded)
    val resources: Resources
        get() = AppState.resourcesCache.getOrPut(pluginApk.canonicalPath) {
            val packageManager = AppState.getContext().packageManager
            val info = packageManager.getPackageArchiveInfo(pluginApk.canonicalPath, 0)?.applicationInfo
                ?: throw IllegalStateException("not an apk: $pluginApk")
            info.sourceDir = pluginApk.canonicalPath
            info.publicSourceDir = pluginApk.canonicalPath
            packageManager.getResourcesForApplication(info)
        }

    val context: Context
        get() = object : ContextWrapper(AppState.getContext()) {
            override fun getResources(): Resources = this@SubLoader.resources
            override fun getAssets(): AssetManager = this@SubLoader.resources.assets
        }

    /** Does nothing when the host APK ships no such plug-in. */
    fun init() {
        withFileLock(configFile) {
            if (!store.restoreCache()) install()
        }
        if (store.pluginApk == null) return
        log.logInfo("plug-in", name, version, pluginApk)
        runSafely { store.loadDex() }
        ZipFile(pluginApk).use { EnvInjector(this, it) }
        scheduleDelayed(10, TimeUnit.SECONDS) { CleanupRunnable(this).invoke() }
    }

    private fun install() {
        val host = AppState.getHostDir()
        val entryName = "assets/api/$name"
        ZipFile(host).use { zip ->
            val entry = zip.getEntry(entryName)
            if (entry == null) {
                log.logInfo("no plug-in shipped:", entryName)
                return
            }
            store.timestamp = System.currentTimeMillis()
            zip.getInputStream(entry).copyStreamToFile(store.resolveFile("p4n.apk"))
        }
        val files = JSONArray().put(store.createEntry(store.resolveFile("p4n.apk")).toJson())
            .put(store.createEntry(host).toJson())
        JSONObject().put("files", files).writeJson(store.resolveFile("i2o"))
        JSONObject().put("timestamp", store.timestamp).writeJson(store.c2rDir)
    }
}
