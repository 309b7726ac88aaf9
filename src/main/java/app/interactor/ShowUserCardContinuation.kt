/*
 * Fetches a player's profile for the running game and hands it to a callback on the main thread.
 * Invoking the class with a scope and completion starts, on that completion, a suspend block that
 * runs showUserCardByUid on the held interactor; the call returns either the block's value or a
 * suspension marker.
 */
package app.interactor

import com.meta.biz.mgs.data.model.MgsPlayerInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.withContext
import app.data.remote.getMgsPlayerInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

private suspend fun MgsInteractor.showUserCardByUid(uid: String, callBack: (MgsPlayerInfo?, isSelf: Boolean) -> Unit) {
    metaRepository.getMgsPlayerInfo(
        gameInfo?.packageName.orEmpty(),
        uid
    ).collect {
        withContext(Dispatchers.Main) {
            val mgsPlayer = it.data
            // isSelf compares the signed-in account's uuid with the fetched player's uuid, so it
            // is also true when both are null.
            callBack(mgsPlayer, accountInteractor.userInfo.value?.uuid == mgsPlayer?.uuid)
        }
    }
}

/**
 * Fetches the card of the player [uid] and hands it to [callBack]: the coroutine block that the invite
 * dialog hands to launch.
 */
class ShowUserCardContinuation(
    private val interactor: MgsInteractor,
    private val uid: String,
    private val callBack: (MgsPlayerInfo?, Boolean) -> Unit,
    continuation: Continuation<*>? = null
) : (CoroutineScope, Continuation<*>) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, completion: Continuation<*>): Any? =
        suspend { interactor.showUserCardByUid(uid, callBack) }.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
}
