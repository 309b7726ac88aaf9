package app.archive

import android.os.Handler
import android.os.Looper
import java.util.zip.ZipFile

internal object Bootstrap {
    // reads assets/lib_version from the plugin apk, without its first two characters
    object VersionReader : (PluginInfo) -> String {
        override operator fun invoke(info: PluginInfo): String {
            val apk = info.apkEntry!!
            val apkFile =
                apk.file
            val version = ZipFile(apkFile).use {
                // A missing lib_version entry makes getInputStream throw, and text shorter than
                // two characters makes substring throw. For example, "ab1.0\n" gives "1.0".
                it.getInputStream(it.getEntry("assets/lib_version")).readText()
                    .substring(2).trim()
            }
            return version
        }
    }

    val listeners = hashSetOf<Marker>()
    @JvmField
    val host = SubLoader("a00.x4i.p2h.api", VersionReader)
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun logResourceFields(c: Class<*>) {
        val declaredFields = c.declaredFields
        if (declaredFields.isNotEmpty()) {
            // Only the first declared field is used, and a class with no fields logs nothing.
            val field = declaredFields[0]
            println("init R $c ${field.hashCode()}")
        }
    }

    fun reloadAll() {
        // The zip is closed as soon as the ModuleInitializer constructor returns.
        ZipFile(host.pluginApk).use { ModuleInitializer(it) }
        synchronized(listeners) {
            // notifyReloaded runs once per registered listener, always with null.
            listeners.forEach { _ ->
                // fails when not called on the main thread
                if (Looper.getMainLooper() != Looper.myLooper()) throw NullPointerException()
                notifyReloaded(null)
            }
        }
    }

    class Marker

    // a reload drops the cached resources of the plug-ins (null: of all of them), so they are made again from the files
    private fun notifyReloaded(apkPath: String?) {
        if (apkPath == null) AppState.resourcesCache.clear() else AppState.resourcesCache.remove(apkPath)
    }

    @JvmField
    val resourceTypes = arrayOf<String>(
        "anim",
        "attr",
        "bool",
        "color",
        "dimen",
        "drawable",
        "id",
        "integer",
        "interpolator",
        "layout",
        "mipmap",
        "string",
        "style",
        "styleable"
    )
}
