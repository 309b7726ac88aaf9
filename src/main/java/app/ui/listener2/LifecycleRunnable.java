/*
 * A Runnable that, when run, passes its stored function to the callback holder's forEachCallback,
 * so that call can be queued and performed later.
 */
package app.ui.listener2;

import com.meta.box.util.extension.LifecycleCallback;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LifecycleRunnable implements Runnable {
    public final LifecycleCallback callback;
    public final Function1 block;

    public LifecycleRunnable(LifecycleCallback callback, Function1 block) {
        this.callback = callback;
        this.block = block;
    }

    @Override
    public final void run() {
        LifecycleCallback lifecycleCallback = this.callback;
        Function1 function = this.block;
        // Nulls are checked only at run time, so a null argument surfaces when the runnable
        // executes, not when it is built.
        Intrinsics.checkNotNullParameter(lifecycleCallback, "this$0");
        Intrinsics.checkNotNullParameter(function, "$block");
        lifecycleCallback.forEachCallback(function);
    }
}
