/*
 * Adapts a Kotlin no-argument function to a Runnable so it can be posted to an Android Handler;
 * run invokes it and ignores the result.
 */
package app.aboutus;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ActionRunnable implements Runnable {

    public final Function0 action;

    public ActionRunnable(Function0 action) {
        this.action = action;
    }

    @Override
    public final void run() {
        Function0 tmp0 = this.action;
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke();
    }
}
