package app.startup2

import app.analytics2.EventNames
import app.pandora.AnalyticsTracker

/** Counts the starts of the X process (an open of the app). */
object StartupEventReporter : () -> Unit {
    override fun invoke() {
        AnalyticsTracker.send(EventNames.appStartCount)
    }
}
