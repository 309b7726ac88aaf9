/*
 * Kotlin coroutine continuation for InterCircleListenerImpl.openGameByPkg. It keeps that call's
 * saved locals and resume label, and passes itself back into the method on resumption.
 */
package app.ad.intercircle;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// continuation for openGameByPkg
@DebugMetadata(c = "com.meta.box.function.ad.intercircle.InterCircleListenerImpl", f = "InterCircleListenerImpl.kt", l = {59, 83}, m = "openGameByPkg")
public final class OpenGameByPkgContinuation extends ContinuationImpl {

    public final InterCircleListenerImpl owner;

    public int label;
    public Object listener;
    public Object gamePkg;
    public Object result;

    public OpenGameByPkgContinuation(InterCircleListenerImpl owner, Continuation<? super OpenGameByPkgContinuation> completion) {
        super((Continuation) completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Stores the resumed value and sets the sign bit of label before re-entering. The other
        // arguments are null, so openGameByPkg must take its saved state from this object's
        // fields.
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return InterCircleListenerImpl.openGameByPkg(this.owner, null, null, null, this);
    }
}
