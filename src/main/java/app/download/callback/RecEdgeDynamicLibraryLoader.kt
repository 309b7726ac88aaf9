/*
 * Loads the RecEdge native libraries from a folder under the app data directory, wrapping the base
 * loader's fetch, local-info and download steps with analytics events. fetchOnlineInfo stores the
 * fetcher's result in onlineVersionInfo. decrypt later checks the downloaded file against that
 * stored MD5, so a download succeeds only after a fetch has returned info with an MD5. Failures
 * send an event and are then rethrown.
 */
package app.download.callback

import android.content.Context
import app.analytics2.EventNames
import app.pandora.AnalyticsTracker
import app.util.AesDecryptor
import com.meta.box.BuildConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.File
import java.security.MessageDigest

class RecEdgeDynamicLibraryLoader(
    context: Context,
    private val onlineVersionFetcher: suspend (LocalDynamicLibraryVersionInfo?) -> OnlineDynamicLibraryVersionInfo?,
) : DynamicLibraryLoader(
    "RecEdge",
    File(context.applicationInfo.dataDir, "dynamic/so/edge")
) {
    private val context = context

    /**
     * Overwritten on every fetch, even with null; read only to get the expected MD5.
     */
    private var onlineVersionInfo: OnlineDynamicLibraryVersionInfo? = null

    override suspend fun fetchOnlineInfo(localInfo: LocalDynamicLibraryVersionInfo?): OnlineDynamicLibraryVersionInfo? {
        try {
            AnalyticsTracker.newEvent(EventNames.eventRecEdgeDynamicLibraryRequestStart).send()
            onlineVersionInfo = onlineVersionFetcher.invoke(localInfo)
            // is_new_version_found is 1 when the fetcher returned info and 0 when it returned
            // null.
            AnalyticsTracker.newEvent(EventNames.eventRecEdgeDynamicLibraryRequestSuccess)
                .putParam("is_new_version_found", if (onlineVersionInfo != null) 1 else 0).send()
            return onlineVersionInfo
        } catch (e: Exception) {
            AnalyticsTracker.newEvent(EventNames.eventRecEdgeDynamicLibraryRequestFailed)
                .putParam("reason", e.message ?: "unknown").send()
            throw e
        }
    }

    override fun adjustLocalInfo(localInfo: LocalDynamicLibraryVersionInfo?): LocalDynamicLibraryVersionInfo? {
        Timber.d(
            "PreHandleLocalVersion PreviousDynamicLibraryAppVersion:%d CurrentAppVersion:%d",
            localInfo?.appVersionCode ?: -1,
            BuildConfig.META_VERSION_CODE
        )
        // For example, a record written under app version 100 and read under 101 loses its info
        // file and its rootDir/<versionCode> folder and becomes null; matching versions and null
        // input pass through unchanged.
        if (localInfo != null && localInfo.appVersionCode != BuildConfig.META_VERSION_CODE) {
            // 当本次启动的App版本与历史记录版本不同
            val expiredFile = File(rootDir, localInfo.versionCode.toString())
            Timber.d(
                "PreHandleLocalVersion Preparing to delete expired library files:%s",
                expiredFile
            )
            infoFile.delete()
            if (expiredFile.exists()) {
                expiredFile.deleteRecursively()
            }
            return null
        }
        // keep current local info
        return localInfo
    }

    override suspend fun downloadLibrary(downloadUrl: String, file: File): File {
        try {
            AnalyticsTracker.newEvent(EventNames.eventRecEdgeDynamicLibraryDownloadStart).send()
            // The base download is decrypted in place before the success event, so decrypt or MD5
            // errors are reported as download failures.
            return super.downloadLibrary(downloadUrl, file).decrypt().also {
                AnalyticsTracker.newEvent(EventNames.eventRecEdgeDynamicLibraryDownloadSuccess).send()
            }
        } catch (e: Exception) {
            AnalyticsTracker.newEvent(EventNames.eventRecEdgeDynamicLibraryDownloadFailed)
                .putParam("reason", e.message ?: "unknown").send()
            throw e
        }
    }

    /**
     * Decrypts into a temp file in the cache directory, verifies it, then renames it over the
     * encrypted file, returning the same File, which now holds the plaintext.
     */
    private suspend fun File.decrypt(): File {
        val dpl = File(context.cacheDir, "dlp.tmp")
        inputStream().use { input ->
            dpl.outputStream().use { output ->
                AesDecryptor.decrypt(input, output, "AES_KEY_PLACEHOLDER", "AES_IV_PLACEHOLDER")
            }
        }
        // A missing or mismatched MD5 throws before the rename, which leaves the encrypted file
        // untouched.
        verifyFileMD5(dpl, onlineVersionInfo?.md5)
        // renameTo signals failure by returning false, so that result is turned into an exception
        // here.
        if (!dpl.renameTo(this)) {
            throw RuntimeException("Failed to move file from $dpl to $this")
        }
        return this
    }

    private suspend fun verifyFileMD5(file: File, md5: String?) {
        if (md5.isNullOrBlank()) {
            throw RuntimeException("Zip file verify failed. Expected MD5 is missing")
        }
        val expectedMd5 = md5.lowercase()
        // Runs on the IO dispatcher; a read error gives null, which never equals the non-blank
        // expected value and so fails the check.
        val actuallyMd5 = withContext(Dispatchers.IO) {
            // MD5 of the file as hex, null if it can't be read
            runCatching {
                val digest = MessageDigest.getInstance("MD5")
                file.inputStream().use { input ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        digest.update(buffer, 0, read)
                    }
                }
                // Each byte becomes two lowercase hex digits, giving 32 characters in all.
                digest.digest().joinToString("") { "%02x".format(it) }
            }.getOrNull()
        }?.lowercase()
        if (actuallyMd5 != expectedMd5) {
            throw RuntimeException("Zip file verify failed. Expected:$md5 Actually:$actuallyMd5")
        }
    }
}
