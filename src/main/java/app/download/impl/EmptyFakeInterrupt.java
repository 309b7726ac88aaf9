/*
 * Shared IDownloadFakeInterrupt whose on ignores the code, for use where a non-null callback is
 * required.
 */
package app.download.impl;

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadFakeInterrupt;

public final class EmptyFakeInterrupt implements IDownloadFakeInterrupt {
    public static final EmptyFakeInterrupt INSTANCE = new EmptyFakeInterrupt();

    @Override
    public void on(int code) {}
}
