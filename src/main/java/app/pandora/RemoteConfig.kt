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

    /** The names the code reaches this object and its tracker by. */
    @JvmField
    val instance: RemoteConfig = this

    @JvmField
    val config: RemoteConfig = this

    @JvmField
    val pandora: RemoteConfig = this

    @JvmField
    val toggles: RemoteConfig = this

    @JvmField
    val AnalyticsTracker: app.pandora.AnalyticsTracker = app.pandora.AnalyticsTracker

    @JvmField
    val analyticsTracker: app.pandora.AnalyticsTracker = app.pandora.AnalyticsTracker

    @JvmField
    val analytics: app.pandora.AnalyticsTracker = app.pandora.AnalyticsTracker

    @JvmField
    val tracker: app.pandora.AnalyticsTracker = app.pandora.AnalyticsTracker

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
    class CommonParams(@JvmField val map: MutableMap<String, Any>) {
        /** A null value removes the key. */
        fun put(key: String, value: Any?) {
            if (value == null) map.remove(key) else map[key] = value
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

    fun <T> getValue(key: String, default: T): T = get(key, default)

    fun <T> getToggle(key: String, default: T): T = get(key, default)

    fun getBoolean(key: String, default: Boolean): Boolean = get(key, default)

    fun getString(key: String, default: String): String = get(key, default)

    /** The experiment groups the user is in, for the common request parameters. */
    fun getPandoraAbGroup(): String = abTestManager?.allInGroupVids?.joinToString(",").orEmpty()

    fun getPandoraSwitchAbGroup(): String = abTestManager?.featureInGroupVids?.joinToString(",").orEmpty()

    fun getPandoraNewAbGroup(): String = abTestManager?.allTodayVids?.joinToString(",").orEmpty()

    fun getPandoraSwitchNewAbGroup(): String = abTestManager?.featureTodayVids?.joinToString(",").orEmpty()

    fun createEvent(event: EventDescriptor): EventWrapper = newEvent(event)

    /** A new event of [event] that goes where the SDK sends events when send() is called. */
    @JvmStatic
    fun newEvent(event: EventDescriptor): EventWrapper {
        val params = paramsPool.pool.acquire() ?: HashMap()
        params.clear()
        val data = AnalyticsEvent(event, params, 0, null, 0L, 0L, false, false, 0xFC)
        val core = analyticsCore
        if (core != null) return CoreEventSink(data, core)
        val factory = eventSinkFactory
        if (factory != null) return factory.createSink(data)
        return QueueEventSink(data, tempEventDataList)
    }
}
