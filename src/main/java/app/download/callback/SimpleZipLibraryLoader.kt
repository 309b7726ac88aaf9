/*
 * Downloads a zip of native libraries, unpacks it next to itself, checks each library listed in
 * its describe.json against an MD5, and adds each library's folder to the class loader's native
 * search path. downloadLibrary turns the download queue's completion callback into a suspending
 * call. verifyAndInstall calls extractZip, which reuses an earlier extraction if verifyExtracted
 * accepts it and otherwise unzips again and re-verifies. It then picks an installer by SDK level.
 * verifyExtracted is the shared check, run both before and after unzipping.
 */
package app.download.callback

import android.os.Build
import app.util.FileResource
import app.util.GsonProvider
import app.util.NativeLibraryInstaller
import app.util.getMd5
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.DownloaderFactory
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.IDownloadQueue
import timber.log.Timber as Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileNotFoundException
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

abstract class SimpleZipLibraryLoader(loaderName: String, val classLoader: ClassLoader) :
    SuspendFetcher {
    override val title: String = loaderName

    class PriorityComparator : Comparator<DynamicLibrary> {
        override fun compare(o1: DynamicLibrary, o2: DynamicLibrary): Int {
            // Sorts ascending, so libraries with lower priority values come first in the returned
            // path list.
            return compareValues(o1.priority, o2.priority)
        }
    }

    /**
     * One queue per loader instance, shared by every download it starts; each task joins it under
     * the target file's name.
     */
    val downloadQueue: IDownloadQueue = DownloaderFactory.newQueue()

    open suspend fun downloadLibrary(url: String, file: File): File {
        // Suspends until the callback built from the continuation, target file and url resumes it.
        return suspendCancellableCoroutine { c ->
            val callback = ContinuationDownloadCallback(c, file, url)
            val task = DownloaderFactory.newDownloadTaskBuilder().saveFile(file)
                .whenComplete(callback)
                .setQueue(downloadQueue, file.name, 0, 0L)
                .url(url).threadCount(3).build()
            task.startAsync()
        }
    }

    open suspend fun extractZip(zip: File): List<String> {
        if (!zip.exists()) {
            throw FileNotFoundException(zip.absolutePath)
        }
        // Output sits beside the zip; for example /d/libs.zip unpacks into /d/libs_extracted.
        val dst = File(zip.parent, zip.nameWithoutExtension + "_extracted")
        try {
            // If an earlier extraction passes verification, it is returned without unzipping; any
            // failure falls through to a fresh extraction.
            return verifyExtracted(dst)
        } catch (e: Exception) {
            // Missing or invalid extraction, unzip again below
        }
        // Deletion errors are swallowed. If dst survives, mkdirs is skipped and entries are
        // written into the existing folder.
        runCatching {
            // remove old files
            dst.deleteRecursively()
        }
        val fileResource = FileResource(zip)
        fileResource.destDir = dst
        fileResource.closeStream = false
        if (!dst.exists()) {
            if (!fileResource.destDir.mkdirs()) {
                throw IllegalStateException("Can't create directory for unzip decompress outputs")
            }
        }
        // Closing happens in finally, so the zip is released even if one entry fails to extract.
        val zipFile = ZipFile(zip)
        try {
            zipFile.entries().iterator().forEach { entry: ZipEntry ->
                fileResource.extractEntry(entry, zipFile.getInputStream(entry), true)
            }
        } finally {
            runCatching { zipFile.close() }
        }
        if (fileResource.closeStream && !fileResource.file.delete()) {
            throw IllegalStateException("Can't delete zip input file ${fileResource.file}")
        }
        // Checks again, so paths are only returned when every listed library exists and matches
        // its MD5.
        return verifyExtracted(dst)
    }

    suspend fun verifyAndInstall(zip: File): List<String> {
        val files = extractZip(zip)
        // Parent folders are deduplicated by canonical path, so a folder shared by several
        // libraries is installed only once.
        files.map { File(it).parentFile }.distinctBy { it.canonicalPath }.forEach { folder ->
            val cl = classLoader
            if (folder == null || !folder.exists()) {
                Logger.e("installNativeLibraryPath, folder %s is illegal", folder)
                throw FileNotFoundException("installNativeLibraryPath folder!")
            }
            // A preview build on API 25 is handled like a newer release
            var isNewerPreview = false
            // On API 25, a nonzero PREVIEW_SDK_INT marks a preview of the next release. The
            // default of 1 means that a failed read of the field also counts as a preview.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                var previewSdkInt = 1
                try {
                    previewSdkInt = Build.VERSION.PREVIEW_SDK_INT
                } catch (e: Throwable) {
                }
                isNewerPreview = previewSdkInt != 0
            }
            val sdkInt = Build.VERSION.SDK_INT
            // The newest method is tried first, falling back one step if it throws. For example,
            // SDK 24 uses installV23 and falls back to installV14, while SDK 30 uses installV25
            // and then installV23.
            if (isNewerPreview || sdkInt > 25) {
                try {
                    NativeLibraryInstaller.installV25(cl, folder)
                } catch (e: Throwable) {
                    Logger.e(
                        "installNativeLibraryPath, v25 fail, sdk: %d, error: %s, try to fallback to V23",
                        Build.VERSION.SDK_INT, e.message
                    )
                    NativeLibraryInstaller.installV23(cl, folder)
                }
            } else if (sdkInt >= 23) {
                try {
                    NativeLibraryInstaller.installV23(cl, folder)
                } catch (e: Throwable) {
                    Logger.e(
                        "installNativeLibraryPath, v23 fail, sdk: %d, error: %s, try to fallback to V14",
                        Build.VERSION.SDK_INT, e.message
                    )
                    NativeLibraryInstaller.installV14(cl, folder)
                }
            } else {
                NativeLibraryInstaller.installV14(cl, folder)
            }
        }
        return files
    }

    suspend fun verifyExtracted(unzipDir: File): List<String> {
        if (!unzipDir.exists()) {
            throw FileNotFoundException("Extracted directory $unzipDir not found ")
        }

        val describeFile = File(unzipDir, "describe.json")
        if (!describeFile.exists()) {
            throw FileNotFoundException("Config file describe.json not found in $unzipDir")
        }

        val config = GsonProvider.gson.fromJson(
            describeFile.readText(),
            DynamicLibraryLoadConfig::class.java
        ).libraries.sortedWith(PriorityComparator())

        // Maps in priority order. The first missing or mismatched library throws and aborts the
        // whole check.
        return config.map { library: DynamicLibrary ->
            val libFile = File(unzipDir, library.name)
            if (!libFile.exists()) {
                throw Exception("Library ${library.name} not found in $unzipDir  ")
            }

            // Hashing runs on the IO dispatcher. Both hashes are lowercased, so the comparison
            // ignores letter case.
            val localMd5: String = withContext(Dispatchers.IO) { libFile.getMd5() }?.lowercase().orEmpty()
            val configMd5 = library.md5.lowercase()

            if (localMd5 != configMd5) {
                throw Exception("Library ${library.name} md5 check failed,Local:$localMd5 Expected:${library.md5} ")
            }

            libFile.absolutePath
        }
    }
}
