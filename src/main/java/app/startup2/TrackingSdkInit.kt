package app.startup2

import app.account.AccountLoginTracker
import app.startup.launcher.StartupProject
import app.util.ChannelInfoHelper
import com.reyun.tracking.sdk.Tracking

/** The install/login attribution SDK; once it is set up, logins are reported and it is closed at exit. */
class TrackingSdkInit(private val project: StartupProject) : () -> Unit {
    override fun invoke() {
        val context = project.application
        Tracking.initWithKeyAndChannelId(context, TRACKING_APP_KEY, ChannelInfoHelper.getChannel(context))
        AccountLoginTracker.registered.set(true)
    }

    private companion object {
        // the app's tracking key is held by no file of the tree; none is made up
        const val TRACKING_APP_KEY = ""
    }
}
