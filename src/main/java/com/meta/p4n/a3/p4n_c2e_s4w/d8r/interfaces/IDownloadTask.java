package com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces;

/**
 * One download, built by a task builder. startAsync runs it now; addToQueue lets its queue start it when a slot is
 * free.
 */
public interface IDownloadTask {
   void startAsync();

   void addToQueue();

   void stop();

   String getOnlyKey();

   boolean isRunning();
}
