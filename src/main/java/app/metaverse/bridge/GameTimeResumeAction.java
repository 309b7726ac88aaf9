/*
 * When invoked, schedules QuitGameAndClearRunnable one second later on the handler shared through
 * BridgeHandlerHolder.
 */
package app.metaverse.bridge;

import android.os.Handler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GameTimeResumeAction extends Lambda<Unit> implements Function0<Unit> {
    public static final GameTimeResumeAction INSTANCE = new GameTimeResumeAction();

    public GameTimeResumeAction() {
        super(0);
    }

    @Override
    public Unit invoke() {
        ((Handler) BridgeHandlerHolder.mainHandlerLazy.getValue()).postDelayed(QuitGameAndClearRunnable.INSTANCE, 1000L);
        return Unit.INSTANCE;
    }
}
