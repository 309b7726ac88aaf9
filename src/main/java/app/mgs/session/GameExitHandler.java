/*
 * Tears down per-game state when a game exits. onGameExit maps the game id to a package name. If
 * one is found, it sends that package an "exitGameEvent" notice and removes entries from the
 * cached room and package maps. Whether or not a package was found, it then drops the game's
 * notice listener and room session so no further events reach them.
 */
package app.mgs.session;

import app.mgs.command.MgsInteractor;
import app.mgs.event.MgsEventHandler;
import app.mgs.event.RoomRegistry;
import app.mgs.event.RoomSession;
import app.mgs.holder.NotifyEventClient;
import app.mgs.notice.GameNoticeDispatcher;
import app.mgs.repository.MgsCacheStore;
import app.mgs.repository.MgsRepository;

import com.meta.biz.mgs.data.model.MgsRoomCacheInfo;

import java.util.HashMap;

import xiaofei.library.hermes.eventbus.HermesEventBus;

public final class GameExitHandler {

    public static final GameExitHandler instance = new GameExitHandler();

    public final void onGameExit(String gameId) {
        MgsInteractor mgsInteractor = MgsInteractor.INSTANCE;
        NotifyEventClient notifyEventClient = NotifyEventClient.INSTANCE;
        MgsRepository repository = mgsInteractor.getMgsRepository();
        String packageName = repository.store.getPackageNameByGameId(gameId);
        if (packageName != null) {
            timber.log.Timber.tag("MaxTuNotifyEvent").d("exitGameEvent --> packageName: " + packageName + " , gameId: " + gameId);
            notifyEventClient.notifyEvent(packageName, "exitGameEvent", "");
            MgsCacheStore store = mgsInteractor.getMgsRepository().store;
            // Drop the cached room info of the exited game
            HashMap<String, MgsRoomCacheInfo> roomInfoMap = store.getRoomInfoMap();
            if (roomInfoMap != null) {
                MgsRoomCacheInfo info = roomInfoMap.get(packageName);
                if (info != null) {
                    HashMap<String, String> packageNameMap = store.getPackageNameMap();
                    if (packageNameMap != null) {
                        packageNameMap.remove(info.getGameId());
                    }
                }
            }
            // Parses the room map anew rather than reusing the one read above.
            HashMap<String, MgsRoomCacheInfo> roomInfoMapAgain = store.getRoomInfoMap();
            if (roomInfoMapAgain != null) {
                roomInfoMapAgain.remove(packageName);
            }
        }

        // Runs even when no package name was found, so the listener is always dropped.
        GameNoticeDispatcher.listeners.remove(gameId);

        HashMap<String, RoomSession> sessions = RoomRegistry.rooms;
        RoomSession session = sessions.get(gameId);
        if (session != null) {
            session.clearRoom();
            MgsEventHandler eventHandler = session.memberHelper;
            // Unregistering the member helper stops it from receiving further bus events for this
            // room.
            HermesEventBus.getDefault().unregister(eventHandler);
            session.listeners.clear();
        }
        // Removing a key that is absent is a no-op, so this is harmless when there was no session.
        sessions.remove(gameId);
    }
}
