/*
 * Turns a suspending API call into a DataResult. A response code of 200 becomes a success that
 * carries the data and message. Any other code, or an exception thrown by the call, becomes an
 * error result, and each of those is logged under the "--http--" tag.
 */
package app.data.base

import com.meta.box.data.base.ApiResult
import com.meta.box.data.base.DataResult
import kotlin.coroutines.cancellation.CancellationException

/**
 * 供数据层使用
 */
object DataSource2 {

    suspend fun <T> getDataResult(block: suspend () -> ApiResult<T>): DataResult<T> =
        try {
            val response = block()
            response.message.let { message ->
                if (response.code == 200) {
                    DataResult.success(response.data, msg = message)
                } else {
                    timber.log.Timber.tag("--http--").e(message)
                    // Non-200 responses keep the server's code and message but drop any data.
                    DataResult.error(
                        msg = message,
                        data = null,
                        code = response.code
                    )
                }
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so the calling coroutine still cancels instead of receiving
            // an error result.
            if (e is CancellationException) throw e
            timber.log.Timber.tag("--http--").e(e)
            DataResult.error(msg = "${e}", data = null, code = null)
        }

    val instance: DataSource2
        get() = this

    suspend fun <T> dataResult(block: suspend () -> ApiResult<T>): DataResult<T> = getDataResult(block)
}
