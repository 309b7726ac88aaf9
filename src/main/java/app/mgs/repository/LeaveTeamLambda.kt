/*
 * Calls the leave-team API and emits one DataResult to the collector, logging every failure under
 * the "--http--" tag.
 */
package app.mgs.repository

import com.meta.biz.mgs.data.model.DataResult
import com.meta.biz.mgs.data.model.request.MgsTeamRequest
import kotlinx.coroutines.flow.FlowCollector

class LeaveTeamLambda(
    private val repository: MgsRepository,
    private val request: MgsTeamRequest,
    ) : suspend (FlowCollector<DataResult<Any?>>) -> Unit {

    override suspend fun invoke(flowCollector: FlowCollector<DataResult<Any?>>) {
        val dataResult = try {
            val response = repository.api.leaveTeam(request)
            // Success needs code 200 and non-null data; a 200 without data and a thrown exception
            // both become errors with code 0.
            if (response.code == 200) {
                response.data?.let { data ->
                    DataResult.Success(data)
                } ?: run {
                    timber.log.Timber.tag("--http--").e("code=200 but data is null")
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
        // Emitting outside the try keeps exceptions from downstream collectors from being turned
        // into a "Crash" result.
        flowCollector.emit(dataResult)
    }
}
