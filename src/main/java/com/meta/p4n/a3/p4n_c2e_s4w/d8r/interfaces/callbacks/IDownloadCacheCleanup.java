package com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks;

/**
 * Removes the task's temporary file and its progress record.
 */
public interface IDownloadCacheCleanup {
   void cleanup();
}
