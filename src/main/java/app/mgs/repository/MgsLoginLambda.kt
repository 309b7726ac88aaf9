/*
 * Sends a login request as a suspending flow body and emits one DataResult built from the API
 * response.
 */
package app.mgs.repository

import com.meta.biz.mgs.data.model.DataResult
import com.meta.biz.mgs.data.model.request.MgsCommonRequest
import kotlinx.coroutines.flow.FlowCollector

final class MgsLoginLambda(
    private val repository: MgsRepository,
    private val request: MgsCommonRequest,
    ) : suspend (FlowCollector<DataResult<Any?>>) -> Unit {

    override suspend fun invoke(flowCollector: FlowCollector<DataResult<Any?>>) {
        val dataResult = try {
            val response = repository.api.login(request)
            // A non-200 code keeps the server code and message in the error; only a 200 with
            // non-null data yields Success.
            if (response.code == 200) {
                response.data?.let {
                    DataResult.Success(it)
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
            // Exceptions from the request end up as Error(0, "Crash") with the cause attached, so
            // the flow completes normally.
            timber.log.Timber.tag("--http--").e(exception)
            DataResult.Error(0, "Crash", exception)
        }
        flowCollector.emit(dataResult)

    }

}
