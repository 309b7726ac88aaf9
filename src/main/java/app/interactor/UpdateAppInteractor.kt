/*
 * Exposes update information as LiveData and checks whether an already downloaded update package
 * matches the MD5 the server reports. Constructing the interactor launches updateAppInfo in
 * GlobalScope, which is not tied to any lifecycle.
 */
package app.interactor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.data.remote.MetaDataApiService
import app.download.ApkPaths
import app.util.FileMd5Task
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.UpdateInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UpdateAppInteractor(val repository: MetaDataApiService) {

    init {
        GlobalScope.launch {
            updateAppInfo()
        }
    }

    protected val lazyLiveData = lazy { MutableLiveData<UpdateInfo>() }
    /**
     * Reading value here creates the MutableLiveData during construction, so updateInfo and
     * lazyLiveData refer to the same instance.
     */
    val updateInfo: LiveData<UpdateInfo> = lazyLiveData.value

    private suspend fun updateAppInfo() {
    }

    // True when the already downloaded update APK matches the MD5 reported by the server.
    suspend fun compareApkMd5(result: DataResult<UpdateInfo>): Boolean {
        val file = ApkPaths.updateApkFile
        val newApkMd5 = result.data?.apkMd5

        return if (file.exists() && !newApkMd5.isNullOrEmpty()) {
            val oldApkMd5Task = withContext(Dispatchers.IO) { FileMd5Task(file, null).invokeSuspend(Unit) as String? }
            // Case is ignored, so upper-case and lower-case hex digests match, and a null local
            // digest gives false.
            newApkMd5.equals(oldApkMd5Task, true)
        } else {
            false
        }
    }
}
