package com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks;

/**
 * Whether a zip entry is needed before the rest (downloaded first).
 */
public interface IDownloadZipPreChunkFilter {
   boolean isPre(String name);
}
