package app.pandora

import android.content.Context
import app.analytics.storage.EventDataDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * In the main process: sends the events made before the SDK was set up, then keeps sending the
 * stored ones, a batch at a time, as long as the process lives.
 */
class EventSyncCoroutine(
    private val eventDataDao: EventDataDao,
    private val context: Context,
    private val isMainProcess: Boolean,
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val core = RemoteConfig.analyticsCore ?: return
        if (!isMainProcess) return
        while (true) {
            val event = RemoteConfig.tempEventDataList.poll() ?: break
            core.send(event)
        }
        while (true) {
            while (core.sendStored()) {
                // the next batch at once
            }
            val interval = RemoteConfig.abTestManager?.configRepository?.getSendStrategy()?.interval ?: 60_000L
            delay(interval.coerceAtLeast(1_000L))
        }
    }
}
