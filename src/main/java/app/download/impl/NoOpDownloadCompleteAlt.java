/*
 * Second shared IDownloadComplete with the same empty body: both flags, the error, the value and
 * the cleanup handle are all ignored here.
 */
package app.download.impl;

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadCacheCleanup;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadComplete;

public final class NoOpDownloadCompleteAlt implements IDownloadComplete {
    public static final NoOpDownloadCompleteAlt INSTANCE = new NoOpDownloadCompleteAlt();

    @Override
    public void on(boolean firstFlag, boolean secondFlag, Throwable error, long value, IDownloadCacheCleanup cleanup) {}
}
