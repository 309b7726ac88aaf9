/*
 * Continuation state for a suspending JsBridgeApi call: it keeps the resumed result and a state
 * label, and on resumption calls JsBridgeApi.invokeJsMethod again with itself so that call
 * continues from its saved label.
 */
package app.ui.web.jsinterfaces;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.ui.web.jsinterfaces.JsBridgeApi", f = "JsBridgeApi.kt", l = {117}, m = "execTargetMethod")
public final class ExecTargetMethodContinuation extends ContinuationImpl {
    public final JsBridgeApi api; public int label; public Object result;

    public ExecTargetMethodContinuation(JsBridgeApi jsBridgeApi, Continuation<? super ExecTargetMethodContinuation> continuation) {
        super((Continuation) continuation);
        this.api = jsBridgeApi;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks the call as a resumption of this continuation
        this.label |= Integer.MIN_VALUE;
        JsBridgeApi jsBridgeApi = this.api;
        // The other arguments are null because the resumed call reads its state from this
        // continuation rather than from them.
        return JsBridgeApi.invokeJsMethod(jsBridgeApi, null, null, this);
    }
}
