/*
 * Marks the game as ready and runs each callback queued by WhenReadyRunner, holding the shared
 * GameState lock so registration and flushing cannot interleave.
 */
package app.controller.gate;

import java.util.Iterator;

import timber.log.Timber;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FlushReadyCallbacks extends Lambda implements Function0 {
    public static final FlushReadyCallbacks INSTANCE = new FlushReadyCallbacks();

    public FlushReadyCallbacks() {
        super(0);
    }

    @Override
    public Object invoke() {
        synchronized (GameController.GameState.lock) {
            // getAndSet lets only the first invocation run the callbacks; later calls find the
            // flag already true and do nothing. The queue is not cleared.
            if (!GameController.GameState.readyFlag.getAndSet(true)) {
                Timber.d("MI:CONTROLLER:GAME ready invoke");
                Iterator<Function0<Unit>> it = GameController.GameState.readyCallbacks.iterator();
                while (it.hasNext()) {
                    it.next().invoke();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
