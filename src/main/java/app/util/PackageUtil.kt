package app.util

import android.content.Context
import com.meta.box.data.model.ApkInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

object PackageUtil {
    /** The package, label, version and icon of an APK file (ApkInfoFetcher), read on the IO dispatcher; null when it is none. */
    suspend fun getApkInfo(context: Context, apkFile: File): ApkInfo? =
        withContext(Dispatchers.IO) { ApkInfoFetcher(context, apkFile, null).invokeSuspend(Unit) as ApkInfo? }
}
