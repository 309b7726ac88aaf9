package com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception;

/**
 * The server could not be reached or answered with an error; code is the HTTP status when there was one.
 */
public class NetException extends __ErrorCodeException__ {
   public NetException(long code, String message) {
      super(code, message);
   }

   public NetException(long code, String message, Throwable cause) {
      super(code, message, cause);
   }
}
