/*
 * Fetches lock configuration for a set of keys from a remote service and mirrors the outcome into
 * the local lock info and event stores, reporting analytics along the way. `requestLockConfig`
 * normalises its input and hands off to `dealRequest`. `dealRequest` records the last request,
 * builds a body from the cached location and current user, and streams the service result into
 * `LockResultCollector`. On success the collector replaces stored rows with fresh ones. On failure
 * it stamps existing rows with the request time and lengthens their cooldowns.
 */
package app.dalraria.request

import app.pandora.AnalyticsTracker as Analytics
import app.analytics2.EventNames
import app.data.remote.MetaDataApiService
import app.data.remote.getLockData
import app.lock.control.LockConfigKeys
import app.lock.control.LockController
import app.account.storage.AppKvStore
import app.dalraria.LockEventDb
import app.dalraria.LockInfoDb
import app.interactor.AccountInteractor
import app.util.LogUtil
import com.google.gson.reflect.TypeToken
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.lockarea.LockAreaRequestBody
import com.meta.box.data.model.lockarea.LockData
import com.meta.box.data.model.lockarea.LockEvent
import com.meta.box.data.model.lockarea.LockEventEntity
import com.meta.box.data.model.lockarea.LockInfoEntity
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject
import org.koin.core.context.GlobalContext
import timber.log.Timber
import java.util.Calendar

object LockRequest {
    /**
     * Resolved on first use through `ServiceProvider`, so the service is only looked up from the
     * dependency container when a request is first made.
     */
    private val dalraRiaService by lazy(ServiceProvider)

    /**
     * Overwritten by `dealRequest` only when it gets a non-empty key list and a non-null event, so
     * a rejected call leaves the previous values in place.
     */
    var lastKeyList: List<String> = emptyList()

    var lastLockEvent: LockEvent? = null

    fun trackLockResult(
        keyList: List<String>,
        status: Boolean,
        source: Int,
        code: String,
        msg: String?,
    ) {
        // `requestCount` is always sent as 0, and a null `msg` reaches the event as the text
        // "null" through `toString()`.
        val pairs = arrayOf(
            "key" to keyList,
            "status" to if (status) 1 else 0,
            "requestCount" to 0,
            "source" to source, // 来源 0:请求成功 1:失败且无数据 2:失败但有数据
            "code" to code,
            "msg" to msg.toString()
        )
        val builder = Analytics.newEvent(EventNames.eventLockServerCheck)
        pairs.forEach { builder.putParam(it.first, it.second) }
        builder.send()
    }

    suspend fun requestLockConfig(
        keyList: List<String>,
        lockEvent: LockEvent
    ) {
        // Every call marks the request as first. An override install with no keys is widened to
        // every configured key and reported as an app start, e.g. `([], OVERRIDE_INSTALL)` becomes
        // `(LockConfigKeys.keys, APP_START)`.
        var tempKey = keyList
        var tempEvent = lockEvent
        //覆盖安装且keyList为空时，按app启动请求全部key
        if (keyList.isEmpty() && lockEvent == LockEvent.OVERRIDE_INSTALL) {
            tempKey = LockConfigKeys.keys
            tempEvent = LockEvent.APP_START
        }
        dealRequest(tempKey, tempEvent, true)
    }

    suspend fun dealRequest(
        keyList: List<String>,
        lockEvent: LockEvent?,
        first: Boolean,
    ) {
        Timber.d("DALRARIA-LockRequest dealRequest isFirst:$first lockEvent:$lockEvent keyList:$keyList")
        // An empty key list or a null event does nothing, which also keeps the two "last" fields
        // unchanged.
        if (keyList.isEmpty() || lockEvent == null) return
        lastKeyList = keyList
        lastLockEvent = lockEvent
        // 读取缓存的定位信息，没有时使用空的经纬度
        val locationJson = (ServiceLocator.serviceLazy.value as AppKvStore).getGameMmkvHolder().mmkv.getString("dalraria_location", "") ?: ""
        // The cached location is a JSON object of string pairs. A missing or empty cache, or one
        // that parses to an empty map, falls back to blank latitude and longitude, so the body
        // always carries both fields.
        var lockLocation: Map<String, String> = emptyMap()
        if (locationJson.isNotEmpty()) {
            lockLocation = ServiceLocator.gson.fromJson(
                locationJson,
                object : TypeToken<Map<String, String>>() {}.type
            )
        }
        if (lockLocation.isEmpty()) {
            lockLocation = mapOf("latitude" to "", "longitude" to "")
        }
        // With no signed-in user the uuid field is sent as an empty string.
        val request = LockAreaRequestBody(
            keyList.toTypedArray(),
            lockLocation["latitude"] ?: "",       //纬度
            lockLocation["longitude"] ?: "",      //经度
            GlobalContext.get().get<AccountInteractor>().userInfo.value?.uuid.orEmpty(),
        )
        // Used only in the debug log below.
        val startTime = Calendar.getInstance().timeInMillis
        Timber.d("DALRARIA-LockRequest updateLockConfig request.time=$startTime,requestBody=$request")
        // Suspends until the returned flow completes. Each emitted result is handled independently
        // by a collector that keeps this call's keys, event and first flag.
        dalraRiaService.getLockData(request).collect(
            LockResultCollector(keyList, lockEvent, first)
        )
    }

