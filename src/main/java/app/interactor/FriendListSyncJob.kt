/*
 * Wraps a friend list upload so the object can be launched as a coroutine block: run passes the
 * stored friend infos to updateFriendList, and invoke starts run.
 */
package app.interactor

import com.meta.box.biz.friend.model.FriendInfo
import app.data.remote.updateFriendList
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class FriendListSyncJob(
    private val owner: FriendInteractor,
    private val friendInfos: List<FriendInfo>,
    continuation: Continuation<*>? = null
) : (CoroutineScope, Continuation<*>) -> Any? {
    suspend fun run() {
        owner.repository.updateFriendList(friendInfos)
    }

    // The coroutine block that FriendListObserver hands to launch: it runs run().
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, completion: Continuation<*>): Any? =
        suspend { run() }.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
}
