package com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks;

/**
 * The bytes already on disk when the task starts (a resumed download).
 */
public interface IDownloadFirstProgress {
   void on(long progress);
}
