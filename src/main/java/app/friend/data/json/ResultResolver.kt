/*
 * Wraps a suspending API call into a DataResult. Exceptions thrown by the call or while inspecting
 * its result become error results. A code of 200 becomes success with the data, and any other code
 * becomes an error holding a FriendMessageException with the code and message. Every failure is
 * logged under the --http-- tag.
 */
package app.friend.data.json

import app.friend.data.FriendMessageException
import com.meta.box.biz.friend.internal.model.ApiResult
import com.meta.box.biz.friend.model.DataResult

object ResultResolver {

    suspend fun <T> resolve(block: suspend () -> ApiResult<T>) : DataResult<T> {
        val result = try {
            block()
        } catch (e: Exception) {
            timber.log.Timber.tag("--http--").e(e)
            // Returning here skips the code check, because there is no result to inspect.
            return DataResult.error(e, null)
        }

        return try {
            if (result.code == 200) {
                DataResult.success(result.data)
            } else {
                val msg = "Error server response code:${result.code} with message: ${result.message}"
                val exception = FriendMessageException(msg)
                timber.log.Timber.tag("--http--").e(result.message)
                DataResult.error(exception, null)
            }
        } catch (e: Exception) {
            timber.log.Timber.tag("--http--").e(e)
            DataResult.error(e, null)
        }
    }
}
