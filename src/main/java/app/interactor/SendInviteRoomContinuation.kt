package app.interactor

import app.mgs.command.MgsInteractor
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Invites the friend [toUUID] into the CP room [roomIdFromCp] of the game [gameId]: the coroutine block
 * that the invite dialog hands to launch.
 */
class SendInviteRoomContinuation(
    private val gameId: String,
    private val roomIdFromCp: String,
    private val toUUID: String,
    continuation: Continuation<*>? = null
) : (CoroutineScope, Continuation<*>) -> Any? {

    suspend fun sendInviteRoom() {
        // The game id goes as the invite's reason.
        MgsInteractor.mgsRepository.roomInvite(roomIdFromCp, toUUID, gameId)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, completion: Continuation<*>): Any? =
        suspend { sendInviteRoom() }.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
}
