/*
 * Sends the engine's enter-game result to each registered GameLaunchCallback, in registration
 * order, along with the bridge's current game id.
 */
package app.metaverse.bridge;

import kotlin.collections.ArraysKt;

import com.meta.verse.lib.MetaVerseCore;

import java.util.LinkedHashSet;
import java.util.Set;

public final class GameLaunchNotifier {
    public static final GameLaunchNotifier INSTANCE = null;
    public static final Set<GameLaunchListener> launchListeners = new LinkedHashSet();
    /**
     * The set keeps insertion order, so a callback registered twice is still notified only once.
     */
    public static final Set<GameLaunchCallback> launchCallbacks = new LinkedHashSet();

    public static final void notifyGameCall(boolean ok) {
        timber.log.Timber.d("%s %s", "META-VERSE::", ArraysKt.joinToString(new Object[]{"MetaVerseCallbacks: notifyGameCall " + ok}, ", ", "", "", -1, "...", null));
        // The id is read once, so every callback in one pass gets the same value. With no
        // callbacks, only the log line is written.
        String currentGameId = MetaVerseCore.bridge().currentGameId();
        for (GameLaunchCallback gameLaunchCallback : launchCallbacks) {
            if (ok) {
                gameLaunchCallback.onSuccess(currentGameId);
            } else {
                gameLaunchCallback.onFailed(currentGameId);
            }
        }
    }
}
