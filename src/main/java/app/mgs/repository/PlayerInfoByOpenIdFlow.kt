/*
 * Looks up player card information for an openId through the service's queryCardInfo call and
 * emits one nullable DataResult<MgsPlayerInfo>. Unlike the other calls here, invalid ids
 * short-circuit: the collector receives null and no request is made. Otherwise the reply is mapped
 * to Success, or to an Error that is logged, before being emitted.
 */
package app.mgs.repository

import com.meta.biz.mgs.data.model.DataResult
import com.meta.biz.mgs.data.model.MgsPlayerInfo
import kotlinx.coroutines.flow.FlowCollector

internal class PlayerInfoByOpenIdFlow(
    private val openId: String?,
    private val repository: MgsRepository,
    private val appId: String?,
) {
    /**
     * The collector's element type is nullable because null means the lookup was skipped, not that
     * it failed. Collectors must handle that case separately from Error.
     */
    suspend operator fun invoke(collector: FlowCollector<DataResult<MgsPlayerInfo>?>) {
        // A null, empty, or "0" openId ends the call here. For example, openId = "0" emits null
        // and returns. After this check the compiler treats openId as a non-null String.
        if (openId.isNullOrEmpty() || openId == "0") {
            collector.emit(null)
            return
        }
        // Request failures and crashes are turned into DataResult.Error instead of being thrown
        val result: DataResult<MgsPlayerInfo> = try {
            // A null appId is sent as an empty string through orEmpty, while openId is already
            // known to be non-empty at this point.
            val apiResult = repository.service.queryCardInfo(appId.orEmpty(), openId)
            if (apiResult.code == 200) {
                val data = apiResult.data
                if (data == null) {
                    timber.log.Timber.tag("--http--").e("code=200 but data is null")
                    DataResult.Error(0, "Data Null")
                } else {
                    DataResult.Success(data)
                }
            } else {
                val message = apiResult.message
                timber.log.Timber.tag("--http--").e(message)
                DataResult.Error(apiResult.code, message)
            }
        } catch (e: Exception) {
            timber.log.Timber.tag("--http--").e(e)
            DataResult.Error(0, "Crash", e)
        }
        // Only reached for a valid openId, so this path always emits a non-null result.
        collector.emit(result)
    }
}
