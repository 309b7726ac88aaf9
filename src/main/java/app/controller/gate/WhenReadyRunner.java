/*
 * Runs a callback now if the game is already ready, and otherwise queues it for
 * FlushReadyCallbacks.
 */
package app.controller.gate;

import timber.log.Timber;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WhenReadyRunner extends Lambda implements Function0 {
    public final Function0<Unit> callback;

    public WhenReadyRunner(Function0<Unit> function0) {
        super(0);
        this.callback = function0;
    }

    @Override
    public Object invoke() {
        // The flag is read and the queue changed under the same lock that FlushReadyCallbacks
        // holds. A callback is therefore either queued before the flush iterates or sees the flag
        // set, so it runs once.
        synchronized (GameController.GameState.lock) {
            if (GameController.GameState.readyFlag.get()) {
                this.callback.invoke();
                Timber.d("MI:CONTROLLER:GAME whenReady invoke");
            } else {
                GameController.GameState.readyCallbacks.add(this.callback);
                Timber.d("MI:CONTROLLER:GAME whenReady add");
            }
        }
        return Unit.INSTANCE;
    }
}
