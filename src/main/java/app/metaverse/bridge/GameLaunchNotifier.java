package app.metaverse.bridge;

import b.s.a.e.CoroutineUtils;

import com.meta.verse.lib.MetaVerseCore;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Callback sets keep insertion order and reject duplicates.
 */
public final class GameLaunchNotifier {
    public static final GameLaunchNotifier INSTANCE = null;
    public static final Set<GameLaunchListener> launchListeners = new LinkedHashSet();
    public static final Set<GameLaunchCallback> launchCallbacks = new LinkedHashSet();

    public static final void notifyGameCall(boolean ok) {
        f0.a.a.d.a("%s %s", "META-VERSE::", CoroutineUtils.joinToString(new Object[]{"MetaVerseCallbacks: notifyGameCall " + ok}, null, null, null, 0, null, null, 63));
        // Read once, so every callback gets the same game id.
        String currentGameId = MetaVerseCore.bridge().currentGameId();
        // Adding or removing callbacks while this loop runs throws
        // ConcurrentModificationException.
        for (GameLaunchCallback gameLaunchCallback : launchCallbacks) {
            if (ok) {
                gameLaunchCallback.onSuccess(currentGameId);
            } else {
                gameLaunchCallback.onFailed(currentGameId);
            }
        }
    }
}
