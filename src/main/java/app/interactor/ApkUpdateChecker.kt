package app.interactor

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.data.remote.DataApiService
import app.download.ApkPaths
import app.util.getMd5
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.UpdateInfo

/**
 * The app's own update: the repository gives the update record, and an update counts as ready once its APK is
 * downloaded whole (ApkPaths.updateApkFile with the record's MD5); lazyLiveData holds the ready update for the Mine
 * tab's update row.
 */
class ApkUpdateChecker(val repository: DataApiService) {
    val lazyLiveData: Lazy<MutableLiveData<UpdateInfo?>> = lazy { MutableLiveData<UpdateInfo?>() }

    /** Checks for an update once it is created, as UpdateAppInteractor does; UpdateAppInfoCoroutine is that check. */
    init {
        GlobalScope.launch { UpdateAppInfoCoroutine(this@ApkUpdateChecker)() }
    }

    /** True when the record's APK is already downloaded: the file's MD5 is the record's apkMd5. */
    fun compareApkMd5(result: DataResult<UpdateInfo>): Boolean {
        val md5 = result.data?.apkMd5
        if (md5.isNullOrEmpty()) return false
        val file = ApkPaths.updateApkFile
        return file.exists() && md5.equals(file.getMd5(), ignoreCase = true)
    }
}
