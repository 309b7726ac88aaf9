package app.realname.dialog

import app.analytics2.EventNames
import app.pandora.AnalyticsTracker

/** Reports the real-name dialog's steps that have no event of their own elsewhere. */
object RealNameTip {

    /** The user has submitted a name and ID number for the check. */
    fun identify() {
        AnalyticsTracker.newEvent(EventNames.eventIdentificationPageIdentifyClick).putParam("type", 0).send()
    }
}
