package com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception;

/**
 * The task was stopped while it downloaded.
 */
public class InterruptException extends __ErrorCodeException__ {
   public static final long CODE = -2;

   public InterruptException(String message) {
      super(CODE, message);
   }
}
