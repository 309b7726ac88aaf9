/*
 * Listener that hands each received string to a Kotlin callback, logs it under a fixed Timber tag,
 * then cancels the whole coroutine scope it was given. The callback always runs before the cancel.
 * A scope without a Job makes handler throw IllegalStateException after the callback has already
 * run.
 */
package app.util;

import cn.shuzilm.core.Listener;

import kotlinx.coroutines.Job;

public final class SmidCancelListener implements Listener {

    public final kotlin.jvm.functions.Function1 callback;

    public final kotlinx.coroutines.CoroutineScope scope;

    public SmidCancelListener(kotlin.jvm.functions.Function1 callback, kotlinx.coroutines.CoroutineScope scope) {
        this.callback = callback;
        this.scope = scope;
    }

    @Override
    public final void handler(String str) {
        this.callback.invoke(str);
        timber.log.Timber.tag("zhangsan_smid").i(str);
        kotlinx.coroutines.CoroutineScope coroutineScope = this.scope;
        kotlin.coroutines.CoroutineContext coroutineContext = coroutineScope.getCoroutineContext();
        Job job = (Job) coroutineContext.get(Job.Key);
        if (job == null) {
            String message = kotlin.jvm.internal.Intrinsics.stringPlus("Scope cannot be cancelled because it does not have a job: ", coroutineScope);
            throw new IllegalStateException(message.toString());
        }
        // Cancelling the scope's Job also cancels every coroutine started in that scope.
        job.cancel(null);
    }
}
