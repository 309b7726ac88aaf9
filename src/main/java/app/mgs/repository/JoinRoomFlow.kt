/*
 * Sends the held join-room request through the repository's service and emits one
 * DataResult<MgsRoomInfo> to the caller's collector. The suspend operator invoke lets the object
 * be called directly with a FlowCollector. The server reply is checked in two steps, first the
 * code and then the data, and any thrown exception becomes an Error, so the collector receives
 * exactly one value.
 */
package app.mgs.repository

import com.meta.biz.mgs.data.model.DataResult
import com.meta.biz.mgs.data.model.request.MgsJoinRoomRequest
import com.meta.biz.mgs.data.model.MgsRoomInfo
import kotlinx.coroutines.flow.FlowCollector

internal class JoinRoomFlow(
    private val repository: MgsRepository,
    private val joinRoomRequest: MgsJoinRoomRequest
) {
    suspend operator fun invoke(collector: FlowCollector<DataResult<MgsRoomInfo>>) {
        // Request failures and crashes are turned into DataResult.Error instead of being thrown
        val result: DataResult<MgsRoomInfo> = try {
            val apiResult = repository.service.joinRoom(joinRoomRequest)
            // Only code 200 is treated as success. Any other code is passed through unchanged, for
            // example a reply with code 500 becomes Error(500, message).
            if (apiResult.code == 200) {
                val data = apiResult.data
                // This case gets code 0, so callers can tell a locally detected problem apart from
                // a server-supplied error code.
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
        // The emit is outside the try block, so a failure inside the collector propagates to the
        // caller instead of being logged as "Crash".
        collector.emit(result)
    }
}
