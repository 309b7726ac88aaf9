/*
 * Quits the engine, then drops every pending callback and message on the shared handler.
 */
package app.metaverse.bridge;

import android.os.Handler;

import com.meta.verse.lib.MetaVerseCore;

public final class QuitGameRunnable implements Runnable {
    public static final QuitGameRunnable INSTANCE = new QuitGameRunnable();

    @Override
    public final void run() {
        MetaVerseCore.bridge().quiteUE();
        ((Handler) BridgeHandlerHolder.mainHandlerLazy.getValue()).removeCallbacksAndMessages(null);
    }

}
