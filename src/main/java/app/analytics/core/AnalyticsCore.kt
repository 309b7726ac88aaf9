package app.analytics.core

import app.analytics.EventManager
import app.analytics.PushAnalyticsClient
import app.analytics.storage.EventDataDao
import app.pandora.RemoteConfig
import app.pandora.event.AnalyticsEvent
import app.pandora.event.ParamsPool
import com.meta.analytics.internal.entity.EventDataEntity
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Sends the events of the main process to the log server: each event goes out at once unless the
 * send strategy says to keep it; an event that cannot go out waits in the event database until
 * [sendStored] gets it through.
 */
class AnalyticsCore(
    private val client: PushAnalyticsClient,
    private val eventDataDao: EventDataDao,
    private val eventManager: EventManager,
    private val paramsPool: ParamsPool,
    private val eventInterceptors: List<(AnalyticsEvent) -> Unit>,
    private val commonParamsInterceptors: List<(RemoteConfig.CommonParams) -> Unit>,
    private val commonParams: RemoteConfig.CommonParams,
    private val logger: ((String) -> Unit)?,
    private val debug: Boolean,
) {

    suspend fun send(event: AnalyticsEvent) {
        eventInterceptors.forEach { it(event) }
        val config = eventManager.configManager
        val kind = event.descriptor.kind
        if (config.blackKindList?.contains(kind) == true) {
            paramsPool.recycle(event)
            return
        }
        val policy = policy()
        val params = HashMap<String, Any>()
        event.params.forEach { (key, value) -> if (value != null) params[key] = value }
        params["kind"] = kind
        paramsPool.recycle(event)
        val entity = EventDataEntity(0, event.uuid, policy.ordinal, event.timestamp, event.elapsedTime, params, false)
        val sendNow = policy == EventManager.SendPolicy.SendSingle || policy == EventManager.SendPolicy.SendAll ||
            config.specificKindList?.contains(kind) == true
        if (debug) logger?.invoke("send $kind now=$sendNow")
        if (!sendNow || !push(listOf(entity))) {
            suspendCoroutineUninterceptedOrReturn<Any?> { eventDataDao.insert(entity, it) }
        }
    }

    /** Sends the oldest batch of stored events; false when there was none or it did not go out. */
    fun sendStored(): Boolean {
        if (policy() == EventManager.SendPolicy.Block) return false
        val batch = eventDataDao.getOldestBatch(eventManager.configManager.getSendStrategy().batch_size.coerceAtLeast(1))
        if (batch.isEmpty() || !push(batch)) return false
        eventDataDao.deleteEvents(batch)
        return true
    }

    private fun policy(): EventManager.SendPolicy {
        val ordinal = eventManager.configManager.getSendStrategy().policy
        return EventManager.SendPolicy.values().getOrElse(ordinal) { EventManager.SendPolicy.SendSingle }
    }

    private fun push(events: List<EventDataEntity>): Boolean {
        val params = RemoteConfig.CommonParams(HashMap(commonParams.map))
        commonParamsInterceptors.forEach { it(params) }
        val body = HashMap<String, Any?>(params.map)
        body["events"] = events.map { entity ->
            hashMapOf<String, Any?>(
                "uuid" to entity.uuid,
                "timestamp" to entity.timestamp,
                "elapsedRealtime" to entity.elapsedRealtime,
                "params" to entity.params,
            )
        }
        return runCatching { client.sendAnalytics(body) }.onFailure {
            if (debug) logger?.invoke("send failed: $it")
        }.getOrDefault(false)
    }
}
