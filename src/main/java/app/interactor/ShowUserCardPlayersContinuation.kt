/*
 * Fetches a player's profile for the running game and reports it on the main thread to every
 * registered listener, along with whether it belongs to the signed-in account. The class is a
 * suspend function value that forwards to showUserCardPlayers.
 */
package app.interactor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.withContext
import app.data.remote.getMgsPlayerInfo
import kotlin.coroutines.Continuation

private suspend fun MgsInteractor.showUserCardPlayers(uid: String) {
    metaRepository.getMgsPlayerInfo(
        gameInfo?.packageName.orEmpty(),
        uid
    ).collect {
        withContext(Dispatchers.Main) {
            val mgsPlayer = it.data
            for (i in listeners) {
                // Each listener gets the same profile and flag, and the flag is also true when
                // both uuids are null.
                i.onPlayerStatusChanged(mgsPlayer, accountInteractor.userInfo.value?.uuid == it.data?.uuid)
            }
        }
    }
}

/**
 * Fetches the card of the player [uid] for every room listener: the coroutine block that the room panel launches.
 */
class ShowUserCardPlayersContinuation(
    private val interactor: MgsInteractor,
    private val uid: String,
    continuation: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = interactor.showUserCardPlayers(uid)
}
