package app.interactor

import android.content.Context
import app.download.callback.LocalDynamicLibraryVersionInfo
import app.dynamic.plugin.DynamicLibraryPluginInteractor
import app.melreria.NativeBridge
import app.util.GsonProvider
import com.zxzl.edge.melreria.EdgeLogCli
import java.io.File

/**
 * The recommendation edge: its native library (loaded by the dynamic library plug-in as "RecEdge") is called through
 * the bridge; the version of the library on disk is the one the loader recorded.
 */
class MelreRiaManager(
    private val context: Context,
    dynamicLibraryPluginInteractor: DynamicLibraryPluginInteractor,
) {
    /** A sense of the edge, known to the native side by its code; checkId is the id the edge gave it last. */
    class EdgeSense(@JvmField val code: Int) {
        @JvmField
        var checkId: String = ""
    }

    val bridge: NativeBridge =
        NativeBridge(dynamicLibraryPluginInteractor, EdgeLogCli(), File(context.filesDir, "melreria").absolutePath, true)

    /** The version of the edge library recorded on disk, or -1 when none was installed. */
    fun getDlpVersionCode(): Int {
        val info = File(context.applicationInfo.dataDir, "dynamic/so/edge/dlp.info")
        if (!info.isFile) return -1
        return runCatching {
            GsonProvider.gson.fromJson(info.readText(), LocalDynamicLibraryVersionInfo::class.java).versionCode
        }.getOrDefault(-1)
    }
}
