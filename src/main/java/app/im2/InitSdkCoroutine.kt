package app.im2

import android.app.Application
import com.ly123.tes.mgs.metacloud.MetaCloud
import app.data.remote.getImInfo
import com.meta.box.function.pandora.PandoraToggle

class InitSdkCoroutine(private val application: Application) {
    suspend fun initSdk() {
        // With the toggle off the IM connects at start, and logs in as each user who signs in; on, the friend tab connects it.
        if (!PandoraToggle.INSTANCE.friendTabImConnection) RongImHelper.connect()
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
