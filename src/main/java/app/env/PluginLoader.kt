package app.env

import android.content.Context
import app.archive.FileCipher
import app.archive.readText
import app.host.api.HostConfig
import app.host.api.HostEnvironment
import com.meta.p4n.tags.enums.initialize.ProcessType
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.regex.Pattern
import java.util.zip.CRC32
import java.util.zip.ZipFile

class PluginLoader(val invoker: HostEnvironment) {

    val context: Context

    val config: HostConfig

    lateinit var processType: ProcessType

    lateinit var pluginDir: File

    lateinit var hostApk: File

    lateinit var pluginFile: File

    lateinit var libVersion: String

    lateinit var abi: String

    val hostFileName = lazy(PathProvider.hostPathProvider)

    val assetPath: Lazy<String> = lazy(PathProvider.assetPathProvider)

    init {

        context = invoker.context
        invoker.extras
        config = invoker.hostConfig

        val processName = invoker.channelName

        val packageName = context.packageName
        // For example "<package>:p3" maps to P; any other non-blank name maps to O, and a blank
        // name fails construction.
        processType = when {
            processName == packageName -> ProcessType.H
            processName == "$packageName:m" -> ProcessType.M
            processName == "$packageName:x" -> ProcessType.X
            processName == "$packageName:auto_test" -> ProcessType.AUTO
            Pattern.compile("$packageName:p\\d+").matcher(processName).matches() -> ProcessType.P
            !processName.isBlank() -> ProcessType.O
            else -> throw IllegalArgumentException("get processType failed!!!")
        }

        val libPath = File(context.applicationInfo.dataDir, "p4n.c2e.v0")
        val pluginPath = File(libPath, "a01.x4i.p2h.api")
        pluginPath.mkdirs()
        pluginDir = pluginPath

        hostApk = context.applicationInfo.let {
            // publicSourceDir is preferred; sourceDir is the fallback.
            if (it.publicSourceDir != null) File(it.publicSourceDir)
            else File(it.sourceDir)
        }

        val pluginFile = File(pluginPath, hostFileName.value)

        val localVersionFile = File(pluginPath, "a01.x4i.p2h.v5n")
        val pluginVersionInHost =
            runCatching { context.assets.open("verse_version").reader().readText().let(::parseBuildTime) }
                .getOrDefault(0L)

        val localVersion = runCatching { localVersionFile.readText().toLong() }.getOrDefault(0L)

        // Extract again when nothing was recorded yet or the host carries a newer plugin
        val needExtract =
            (localVersion == 0L || pluginVersionInHost > localVersion).apply {
                if (this) {
                    // The version is written before extraction, so a failed extraction is only
                    // retried later if the plugin file is missing.
                    localVersionFile.writeText(pluginVersionInHost.toString())
                }
                timber.log.Timber.d(
                    "%s %s",
                    "META-VERSE::",
                    arrayOf("pluginVersionInHost : $pluginVersionInHost localVersion : $localVersion  $this").joinToString()
                )
            }

        if (needExtract || !pluginFile.exists()) {
            runCatching {
                // Extraction errors are swallowed; a missing plugin file then makes the ZipFile
                // open below throw.
                FileCipher.extractEntry(hostApk, assetPath.value, pluginFile)
            }
        }

        this.pluginFile = pluginFile

        libVersion = ZipFile(pluginFile).use {
            val entry = it.getEntry("assets/lib_version")
            var text: String = it.getInputStream(entry).readText()
            // Drops the first two characters, e.g. "v=1.2.3\n" becomes "1.2.3" after trimming.
            text = text.substring(2)
            text.trim()
        }

        val cached = File(pluginPath, "c2r.l2k")

        val hostApk = hostApk
        val nativeLibraryDir = context.applicationInfo.nativeLibraryDir

        // first() throws when the directory holds no .so file; the result is null only when
        // listing fails.
        val apkFile = nativeLibraryDir
            .let { File(it) }
            .listFiles()
            ?.first { it.name.endsWith(".so") }

        // Find the host APK entry matching the installed native library by CRC to detect the ABI
        val abiPath = apkFile?.let { soFile ->
            val abiLibPath = soFile.name

            val crc = runCatching {
                val crc = CRC32()
                val b = ByteArray(1024)
                soFile.inputStream().use {
                    var r: Int
                    while ((it.read(b).also { r = it }) > 0) {
                        crc.update(b, 0, r)
                    }
                }

                // A read failure yields CRC 0, which must still match an entry below.
                crc.value
            }.getOrDefault(0L)

            // first() throws unless an entry has both the same name suffix and the same CRC.
            val matchEntry = ZipFile(hostApk).let { zip ->
                zip.entries()
                    .toList()
                    .filter { it.name.endsWith(abiLibPath) }
                    .first { it.crc == crc }
            }

            matchEntry.name
        } ?: ""
        timber.log.Timber.d("%s %s", "META-VERSE::", arrayOf("GET ABI $abiPath").joinToString())

        // Falls back to arm64-v8a when the matched path names neither ABI.
        abi = arrayOf("arm64-v8a", "armeabi-v7a").find { abiPath.contains(it) } ?: "arm64-v8a"
    }

    fun isUsableFile(file: File): Boolean {
        // A file must be non-empty; a directory only has to exist; anything else is unusable.
        val b = if (file.isFile) (file.exists() && file.length() > 0L)
        else (file.isDirectory && file.exists())

        return b
    }

    fun parseBuildTime(info: String): Long {
        // Expects "…=yyyy_MM_dd.<any>.HH-mm"; with fewer than three parts indexing throws, and the
        // caller turns that into 0.
        val stringList = info.substringAfter("=").split(".")
        // Parsed in the default locale and time zone, so the result depends on the device
        // settings.
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        val dateStr = "${stringList[0].replace("_", "-")} ${stringList[2].replace("-", ":")}"
        return formatter.parse(dateStr)?.time ?: 0L
    }

    private object PathProvider {
        val hostPathProvider: () -> String = { "a01.x4i.p2h.api-p.host" }
        val assetPathProvider: () -> String = { "assets/api/a01.x4i.p2h.api" }
    }
}
