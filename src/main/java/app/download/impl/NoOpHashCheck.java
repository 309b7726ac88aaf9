/*
 * Shared IDownloadCheckHash whose on ignores both hashes and never signals a mismatch.
 */
package app.download.impl;

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadCheckHash;

public final class NoOpHashCheck implements IDownloadCheckHash {
    public static final NoOpHashCheck INSTANCE = new NoOpHashCheck();

    @Override
    public void on(String hash, String otherHash) {}
}
