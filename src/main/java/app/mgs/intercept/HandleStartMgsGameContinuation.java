/*
 * Continuation frame for the suspending launch check in MgsGameLauncher. Its fields keep that
 * function's locals across its suspension points, and resuming re-enters the function with this
 * object as its continuation.
 */
package app.mgs.intercept;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        f = "MgsGameLauncher.kt",
        l = {121, 122, 124, 128},
        m = "handleStartMgsGame",
        c = "com.meta.box.function.mgs.MgsGameLauncher"
)
public final class HandleStartMgsGameContinuation extends ContinuationImpl {
    public boolean flagValue;
    public Object context;
    public Object packageInfo;
    public Object gameName;
    public Object gameId;
    public Object callback;
    public Object launchInfo;
    public Object dialog;
    public Object savedLocal;
    public Object result2;
    public final MgsGameLauncher launcher;
    // Holds the resume label of the suspended function.
    public int state;

    public HandleStartMgsGameContinuation(MgsGameLauncher launcher, Continuation<? super HandleStartMgsGameContinuation> completion) {
        super((Continuation) completion);
        this.launcher = launcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stores the result of the awaited call so the re-entered function can read it.
        this.result2 = result;
        // Setting the sign bit marks this frame as resumed. checkAndLaunch then reuses this object
        // instead of building a new continuation, which is the standard Kotlin coroutine
        // convention.
        this.state |= Integer.MIN_VALUE;
        return MgsGameLauncher.checkAndLaunch(this.launcher, false, null,
                null,
                null,
                null,
                null,
                null,
                this);
    }
}
