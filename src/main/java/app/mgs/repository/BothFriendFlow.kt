/*
 * Runs the repository service's queryBothFriends call for the held request and hands exactly one
 * DataResult<Boolean> to the collector it is given. Because invoke is a suspend operator, an
 * instance can be called like a function with a FlowCollector, for example from inside a flow
 * builder. A reply of code 200 with data becomes Success, and every other outcome becomes an Error
 * that is also logged.
 */
package app.mgs.repository

import com.meta.biz.mgs.data.model.DataResult
import com.meta.biz.mgs.data.model.request.MgsFriendRequest
import kotlinx.coroutines.flow.FlowCollector

internal class BothFriendFlow(
    private val repository: MgsRepository,
    private val friendRequest: MgsFriendRequest
) {
    /**
     * Each call emits once: Success, an Error carrying the server's code and message, or an Error
     * with code 0 when the data is missing or an exception was thrown.
     */
    suspend operator fun invoke(collector: FlowCollector<DataResult<Boolean>>) {
        // Request failures and crashes are turned into DataResult.Error instead of being thrown
        val result: DataResult<Boolean> = try {
            val apiResult = repository.service.queryBothFriends(friendRequest)
            if (apiResult.code == 200) {
                val data = apiResult.data
                // A 200 reply without data is still reported as a failure with code 0, so Success
                // never wraps null.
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
        // The emit sits outside the try, so an exception thrown by the collector is not turned
        // into an Error here.
        collector.emit(result)
    }
}
