package app.pandora

import app.analytics.core.AnalyticsCore
import app.analytics.featuregroup.AbTestManager
import app.event.sink.CoreEventSink
import app.event.sink.EventSinkFactory
import app.event.sink.QueueEventSink
import app.pandora.event.AnalyticsEvent
import app.pandora.event.EventDescriptor
import app.pandora.event.EventWrapper
import app.pandora.event.ParamsPool
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingQueue

/**
 * The core of the remote config and analytics SDK ("Pandora"): the A/B values, the common
 * parameters and interceptors, and where new events go. PandoraInitCoroutine fills it after consent;
 * events made before that wait in [tempEventDataList].
 */
object RemoteConfig {

    /** Debug checks and logs. */
    @JvmField
    @Volatile
    var debug = false

    class InitConfig(
        @JvmField val appKey: String,
        @JvmField val packageName: String,
        @JvmField val useProduction: Boolean,
        @JvmField val debug: Boolean,
    ) {
        @JvmField
        var logger: ((String) -> Unit)? = null
    }

    /** Parameters sent with each event or config request. */
    class CommonParams(@JvmField val map: MutableMap<String, Any?>) {
        fun put(key: String, value: Any?) {
            map[key] = value
        }
    }

    fun interface ResultListener {
        fun onResult(success: Boolean)
    }

    @JvmField
    val eventCommonParamsInterceptors: MutableList<(CommonParams) -> Unit> = CopyOnWriteArrayList()

    @JvmField
    val abCommonParamsInterceptors: MutableList<(CommonParams) -> Unit> = CopyOnWriteArrayList()

    @JvmField
    val eventInterceptors: MutableList<(AnalyticsEvent) -> Unit> = CopyOnWriteArrayList()

    @JvmField
    val eventCommonParamsLazy: Lazy<CommonParams> = lazy { CommonParams(ConcurrentHashMap()) }

    @JvmField
    val abCommonParamsLazy: Lazy<CommonParams> = lazy { CommonParams(ConcurrentHashMap()) }

    @JvmField
    val paramsPool = ParamsPool(null, 1)

    @JvmField
    @Volatile
    var abTestManager: AbTestManager? = null

    @JvmField
    @Volatile
    var analyticsCore: AnalyticsCore? = null

    @JvmField
    @Volatile
    var eventSinkFactory: EventSinkFactory? = null

    /** Events made before the SDK was set up. */
    @JvmField
    val tempEventDataList = LinkedBlockingQueue<AnalyticsEvent>()

    /** Adds an interceptor of the common parameters of both events and config requests. */
    fun addInterceptor(interceptor: (CommonParams) -> Unit) {
        eventCommonParamsInterceptors.add(interceptor)
        abCommonParamsInterceptors.add(interceptor)
    }

    /** The A/B value of [key] in the type of [default]; [default] when there is none. */
    @JvmStatic
    fun <T> get(key: String, default: T): T {
        val manager = abTestManager ?: return default
        val entity = manager.abConfigMap[key] ?: return default
        return manager.parseValue(entity.value, default)
    }

    /** A new event of [event] that goes where the SDK sends events when send() is called. */
    @JvmStatic
    fun newEvent(event: EventDescriptor): EventWrapper {
        val params = paramsPool.pool.acquire() ?: HashMap()
        params.clear()
        val data = AnalyticsEvent(event, params, 0, null, 0L, 0L, false, false, 0xFC)
        analyticsCore?.let { return CoreEventSink(data, it) }
        eventSinkFactory?.let { return it.createSink(data) }
        return QueueEventSink(data, tempEventDataList)
    }
}
