package com.meta.p4n.a3.p4n_c2e_s4w.d8r;

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadProgress;

/**
 * Hands the progress of a task to its callback in ten-thousandths, never going back and only when it changed.
 */
public class DownloadProgress {
   public static final long SCALE = 10000;

   public enum Type {
      /**
       * What the task finds already done when it starts (a resumed download).
       */
      INIT,
      DOWNLOAD
   }

   private final IDownloadProgress callback;
   private long last = -1;
   public volatile Type type = Type.INIT;

   public DownloadProgress(IDownloadProgress callback) {
      this.callback = callback;
   }

   public void setPercent(Type type, double percent) {
      long units = (long) (Math.max(0, Math.min(1, percent)) * SCALE);
      synchronized (this) {
         this.type = type;
         if (units <= last) {
            return;
         }
         last = units;
      }
      callback.on(units, SCALE);
   }

   public void reset() {
      synchronized (this) {
         last = -1;
      }
   }
}
