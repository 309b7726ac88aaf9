package app.analytics

import app.pandora.AnalyticsTracker
import app.pandora.event.EventDescriptor
import app.pandora.event.EventWrapper

/** A new event of this kind, to which parameters are added before it is sent. */
fun EventDescriptor.createEvent(): EventWrapper = AnalyticsTracker.newEvent(this)
