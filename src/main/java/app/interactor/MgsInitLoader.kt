/*
 * Fetches the game's info by id and stores it on the interactor. It then registers a new room
 * session under the game id text, along with a JS feature handler for game notices and a room
 * listener attached to that room.
 */
package app.interactor

import app.mgs.event.RoomRegistry
import app.mgs.event.RoomSession
import app.mgs.notice.GameNoticeDispatcher
import timber.log.Timber
import app.data.remote.getMetaAppInfoByKey

class MgsInitLoader(private val mgsInteractor: MgsInteractor,private val gameId: String) {

    suspend fun load() {
        mgsInteractor.gameInfo = mgsInteractor.metaRepository.getMetaAppInfoByKey(gameId)
        Timber.i("mgs_message_init_查询到的游戏名: %s", mgsInteractor.gameInfo?.displayName)

        val pkg = mgsInteractor.getGameIdText() ?: ""

        val room = RoomSession(pkg)
        // An existing session under the same key is replaced. Any listeners it held are not
        // carried over.
        RoomRegistry.rooms[pkg] = room

        GameNoticeDispatcher.listeners[pkg] = JsFeatureHandler(mgsInteractor)

        val roomListener = MgsRoomListener(mgsInteractor)
        RoomRegistry.rooms[pkg]?.listeners?.add(roomListener)
    }
}
