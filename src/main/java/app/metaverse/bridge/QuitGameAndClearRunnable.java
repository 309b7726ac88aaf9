/*
 * Quits the engine, then removes every pending callback and message on the shared handler,
 * including any other queued quit.
 */
package app.metaverse.bridge;

import android.os.Handler;

import com.meta.verse.lib.MetaVerseCore;

public final class QuitGameAndClearRunnable implements Runnable {
    public static final QuitGameAndClearRunnable INSTANCE = new QuitGameAndClearRunnable();

    @Override
    public final void run() {
        MetaVerseCore.bridge().quiteUE();
        ((Handler) BridgeHandlerHolder.mainHandlerLazy.getValue()).removeCallbacksAndMessages(null);
    }

}
