/*
 * Fetches remote configuration from ConfigApi, keeps the latest copy in MMKV and reports A/B
 * experiment joins back to the server. syncRemoteConfig loops forever: it builds a per-call copy
 * of the common params, runs the interceptors on it, fetches, persists the send strategy, kind
 * lists and A/B JSON, then waits 5 minutes or 1 second before the next pass. joinFeatureIntoGroup
 * checks an in-memory set and then an MMKV flag before calling the server. Its flow collector
 * retries a failed join recursively. The @Volatile fields and the A/B key written by the sync loop
 * are read by getSendStrategy, getAbConfig and outside callers.
 */
package app.pandora.remote

import android.util.Log
import app.pandora.RemoteConfig
import app.pandora.RemoteConfig.CommonParams
import app.pandora.RemoteConfig.ResultListener
import app.pandora.json.GsonUtils
import com.google.gson.JsonObject
import com.meta.analytics.internal.entity.ConfigResult
import com.meta.analytics.internal.entity.SendStrategy
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class ConfigRepository(
    private val local: MMKV,
    private val remote: ConfigApi,
    private val commonParams: CommonParams,
    private val abCommonParamsInterceptors: List<(CommonParams) -> Unit>,
) {

    var resultListener: ResultListener? = null

    @JvmField
    val kvStore: MMKV = local

    @Volatile
    private var sendStrategy: SendStrategy? = local.decodeParcelable(
        "key_send_strategy", SendStrategy::class.java
    )
    @Volatile
    var specificKindList: Set<String>? =
        local.decodeStringSet("key_specific_kind_list", null, HashSet::class.java)
    @Volatile
    var blackKindList: Set<String>? =
        local.decodeStringSet("key_black_kind_list", null, HashSet::class.java)

    fun getAbConfig(): JsonObject {
        // An empty or missing key gives a fresh empty JsonObject, so callers never receive null.
        val decoded = local.getString("key_ab_config_json", "")
        return if (decoded.isNullOrEmpty()) JsonObject() else GsonUtils.fromJson(decoded, JsonObject::class.java)
    }

    fun getSendStrategy(): SendStrategy {
        // Falls back to a default-constructed SendStrategy while no fetch has ever succeeded.
        return sendStrategy ?: SendStrategy()
    }

    // 待上报实验组 去重集合
    private val joinedVids = HashSet<String>()

    // 计算一个vid让用户进入实验的入组次数
    private val vidJoinCounts = HashMap<String, Int>()

    /**
     * Set to false after the first success or after retries run out, so every later failure waits
     * the full 5 minutes.
     */
    private var canRetry = true
    //5分钟
    private val retryDelayMs = 1000 * 60 * 5L
    // 重试 延时 单位毫秒
    private val retryIntervalMs = 1000L
    //重试次数
    private val maxRetryCount = 10
    /**
     * Counts down on each failure while retries are allowed. Starting at 10, failures 1 to 9 leave
     * 9..1 and retry after 1 s. Failure 10 reaches 0 and switches to 5-minute waits. The counter
     * is never reset.
     */
    private var retryCounter = AtomicInteger(maxRetryCount)

    suspend fun syncRemoteConfig() {
        // The loop has no break; it ends only through an exception, such as coroutine
        // cancellation.
        while (true) {
            // Copies the shared map so the interceptors only change this request's params and
            // leave commonParams untouched.
            val params = CommonParams(ConcurrentHashMap(commonParams.map))
            abCommonParamsInterceptors.forEach {
                it(params)
            }

            // Any thrown error is turned into null, so it is handled like an unsuccessful result.
            val configResult: ConfigResult? = try {
                remote.fetchPandoraConf(params.map)
            } catch (e: Throwable) {
                null
            }

            if (RemoteConfig.debug) Log.d(
                "Pandora-log", "RemoteConfig=${configResult?.let { GsonUtils.toJson(it) } ?: "null"}"
            )

            if (configResult != null && configResult.isSuccess()) {
                val data = configResult.data

                // Each field is written both to memory and to MMKV, so the next construction
                // starts from this result.
                sendStrategy = data.send_strategy
                local.encode("key_send_strategy", sendStrategy)

                specificKindList = data.specific_kind_list
                local.encode("key_specific_kind_list", specificKindList)

                blackKindList = data.black_kind_list
                local.encode("key_black_kind_list", blackKindList)

                val abtestSwitchParameter = data.abtest_switch_parameter
                if (abtestSwitchParameter != null) {
                    // The stored JSON is reparsed and compared by content; only a change is
                    // persisted and reported as onResult(true).
                    if (getAbConfig() != abtestSwitchParameter) {
                        if (RemoteConfig.debug) Log.d(
                            "Pandora-log", "pandora_refresh 实验数据有变化"
                        )
                        val msg = SaveAbConfigMessage(
                            abtestSwitchParameter
                        )
                        if (RemoteConfig.debug) Log.d("Pandora-log", msg.invoke())

                        local.putString("key_ab_config_json", abtestSwitchParameter.toString())
                        resultListener?.onResult(true)
                    } else {
                        resultListener?.onResult(false)
                    }
                } else {
                    resultListener?.onResult(false)
                }

                // 成功后不需要重试
                canRetry = false
                // 延时之后再重新获取
                delay(retryDelayMs)
            } else {
                // A failed fetch still notifies the listener with false before the retry policy
                // below picks the delay.
                if (RemoteConfig.debug) Log.d("Pandora-log", "syncRemoteConfig_isInit$canRetry")

                resultListener?.onResult(false)

                if (!canRetry) {
                    // 延时之后再重新获取
                    delay(retryDelayMs)
                } else {
                    if (RemoteConfig.debug) Log.d(
                        "Pandora-log", "syncRemoteConfig_retryCount${retryCounter.get()}"
                    )

                    if (retryCounter.decrementAndGet() <= 0) {
                        // 超过限制时 不再允许执行
                        canRetry = false

                        // 延时之后再重新获取
                        delay(retryDelayMs)
                    } else {
                        // 重新获取
                        delay(retryIntervalMs)
                    }
                }
            }
        }
    }

    /**
     * vid 加入实验上报组
     * 注意：当前vid加入上报组失败时，若该vid的入组次数少于3次则重新请求
     */
    suspend fun joinFeatureIntoGroup(vid: String) {
        if (RemoteConfig.debug) Log.d("Pandora-log", "pandora_joinFeatureIntoGroup vid=$vid")

        // The flow emits exactly one Boolean. The collector below reacts only to false by calling
        // this method again, which gives a bounded retry.
        flow<Boolean> {

            // An empty vid or one already joined in this instance counts as success without any
            // request.
            if (vid.isEmpty() || joinedVids.contains(vid)) {
                if (RemoteConfig.debug) Log.d(
                    "Pandora-log", "pandora_intoMemberGroup%s vid=$vid%s当前实验已经上报过"
                )
                emit(true)
                return@flow
            }


            // 是否上报过 vid 进入实验了
            val localHasSend =
                local.containsKey("key_vid_into_group_has_send_$vid")
            // The MMKV flag persists across restarts; finding it also fills the in-memory set so
            // later calls skip the disk lookup.
            if (localHasSend) {
                if (RemoteConfig.debug) Log.d(
                    "Pandora-log", "pandora_intoMemberGroup%svid=$vid%s当前实验已经上报过"
                )
                // 本地已经有记录
                joinedVids.add(vid)
                emit(true)
                return@flow
            }
            // The count is raised before each attempt and never reset. With the limit of 3, the
            // first failure leaves count 1 and retries, the second leaves 2 and retries, and the
            // third leaves 3 and stops.
            vidJoinCounts[vid] = (vidJoinCounts[vid] ?: 0) + 1

            val params = CommonParams(ConcurrentHashMap(commonParams.map))
            abCommonParamsInterceptors.forEach {
                it(params)
            }
            // vid must parse as an Int; toInt runs outside the try, so a non-numeric vid throws
            // out of this method.
            params.put("vid_list", listOf(vid.toInt()))

            val result: ConfigResult? = try {
                remote.addNewMemberIntoGroup(params.map)
            } catch (e: Throwable) {
                null
            }
            var isSuccess = false
            result?.let {
                if (RemoteConfig.debug) Log.d(
                    "Pandora-log",
                    "pandora_intoMemberGroup%s vid=$vid%s code=${result.code}%s msg=${result.message}"
                )
                isSuccess = it.isSuccess()
            }

            // Only a successful response marks the vid as joined, in memory and in MMKV; a null
            // result or error code leaves both unset so a retry can happen.
            if (isSuccess) {
                joinedVids.add(vid)
                local.putBoolean("key_vid_into_group_has_send_$vid", true)
            }

            emit(isSuccess)
        }.collect(object : FlowCollector<Boolean> {
            override suspend fun emit(value: Boolean) {
                if (!value) {
                    // 失败重试
                    if ((vidJoinCounts[vid] ?: 0) < 3) {
                        joinFeatureIntoGroup(vid)
                    }
                }
            }
        })
    }

    /**
     * Each set replaces whatever was stored under its key; nothing is merged with earlier values.
     */
    fun saveGroupVidSets(
        tempAllInGroupVidSet: Set<String>,
        tempAllTodayIntoGroupVidSet: Set<String>,
        tempFeatureInGroupVidSet: Set<String>,
        tempFeatureTodayIntoGroupVidSet: Set<String>,
    ) {
        local.putStringSet("key_all_group_ab", tempAllInGroupVidSet)
        local.putStringSet("key_all_today_group_ab", tempAllTodayIntoGroupVidSet)

        local.putStringSet("key_feature_join_ab", tempFeatureInGroupVidSet)
        local.putStringSet("key_today_feature_join_ab", tempFeatureTodayIntoGroupVidSet)
    }


}
