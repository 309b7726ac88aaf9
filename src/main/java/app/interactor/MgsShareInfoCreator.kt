/*
 * Turns a set of share parameters into a coroutine block that fetches MGS game-share info and
 * hands it to a callback. invoke starts createMgsShareInfo using the caller's completion
 * continuation. createMgsShareInfo calls MgsInteractor.shareGame with the constructor values, the
 * host application's package name and the game id found for packageName. It then collects the
 * returned flow.
 */
package app.interactor

import app.mgs.command.MgsInteractor
import com.meta.biz.mgs.data.model.MgsGameShareResult
import com.meta.biz.mgs.data.model.data
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class MgsShareInfoCreator(
    private val packageName: String,
    private val shareChannel: String,
    private val roomIdFromCp: String,
    private val roomShowNum: String,
    private val channel: String,
    private val callback: (MgsGameShareResult?, String) -> Unit,
    continuation: Continuation<*>? = null
) : (CoroutineScope, Continuation<*>) -> Any? {

    /**
     * Host package name and game id become empty strings when unavailable. Each emission of the
     * flow triggers one callback.
     */
    suspend fun createMgsShareInfo() {
        // 直接从MGS获取分享信息
        MgsInteractor.shareGame(
            packageName,
            shareChannel,
            roomIdFromCp,
            roomShowNum,
            MgsInteractor.application?.packageName.orEmpty(),
            MgsInteractor.mgsRepository.store.getGameIdByPackage(packageName).orEmpty()
        ).collect { result ->
            // 切换到主线程回调分享结果
            withContext(Dispatchers.Main) {
                // data may be null; channel is passed back unchanged so the receiver knows which
                // share target the result belongs to.
                callback.invoke(result.data, channel)
            }
        }
    }

    // The coroutine block that the invite dialog hands to launch: it runs createMgsShareInfo().
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, completion: Continuation<*>): Any? =
        suspend { createMgsShareInfo() }.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
}
