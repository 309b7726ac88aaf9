package com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks;

/**
 * The task ended: succeeded, or stopped (interrupted), or failed with error and code. cleanup removes what the task
 * kept for a resume.
 */
public interface IDownloadComplete {
   void on(boolean succeeded, boolean interrupted, Throwable error, long code, IDownloadCacheCleanup cleanup);
}
