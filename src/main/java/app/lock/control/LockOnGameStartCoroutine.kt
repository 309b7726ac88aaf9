/*
 * Logs the game start and requests lock config for the keys the manager reports as needing a
 * request on the game-start event.
 */
package app.lock.control

import app.dalraria.DalraRiaManager
import app.dalraria.request.LockRequest
import com.meta.box.data.model.lockarea.LockEvent

suspend fun lockOnGameStartCoroutine() {
    timber.log.Timber.e("DALRARIA-LockController".plus(' ').plus("onGameStart"))
    val eventList = DalraRiaManager.instance.getNeedRequestKeys(LockEvent.GAME_START)
    LockRequest.requestLockConfig(eventList, LockEvent.GAME_START)
}
