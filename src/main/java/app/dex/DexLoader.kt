/*
 * Loads a plugin dex described by pendingEntry into a fresh class loader and hands it, together
 * with the app's own loader, to injectClassLoader. tryLoad is the entry point and turns any
 * failure into false. loadDex checks that the file exists and matches its recorded size and hash,
 * clears stale oat output when a .art file is present, and builds the loader for the running API
 * level. The timestamp getter fills cachedTimestamp, which versionDir also uses to name its
 * directory.
 */
package app.dex

import android.os.Build
import app.archive.ensureDirectory
import app.archive.fileHash
import app.archive.findFiles
import app.archive.readJson
import app.env.PluginLoader
import app.util.injectClassLoader
import dalvik.system.BaseDexClassLoader
import dalvik.system.DelegateLastClassLoader
import dalvik.system.DexClassLoader
import timber.log.Timber
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.security.NoSuchAlgorithmException
import org.json.JSONObject

class DexLoader(private val env: PluginLoader) {

    private val dexDir = File(env.pluginDir, "c2r")

    var currentEntry: DexEntry? = null
    var pendingEntry: DexEntry? = null

    /**
     * Reads the cache field directly, not the timestamp getter, so before timestamp is first read
     * this resolves to a directory named 0.
     */
    val versionDir: File
        get() = File(env.pluginDir, "$cachedTimestamp").apply { mkdirs() }

    @Volatile
    private var cachedTimestamp = 0L

    // read once from the "timestamp" key of the c2r json; 0 when missing or unreadable
    val timestamp: Long
        get() {
            // A result of 0 is not remembered as read, so a missing or unreadable file is retried
            // on each access until a positive value is stored.
            if (cachedTimestamp <= 0) {
                cachedTimestamp = runCatching {
                    if (dexDir.exists() && dexDir.length() > 0)
                        dexDir.readJson().getLong("timestamp")
                    else 0L
                }.getOrDefault(0L)
            }
            return cachedTimestamp
        }

    fun tryLoad(): Boolean = runCatching { loadDex() }.getOrElse {
        "loadDex failed $it".log()
        false
    }

    @Throws(IOException::class)
    private fun loadDex(): Boolean {
        "load dex $dexDir".log()
        val entry = pendingEntry ?: return false
        val c2r = entry.file
        c2r.ensureExists()
        if (!entry.verify()) {
            "dex verify failed $c2r".log()
            return false
        }
        val oatDir = File(c2r.parent, "oat")
        val oatFiles = oatDir.findFiles().toMutableList()
        var fix = File("")
        var needFix = false

        // Every oat file is logged, but deletion happens below only when at least one .art file is
        // found on API 27 or later; fix keeps the last such file.
        oatFiles.forEach {
            "delete oat $it".log()
            if (it.run { isFile && absolutePath.endsWith(".art") } && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                HotfixEvents.sendEvent(HotfixEvents.newEvent(HotfixEvents.oatEvent))
                needFix = true
                fix = it
            }

        }
        if (needFix) {
            // the .art file is moved to the end so it is deleted last
            oatFiles.remove(fix)
            oatFiles.add(fix)
            oatFiles.forEach {
                " delete oat$it success ${it.delete()}".log()
            }
        }

        // The opt directory is required on every API level, even though only DexClassLoader
        // receives it.
        val optimizedDir = File(c2r.parent, "opt")
        if (!optimizedDir.ensureDirectory())
            throw IOException("mkdirs for $optimizedDir failed")
        // create a new class loader for the dex
        val classLoader = env.context.classLoader as BaseDexClassLoader
        // Above API 28, DelegateLastClassLoader searches its own dex before the parent. In both
        // branches the parent is the app loader's parent, so the app loader itself is not
        // consulted.
        val first = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            "load dex 加载了新loader".log()
            DelegateLastClassLoader(
                c2r.canonicalPath,
                classLoader.parent
            )
        } else {
            DexClassLoader(
                c2r.canonicalPath,
                optimizedDir.canonicalPath,
                null,
                classLoader.parent
            )
        }
        return injectClassLoader(classLoader, first)
    }

    private fun File.ensureExists() {
        if (!exists()) throw FileNotFoundException(path)
    }

    private fun String.log() {
        Timber.d("%s %s", "META-VERSE::", arrayOf<Any?>(this).joinToString())
    }

    data class DexEntry(
        val name: String,
        val path: String,
        val size: Long,
        val hash: String
    ) {
        /**
         * Declared in the body, so it is left out of the data class equals, hashCode and copy.
         */
        val file = File(path)

        @Throws(IOException::class, NoSuchAlgorithmException::class)
        fun verify(): Boolean {
            // The && means the hash is computed only when the length already matches.
            return file.length() == size && file.fileHash() == hash
        }

        fun toJson() = JSONObject().apply {
            put("name", name)
            put("path", path)
            put("size", size)
            put("hash", hash)
        }

        override fun toString() = toJson().toString()
    }
}
