/*
 * Another shared IDownloadFirstProgress with an empty body; any progress value passed in is
 * dropped.
 */
package app.download.impl;

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadFirstProgress;

public final class NoOpFirstProgressAlt implements IDownloadFirstProgress {
    public static final NoOpFirstProgressAlt INSTANCE = new NoOpFirstProgressAlt();

    @Override
    public void on(long progress) {}
}
