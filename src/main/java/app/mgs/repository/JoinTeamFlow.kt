/*
 * Performs the service's joinTeam call for the stored request and delivers a single
 * DataResult<MgsRoomInfo> to the collector passed to invoke. It follows the same mapping as the
 * room join: a 200 reply with data gives Success, a 200 reply with null data or any thrown
 * exception gives a code-0 Error, and any other code is kept in the Error.
 */
package app.mgs.repository

import com.meta.biz.mgs.data.model.DataResult
import com.meta.biz.mgs.data.model.request.MgsJoinTeamRequest
import com.meta.biz.mgs.data.model.MgsRoomInfo
import kotlinx.coroutines.flow.FlowCollector

internal class JoinTeamFlow(
    private val repository: MgsRepository,
    private val joinTeamRequest: MgsJoinTeamRequest
) {
    suspend operator fun invoke(collector: FlowCollector<DataResult<MgsRoomInfo>>) {
        // Request failures and crashes are turned into DataResult.Error instead of being thrown
        val result: DataResult<MgsRoomInfo> = try {
            val apiResult = repository.service.joinTeam(joinTeamRequest)
            // Success depends only on the code equalling 200. The message is not consulted on this
            // path.
            if (apiResult.code == 200) {
                val data = apiResult.data
                if (data == null) {
                    timber.log.Timber.tag("--http--").e("code=200 but data is null")
                    DataResult.Error(0, "Data Null")
                } else {
                    DataResult.Success(data)
                }
            } else {
                // The server's message is logged under the "--http--" tag and then copied into the
                // Error, so the UI and the log show the same text.
                val message = apiResult.message
                timber.log.Timber.tag("--http--").e(message)
                DataResult.Error(apiResult.code, message)
            }
        } catch (e: Exception) {
            timber.log.Timber.tag("--http--").e(e)
            DataResult.Error(0, "Crash", e)
        }
        // This is reached on every path, so exactly one value is emitted per invocation.
        collector.emit(result)
    }
}