    class LockResultCollector(
        private val keyList: List<String>,
        private val lockEvent: LockEvent,
        private val first: Boolean,
    ) : FlowCollector<DataResult<LockData>> {

        override suspend fun emit(value: DataResult<LockData>) {
            // Success needs both the success flag and non-null data. A success without data falls
            // through to the failure branch and is tracked with source 1.
            if (value.isSuccess && value.data != null) {
                // A successful sync also resets the stored today-first-launch flag to false.
                LogUtil.logInfo("DALRARIA-LockRequest", "updateLockConfig request.success:${value.data}")
                //是否为今日内首次启动app
                LockController.getKvStore().getGameMmkvHolder().mmkv
                    .putBoolean("dalraria_is_today_first_launch", false)
                trackLockResult(keyList, true, 0, "", "")
                val lockData = value.data
                LogUtil.logInfo("DALRARIA-LockTest", "testLockSuccessModel start---->")
                LogUtil.logInfo("DALRARIA-LockTest", "   lockData.permissions:${lockData?.permissions}")
                LogUtil.logInfo("DALRARIA-LockTest", "   lockData.results:${lockData?.results}")
                LogUtil.logInfo("DALRARIA-LockTest", "   keyList:$keyList")
                LogUtil.logInfo("DALRARIA-LockTest", "   lockEvent:$lockEvent")
                LogUtil.logInfo("DALRARIA-LockTest", "   isFirst:$first")
                LogUtil.logInfo("DALRARIA-LockTest", "testLockSuccessModel <------end")
                if (lockData != null) {
                    val results = lockData.results

                    // All rows built from one response share a single timestamp and are written in
                    // one batch per table.
                    val insertLockList = mutableListOf<LockInfoEntity>()
                    val insertEventList = mutableListOf<LockEventEntity>()
                    val lockTime = Calendar.getInstance().timeInMillis
                    results.forEach {
                        // Non-empty params are parsed as a JSON object and re-serialised. Text
                        // that fails to parse, or missing params, is stored as an empty string.
                        val info = it.params?.takeIf { p -> p.isNotEmpty() }?.let { p ->
                            runCatching { JSONObject(p).toString() }.getOrDefault("")
                        } ?: ""
                        insertLockList.add(
                            LockInfoEntity(
                                it.key,
                                it.isHit,
                                info,
                                lockTime
                            )
                        )
                        // Each cooldown entry becomes one event row per key. The value is
                        // multiplied by 1000, the same unit as the failure path's `10 * 1000L`
                        // default.
                        it.cds.forEach { c ->
                            insertEventList.add(
                                LockEventEntity(
                                    it.key,
                                    c.event,
                                    c.cd * 1000
                                )
                            )
                        }
                    }
                    // Empty batches skip the database call entirely.
                    if (insertLockList.isNotEmpty()) LockInfoDb.insertInfoList(insertLockList)
                    if (insertEventList.isNotEmpty()) LockEventDb.insertEventList(insertEventList)

                    DalraRiaTest.runDefaultDataTest("网络同步后")
                    val updatePairs = arrayOf(
                        "insertLockList" to insertLockList,
                        "insertEventList" to insertEventList,
                    )
                    val updateBuilder = Analytics.newEvent(EventNames.eventLockNeedUpdate)
                    updatePairs.forEach { p -> updateBuilder.putParam(p.first, p.second) }
                    updateBuilder.send()
                    // The permission event is sent, with status 1, only when the response lists no
                    // permissions.
                    if (lockData.permissions.isEmpty()) {
                        val permissionPairs = arrayOf("status" to 1)
                        val permissionBuilder = Analytics.newEvent(EventNames.eventLockPermission)
                        permissionPairs.forEach { p -> permissionBuilder.putParam(p.first, p.second) }
                        permissionBuilder.send()
                    }
                }
            } else {
                Timber.d("DALRARIA-LockRequest updateLockConfig request.failed:$value")
                // Source is 1 when no data came back and 2 when data arrived with a failed status.
                // A missing message is replaced by a fixed text.
                trackLockResult(
                    keyList, false, if (value.data == null) 1 else 2,
                    "${value.code}", value.message ?: "返回数据为空"
                )
                val updateLockList = mutableListOf<LockInfoEntity>()
                val updateEventList = mutableListOf<LockEventEntity>()
                // Blank keys are dropped before any lookup.
                val lockKeyList = keyList
                    .mapNotNull {
                        if (it.isBlank()) null else it
                    }
                // A key with no stored info is skipped completely, so neither its timestamp nor
                // its cooldown changes.
                lockKeyList.forEach { key ->
                    val lockInfo = LockInfoDb.findInfoByKey(key)
                        ?: return@forEach
                    lockInfo.lastRequestTimestamp = Calendar.getInstance().timeInMillis
                    updateLockList.add(lockInfo)
                    // Captured before the loop variable named `lockEvent` shadows the collector's
                    // field. The lookup below therefore matches on the requested event's value.
                    val event = lockEvent.value
                    val lockEvent = LockEventDb.getEventList()?.firstOrNull {
                        it.key == key && it.event == event
                    } ?: return@forEach
                    // The backoff on repeated failures works like this. A non-positive cooldown
                    // becomes 10 s, one under an hour doubles, and one of an hour or more stays.
                    // For example, 10 s doubles up to 2,560,000 ms, then 5,120,000 ms, and stops
                    // growing there.
                    when {
                        lockEvent.cd <= 0 -> lockEvent.cd = 10 * 1000L
                        lockEvent.cd < 60 * 60 * 1000L -> lockEvent.cd *= 2
                    }
                    updateEventList.add(lockEvent)
                }
                // The modified rows are written back through the same insert calls the success
                // path uses.
                if (updateLockList.isNotEmpty()) LockInfoDb.insertInfoList(updateLockList)
                if (updateEventList.isNotEmpty()) LockEventDb.insertEventList(updateEventList)
            }
        }
    }

    /**
     * Used as the lazy initializer. Each call fetches a `MetaDataApiService` from the global Koin
     * context.
     */
    object ServiceProvider : () -> MetaDataApiService {
        override fun invoke(): MetaDataApiService {
            return GlobalContext.get().get()
        }
    }
}
