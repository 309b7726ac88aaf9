/*
 * Submits a name and ID card number for real-name verification, then fetches the automatic
 * real-name info and passes it to the callback. The steps run in strict order: input checks,
 * submission, lookup. Each failure ends the run early with its own failure result. The callback
 * always runs on the main dispatcher and is invoked once on each path that finishes.
 */
package app.interactor

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.realname.RealNameAutoInfo
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import timber.log.Timber
import app.data.remote.getRealNameAutoInfo
import app.data.remote.submitIdentityDetails

class RealNameStartJob(
    private val name: String?,
    private val cardNo: String?,
    private val callback: (DataResult<RealNameAutoInfo>) -> Unit,
    private val interactor: RealNameConfigHolder,
    private val source: String,
    private val scene: String
) {
    suspend fun run() = coroutineScope {

        // Null or empty input fails with code 5 before any request; the name is checked first, so
        // if both are empty only the name is reported.
        if (name.isNullOrEmpty()) {
            withContext(Dispatchers.Main) {
                callback.invoke(DataResult.Companion.fail("name is null or blank", code = 5))
            }
            return@coroutineScope
        }

        if (cardNo.isNullOrEmpty()) {
            withContext(Dispatchers.Main) {
                callback.invoke(DataResult.Companion.fail("cardNo is null or blank", code = 5))
            }
            return@coroutineScope
        }

        // 1. 提交实名信息
        val saveDeferred = GlobalScope.async(start = CoroutineStart.LAZY) {
            // The lazy start makes the request begin at the await below; in GlobalScope it is not
            // cancelled along with the caller's scope.
            interactor.repository.submitIdentityDetails(name, cardNo, source, scene)
        }

        val saveResult = saveDeferred.await()

        Timber.tag("RealNameInteractor").d("save result: ${saveResult.code}, ${saveResult.message}")
        // 保存失败，直接返回
        if (saveResult.isSuccess.not()) {
            withContext(Dispatchers.Main) {
                callback.invoke(DataResult.Companion.fail(saveResult.message, code = saveResult.code))
            }
            return@coroutineScope
        }

        // 2. 自动实名信息
        val detailDeferred = GlobalScope.async(start = CoroutineStart.LAZY) {
            interactor.repository.getRealNameAutoInfo()
        }

        val detailResult = detailDeferred.await()
        Timber.tag("RealNameInteractor").d("detail result: ${detailResult.code}, ${detailResult.message}")

        withContext(Dispatchers.Main) {
            callback.invoke(detailResult)
        }
    }
}
