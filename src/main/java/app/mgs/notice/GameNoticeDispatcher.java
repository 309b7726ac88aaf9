/*
 * Routes game notice events to the listener registered for the game they concern. The singleton
 * registers itself on the Hermes bus in a static initializer, so it starts receiving events once
 * the class is loaded. onEvent parses the event's JSON parameter as an MgsResult to get a package
 * name. It maps that package to a game id through the cached store and hands the feature name and
 * raw parameter to the listener stored under that id.
 */
package app.mgs.notice;

import app.mgs.command.MgsInteractor;
import app.mgs.listener2.NotifyEventListener;
import app.mgs.util.JsonMapper;

import com.meta.biz.mgs.data.model.MgsGameNoticeEvent;
import com.meta.biz.mgs.data.model.MgsResult;

import org.greenrobot.eventbus.Subscribe;

import java.util.LinkedHashMap;
import java.util.Map;

import xiaofei.library.hermes.eventbus.HermesEventBus;

public final class GameNoticeDispatcher {

    public static final GameNoticeDispatcher instance = new GameNoticeDispatcher();
    /**
     * Keyed by game id; GameExitHandler removes a game's entry when the game exits.
     */
    public static final Map<String, NotifyEventListener> listeners = new LinkedHashMap();

    static {
        HermesEventBus.getDefault().register(instance);
    }

    @Subscribe
    public final void onEvent(MgsGameNoticeEvent mgsGameNoticeEvent) {
        timber.log.Timber.i("mgs_message_mgsGameNoticeEvent: " + mgsGameNoticeEvent.getFeatureName() + " ---> " + mgsGameNoticeEvent.getJsonParam(), new Object[0]);
        String jsonParam = mgsGameNoticeEvent.getJsonParam();
        MgsResult result;
        try {
            result = JsonMapper.gson.fromJson(jsonParam, MgsResult.class);
        } catch (Exception e) {
            timber.log.Timber.e(e);
            result = null;
        }

        String packageName = result == null ? null : result.getPackageName();
        // A parse failure or an absent package name falls back to an empty key, so the store
        // lookup below never receives null.
        if (packageName == null) {
            packageName = "";
        }
        MgsInteractor mgsInteractor = MgsInteractor.INSTANCE;
        String gameIdByPackage = mgsInteractor.getMgsRepository().store.getGameIdByPackage(packageName);
        boolean noGameId = gameIdByPackage == null || gameIdByPackage.length() == 0;
        // The event is silently dropped when there is no game id for the package or no listener
        // registered under it.
        if (!noGameId) {
            NotifyEventListener notifyEventListener = listeners.get(gameIdByPackage);
            if (notifyEventListener == null) {
                return;
            }
            notifyEventListener.onEvent(mgsGameNoticeEvent.getFeatureName(), mgsGameNoticeEvent.getJsonParam());
            return;
        }
    }
}
