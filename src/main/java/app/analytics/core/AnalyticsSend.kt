package app.analytics.core

import app.pandora.event.AnalyticsEvent
import kotlinx.coroutines.CoroutineScope

/** Hands one event to [core], in the coroutine that CoreEventSink starts. */
class AnalyticsSend(private val core: AnalyticsCore, private val data: AnalyticsEvent) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        core.send(data)
    }
}
