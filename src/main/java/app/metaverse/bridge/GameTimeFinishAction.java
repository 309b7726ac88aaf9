package app.metaverse.bridge;

import android.os.Handler;

import y.Unit;
import y.v.c.Function0;
import y.v.d.Lambda;

/**
 * Posts QuitGameRunnable on the shared main handler after 1000 ms.
 */
public final class GameTimeFinishAction extends Lambda implements Function0<Unit> {
    public static final GameTimeFinishAction INSTANCE = new GameTimeFinishAction();

    public GameTimeFinishAction() {
        super(0);
    }

    /**
     * The delay gives MainActivity time to come up before the core quits.
     */
    @Override
    public Unit invoke() {
        ((Handler) BridgeHandlerHolder.mainHandlerLazy.getValue()).postDelayed(QuitGameRunnable.INSTANCE, 1000L);
        return Unit.INSTANCE;
    }
}
