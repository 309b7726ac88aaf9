package app.pandora

import app.pandora.event.EventDescriptor
import app.pandora.event.EventWrapper

/**
 * The app's analytics entry: make an event, add its parameters, send it.
 */
object AnalyticsTracker {

    fun newEvent(event: EventDescriptor): EventWrapper = RemoteConfig.newEvent(event)

    fun send(event: EventDescriptor, params: Map<String, Any?>? = null) {
        newEvent(event).apply { if (params != null) putParams(params) }.send()
    }
}
