package com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception;

/**
 * The disk has less free space than the file needs.
 */
public class StorageNotEnoughException extends __ErrorCodeException__ {
   public static final long CODE = -4;

   public StorageNotEnoughException(long need, long free) {
      super(CODE, "need " + need + " bytes, free " + free);
   }
}
