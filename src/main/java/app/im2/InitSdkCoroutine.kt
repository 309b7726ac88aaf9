package app.im2

import android.app.Application
import com.ly123.tes.mgs.metacloud.MetaCloud
import app.data.remote.getImInfo

class InitSdkCoroutine(private val application: Application) {
    suspend fun initSdk() {
        val result = RongImHelper.realImRepository.getImInfo()
        if (result.isSuccess) {
            result.data?.imAppKey.takeIf { !it.isNullOrEmpty() }?.let { key ->
                MetaCloud.initSdk(application, key)
                return
            }
        }
        timber.log.Timber.d("get imAppKey net error : ${result.message}")
    }
}
