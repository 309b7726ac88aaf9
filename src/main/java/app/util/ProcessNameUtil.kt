/*
 * Finds the current process name by matching this pid in ActivityManager's running process list,
 * falling back to reading /proc/self/cmdline when no entry with a name matches.
 */
package app.util

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import timber.log.Timber
import java.io.FileInputStream

object ProcessNameUtil {
    fun readCmdline(): String? {
        var fis: FileInputStream? = null
        try {
            fis = FileInputStream("/proc/self/cmdline")
            val buffer = ByteArray(256)
            var len = 0
            var b: Int = 0
            // cmdline separates arguments with NUL bytes, so reading stops at the first 0 (end of
            // the first argument), at end of file (-1) or after 256 bytes.
            while (fis.read().also { b = it } > 0 && len < buffer.size) {
                buffer[len++] = b.toByte()
            }
            // An empty file or one starting with NUL gives null; read errors are only logged at
            // debug level.
            if (len > 0) return String(buffer, 0, len)
        } catch (e: Throwable) {
            Timber.d(e)
        } finally {
            runCatching {
                fis?.close()
            }
        }
        return null
    }

    fun getCurrentProcessName(context: Context): String? {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processes = runCatching {
            @Suppress("DEPRECATION")
            am.runningAppProcesses
        }.getOrNull() ?: return null
        for (process in processes) {
            if (process.pid == Process.myPid() && process.processName != null) {
                return process.processName
            }
        }

        return readCmdline()
    }
}
