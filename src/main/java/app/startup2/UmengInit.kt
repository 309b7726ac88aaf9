package app.startup2

import app.startup.launcher.StartupProject
import app.util.ChannelInfoHelper
import com.umeng.commonsdk.UMConfigure
import kotlinx.coroutines.CoroutineScope

/** The Umeng set-up after consent. */
class UmengInit(private val project: StartupProject) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val context = project.application
        UMConfigure.init(context, UMENG_APP_KEY, ChannelInfoHelper.getChannel(context), UMConfigure.DEVICE_TYPE_PHONE, "")
    }
}
