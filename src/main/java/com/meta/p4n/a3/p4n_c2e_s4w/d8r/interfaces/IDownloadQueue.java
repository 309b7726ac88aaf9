package com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces;

/**
 * Tasks by their only key: a few run at once, the others wait in order of priority and queue time.
 */
public interface IDownloadQueue {
   /**
    * Stops the running or waiting task of this key; false when there is none.
    */
   boolean stop(String onlyKey);

   boolean contains(String onlyKey);

   boolean isRunning(String onlyKey);
}
