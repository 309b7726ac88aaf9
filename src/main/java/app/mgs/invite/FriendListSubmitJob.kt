/*
 * Turns a list of friends into MgsFriendInfo entries and hands them to the owner dialog's friend
 * list adapter. This runs either by calling submit directly or as a coroutine block through
 * invoke.
 */
package app.mgs.invite

import com.meta.box.biz.friend.model.FriendInfo
import com.meta.box.data.model.im.MgsFriendInfo
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class FriendListSubmitJob(
    private val owner: GameInviteDialog,
    private val friends: ArrayList<FriendInfo>,
    continuation: Continuation<*>? = null
) : (CoroutineScope, Continuation<*>) -> Any? {

    suspend fun submit(){
        // Each FriendInfo maps to one MgsFriendInfo in the same order, so an empty list submits an
        // empty list.
        val mgsFriendInfos = friends.map {
            MgsFriendInfo(it)
        }.toList()
        owner.friendListAdapter.submitData(mgsFriendInfos, true)
    }

    // The coroutine block that FriendListObserver hands to launch: it runs submit().
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, completion: Continuation<*>): Any? =
        suspend { submit() }.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
}
