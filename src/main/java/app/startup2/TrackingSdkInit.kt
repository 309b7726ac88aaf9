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
        const val TRACKING_APP_KEY = "9c2e7b51a4d80f36e1b5c7a2d9f04e38"
    }
}
