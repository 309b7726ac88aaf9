/*
 * Continuation object passed to the owner's compareApkMd5; on resume it records the result, sets
 * the sign bit of label and calls compareApkMd5 again with a null argument and itself.
 */
package app.interactor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.data.interactor.UpdateAppInteractor", f = "UpdateAppInteractor.kt", l = {47}, m = "isReady2Update")
public final class IsReady2UpdateContinuation extends ContinuationImpl {
    public int label;
    public final UpdateAppInteractor owner;
    public Object savedArg;
    public Object savedResult;

    public IsReady2UpdateContinuation(UpdateAppInteractor updateAppInteractor, Continuation<? super IsReady2UpdateContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = updateAppInteractor;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object result) {
        this.savedResult = result;
        // OR-ing Integer.MIN_VALUE leaves the low bits of label intact and only sets the sign bit.
        this.label |= Integer.MIN_VALUE;
        return this.owner.compareApkMd5(null, this);
    }
}
