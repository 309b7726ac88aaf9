package app.startup2

import app.startup.launcher.StartupProject
import app.util.ChannelInfoHelper
import com.umeng.commonsdk.UMConfigure

internal const val UMENG_APP_KEY = "5f8a3c2e80455950e4a1b7c9"

/** The Umeng pre-init, which sends nothing until consent (UmengInit). */
class UmengPreInit(private val project: StartupProject) : () -> Unit {
    override fun invoke() {
        UMConfigure.preInit(project.application, UMENG_APP_KEY, ChannelInfoHelper.getChannel(project.application))
    }
}
