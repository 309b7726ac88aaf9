/*
 * Packs the stored share parameters into a string map, sends it through the service's
 * createShareInfo call, and emits one DataResult<MgsGameShareResult> to the collector. All fields
 * are fixed at construction, so repeated invocations send the same body. The reply is mapped like
 * the other repository calls: a 200 reply with data gives Success, and anything else gives an
 * Error that is logged under "--http--".
 */
package app.mgs.repository

import com.meta.biz.mgs.data.model.DataResult
import com.meta.biz.mgs.data.model.MgsGameShareResult
import kotlinx.coroutines.flow.FlowCollector

internal class MgsShareDataFlow(
    private val packageName: String,
    private val shareChannel: String,
    private val roomIdFromCp: String,
    private val roomShowNum: String,
    private val selfPackageName: String,
    private val gameId: String?,
    private val repository: MgsRepository
) {
    suspend operator fun invoke(collector: FlowCollector<DataResult<MgsGameShareResult>>) {
        // Request failures and crashes are turned into DataResult.Error instead of being thrown
        val result: DataResult<MgsGameShareResult> = try {
            // Every value must be a non-null String, so a missing gameId is sent as an empty
            // string. For example, gameId = null gives "gameId" to "", and the key is still
            // present in the body.
            val body = hashMapOf<String, String>(
                "packageName" to packageName,
                "shareChannel" to shareChannel,
                "roomIdFromCp" to roomIdFromCp,
                "roomShowNum" to roomShowNum,
                "selfPackageName" to selfPackageName,
                "gameId" to (gameId ?: "")
            )
            // Building the map inside the try means any failure in this whole block also ends up
            // as Error(0, "Crash", e).
            val apiResult = repository.service.createShareInfo(body)
            if (apiResult.code == 200) {
                val data = apiResult.data
                // A 200 reply without a share result is reported as Error(0, "Data Null"), so
                // Success always carries an object.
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
        // This is the single emission for the invocation, and it sits outside the try.
        collector.emit(result)
    }
}
