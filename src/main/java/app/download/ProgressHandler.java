/*
 * Used by ApkDownloader to relay download progress, current and total, to the caller's function.
 */
package app.download;

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadProgress;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProgressHandler implements IDownloadProgress {
    public final Function2<? super Long, ? super Long, Unit> progress;

    public ProgressHandler(Function2 progress) {
        this.progress = progress;
    }

    /**
     * The values are boxed to Long before the call; nothing is computed or checked.
     */
    @Override
    public final void on(final long current, final long total) {
        this.progress.invoke(Long.valueOf (current), Long.valueOf (total));
    }
}
