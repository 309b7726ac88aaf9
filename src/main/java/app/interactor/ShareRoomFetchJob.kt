/*
 * Looks up shared room info for a share id and hands it to a callback on the main thread. A
 * failure message is shown as a long toast. The object is itself a suspending block whose invoke
 * just calls run.
 */
package app.interactor

import app.mgs.command.MgsInteractor
import app.widget.CustomToast
import com.meta.biz.mgs.data.model.MgsGameShareResult
import com.meta.biz.mgs.data.model.data
import com.meta.biz.mgs.data.model.message
import com.meta.biz.mgs.data.model.succeeded
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.withContext

class ShareRoomFetchJob(
    private val shareId: String?,
    private val callback: (MgsGameShareResult?) -> Unit,
    private val host: ShareLinkResolver,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // A null or blank id calls back with null at once and never queries the repository; past
        // this check, shareId is known to be non-null.
        if (shareId.isNullOrBlank()) {
            callback(null)
            return
        }

        val mgsRepository = MgsInteractor.mgsRepository
        mgsRepository
            .queryShareInfo(shareId)
            .collect { dataResult ->
                withContext(Dispatchers.Main) {
                    // Every emitted result reaches the callback, failed ones included, where data
                    // may be null; the toast then follows only for a non-empty message.
                    callback(dataResult.data)

                    if (!dataResult.succeeded) {
                        val reason = dataResult.message
                        if (reason.isNullOrEmpty()) return@withContext
                        CustomToast.makeText(host.context, reason, android.widget.Toast.LENGTH_LONG).toast.show()
                    }
                }
            }
    }
}
