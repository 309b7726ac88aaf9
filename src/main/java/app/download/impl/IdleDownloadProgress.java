/*
 * Shared IDownloadProgress that discards every current and total pair it is given, reporting
 * nothing anywhere.
 */
package app.download.impl;

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadProgress;

public final class IdleDownloadProgress implements IDownloadProgress {
    public static final IdleDownloadProgress INSTANCE = new IdleDownloadProgress();

    @Override
    public void on(long current, long total) {
    }
}
