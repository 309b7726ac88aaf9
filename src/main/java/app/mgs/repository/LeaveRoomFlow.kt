/*
 * Issues the service's leaveRoom call with the held request and emits one DataResult<Boolean> to
 * the collector. Calling the instance with a FlowCollector runs the request, maps a 200 reply with
 * data to Success and everything else to a logged Error, and then emits. Nothing is cached, so
 * each call hits the service again.
 */
package app.mgs.repository

import com.meta.biz.mgs.data.model.DataResult
import com.meta.biz.mgs.data.model.request.MgsLeaveRoomRequest
import kotlinx.coroutines.flow.FlowCollector

internal class LeaveRoomFlow(
    private val repository: MgsRepository,
    private val leaveRoomRequest: MgsLeaveRoomRequest
) {
    suspend operator fun invoke(collector: FlowCollector<DataResult<Boolean>>) {
        // Request failures and crashes are turned into DataResult.Error instead of being thrown
        val result: DataResult<Boolean> = try {
            val apiResult = repository.service.leaveRoom(leaveRoomRequest)
            // Any code other than 200 skips the data check entirely and yields Error(code,
            // message).
            if (apiResult.code == 200) {
                val data = apiResult.data
                // Boolean data can still be absent, and that is reported as Error(0, "Data Null")
                // rather than being treated as false.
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
        // Emission comes after the try/catch, so errors raised by the collector are not caught by
        // it.
        collector.emit(result)
    }
}
