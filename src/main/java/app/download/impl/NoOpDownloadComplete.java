/*
 * Shared IDownloadComplete that ignores the whole completion report, including any error, and
 * never invokes the cleanup handle it receives.
 */
package app.download.impl;

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadCacheCleanup;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadComplete;

public final class NoOpDownloadComplete implements IDownloadComplete {
    public static final NoOpDownloadComplete INSTANCE = new NoOpDownloadComplete();

    @Override
    public void on(boolean firstFlag, boolean secondFlag, Throwable error, long value, IDownloadCacheCleanup cleanup) {}
}
