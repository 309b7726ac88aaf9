/*
 * Shared IDownloadFakeInterrupt that accepts any code and does nothing with it.
 */
package app.download.impl;

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadFakeInterrupt;

public final class NoOpFakeInterrupt implements IDownloadFakeInterrupt {
    public static final NoOpFakeInterrupt INSTANCE = new NoOpFakeInterrupt();

    @Override
    public void on(int code) {}
}
