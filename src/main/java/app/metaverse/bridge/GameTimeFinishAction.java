/*
 * When invoked, schedules QuitGameRunnable one second later on the shared handler from
 * BridgeHandlerHolder, which creates that handler on first use.
 */
package app.metaverse.bridge;

import android.os.Handler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GameTimeFinishAction extends Lambda<Unit> implements Function0<Unit> {
    public static final GameTimeFinishAction INSTANCE = new GameTimeFinishAction();

    public GameTimeFinishAction() {
        super(0);
    }

    @Override
    public Unit invoke() {
        ((Handler) BridgeHandlerHolder.mainHandlerLazy.getValue()).postDelayed(QuitGameRunnable.INSTANCE, 1000L);
        return Unit.INSTANCE;
    }
}
