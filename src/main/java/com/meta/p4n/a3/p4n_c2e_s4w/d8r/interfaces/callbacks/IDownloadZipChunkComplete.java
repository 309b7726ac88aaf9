package com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks;

/**
 * A zip entry's bytes are on disk.
 */
public interface IDownloadZipChunkComplete {
   void on(String name, long begin, long end);
}
