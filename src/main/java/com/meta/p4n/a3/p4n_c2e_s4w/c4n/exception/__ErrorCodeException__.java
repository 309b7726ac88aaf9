package com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception;

/**
 * A failure of the downloader or the installer that carries the code reported to the complete callback.
 */
public class __ErrorCodeException__ extends Exception {
   public final long code;

   public __ErrorCodeException__(long code, String message) {
      super(message);
      this.code = code;
   }

   public __ErrorCodeException__(long code, String message, Throwable cause) {
      super(message, cause);
      this.code = code;
   }

   public long getCode() {
      return code;
   }
}
