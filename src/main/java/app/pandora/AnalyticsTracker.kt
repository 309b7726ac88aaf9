package app.pandora

import app.pandora.event.EventDescriptor
import app.pandora.event.EventWrapper

/**
 * The app's analytics entry: make an event, add its parameters, send it. The code reaches it under
 * several names (instance, tracker; track, event, createEvent, create, kind); they are the same.
 */
object AnalyticsTracker {

    @JvmField
    val instance: AnalyticsTracker = this

    @JvmField
    val tracker: AnalyticsTracker = this

    @JvmStatic
    fun newEvent(event: EventDescriptor): EventWrapper = RemoteConfig.newEvent(event)

    fun track(event: EventDescriptor): EventWrapper = newEvent(event)

    fun event(event: EventDescriptor): EventWrapper = newEvent(event)

    fun createEvent(event: EventDescriptor): EventWrapper = newEvent(event)

    fun create(event: EventDescriptor): EventWrapper = newEvent(event)

    fun kind(event: EventDescriptor): EventWrapper = newEvent(event)

    /** Makes and sends the event with [params]. */
    @JvmOverloads
    fun send(event: EventDescriptor, params: Map<String, Any?>? = null) {
        newEvent(event).apply { if (params != null) putParams(params) }.send()
    }

    fun track(event: EventDescriptor, params: Map<String, Any?>?) {
        send(event, params)
    }
}
