/*
 * One-argument function that takes a Function1 block and calls it at once with the boolean
 * captured at construction, returning Unit. It does not switch threads itself, so the block runs
 * on the calling thread.
 */
package app.im.chatsetting;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MainThreadDispatcher extends Lambda implements Function1 {
    public final boolean enabled;

    public MainThreadDispatcher(boolean enabled) {
        super(1);
        this.enabled = enabled;
    }

    @Override
    public Object invoke(Object block) {
        Function1 function1 = (Function1) block;
        Intrinsics.checkNotNullParameter(function1, "$this$dispatchOnMainThread");
        function1.invoke(Boolean.valueOf(this.enabled));
        return Unit.INSTANCE;
    }
}
