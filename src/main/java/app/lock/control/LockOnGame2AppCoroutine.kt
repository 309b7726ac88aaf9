package app.lock.control

import app.dalraria.DalraRiaManager
import app.dalraria.request.LockRequest
import com.meta.box.data.model.lockarea.LockEvent

/**
 * Requests the keys that need refreshing when returning from a game.
 */
suspend fun lockOnGame2AppCoroutine() {
    timber.log.Timber.e("DALRARIA-LockController".plus(' ').plus("onGame2App"))
    val eventList = DalraRiaManager.instance.getNeedRequestKeys(LockEvent.GAME_TO_APP)
    LockRequest.requestLockConfig(eventList, LockEvent.GAME_TO_APP)
}

/** The check on the way back from a game as a coroutine body, as the game's return launches it. */
class LockOnGame2AppCoroutine(completion: kotlin.coroutines.Continuation<Unit>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = lockOnGame2AppCoroutine()
}
