/*
 * Continuation object for the interactor's suspending storage check. It holds the state-machine
 * label and the values saved across suspension points. On resume it records the result, flags the
 * label and re-enters sync with itself.
 */
package app.interactor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.data.interactor.SpaceManagementInteractor", f = "SpaceManagementInteractor.kt", l = {80, 86, 97, 103}, m = "check")
public final class SpaceCheckContinuation extends ContinuationImpl {
    public int labelBits;
    public Object firstState;
    public Object secondState;
    public Object thirdState;
    public Object lastResult;
    public final SpaceManagementInteractor interactor;

    @Override
    public final Object invokeSuspend(Object result) {
        this.lastResult = result;
        // sign bit marks a resumed call for the state machine
        labelBits |= Integer.MIN_VALUE;
        return interactor.sync(null, this);
    }

    public SpaceCheckContinuation(SpaceManagementInteractor interactor, Continuation<? super SpaceCheckContinuation> continuation) {
        super((Continuation) continuation);
        this.interactor = interactor;
    }
}
