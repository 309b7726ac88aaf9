/*
 * Shared IDownloadCheckHash that ignores both hash strings, so no comparison or failure ever comes
 * from it.
 */
package app.download.impl;

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadCheckHash;

public final class EmptyHashCheck implements IDownloadCheckHash {
    public static final EmptyHashCheck INSTANCE = new EmptyHashCheck();

    @Override
    public void on(String hash, String otherHash) {}
}
