package com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks;

/**
 * Progress in bytes, or in the units of lastProgress before the size is known.
 */
public interface IDownloadProgress {
   void on(long current, long total);
}
