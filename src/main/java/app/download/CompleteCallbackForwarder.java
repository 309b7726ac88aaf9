/*
 * Adapts a download completion event to a one-argument function that receives only the success
 * flag.
 */
package app.download;

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadCacheCleanup;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadComplete;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CompleteCallbackForwarder implements IDownloadComplete {
    public final Function1<? super Boolean, Unit> callback;

    public CompleteCallbackForwarder(Function1<? super Boolean, Unit> callback) {
        this.callback = callback;
    }


    /**
     * interrupted, error, code and cleanup are dropped, so an interrupted download reaches the
     * callback only as whatever succeeded says.
     */
    @Override
    public final void on(final boolean succeeded, final boolean interrupted, final Throwable error, final long code, final IDownloadCacheCleanup cleanup) {
        this.callback.invoke(succeeded);
    }
}
