package app.startup2

import app.startup.launcher.StartupProject
import app.util.ChannelInfoHelper
import com.umeng.commonsdk.UMConfigure

// the app's Umeng key is held by no file of the tree; none is made up
internal const val UMENG_APP_KEY = ""

/** The Umeng pre-init, which sends nothing until consent (UmengInit). */
class UmengPreInit(private val project: StartupProject) : () -> Unit {
    override fun invoke() {
        UMConfigure.preInit(project.application, UMENG_APP_KEY, ChannelInfoHelper.getChannel(project.application))
    }
}
