/*
 * Searches rooms by name through the repository API and emits one DataResult, mapping the response
 * the same way as the login and leave-team bodies.
 */
package app.mgs.repository

import com.meta.biz.mgs.data.model.DataResult
import kotlinx.coroutines.flow.FlowCollector

final class MgsSearchRoomLambda(
    private val repository: MgsRepository,
    private val roomName: String,
    ) : suspend (FlowCollector<DataResult<Any?>>) -> Unit {

    override suspend fun invoke(flowCollector: FlowCollector<DataResult<Any?>>) {
        val dataResult = try {
            val response = repository.api.searchRoom(
               roomName
            )
            if (response.code == 200) {
                response.data?.let {
                    DataResult.Success(it)
                } ?: run {
                    timber.log.Timber.tag("--http--").e("code=200 but data is null")

                    // Code 0 here is shared with the crash case, so only the message string
                    // distinguishes missing data from an exception.
                    DataResult.Error(0, "Data Null")
                }
            } else {
                val message = response.message
                timber.log.Timber.tag("--http--").e(message)
                DataResult.Error(response.code, message)
            }
        } catch (exception: Exception) {
            timber.log.Timber.tag("--http--").e(exception)
            DataResult.Error(0, "Crash", exception)
        }
        // The emit runs after the try-catch, so collector failures propagate to the caller.
        flowCollector.emit(dataResult)

    }

}
