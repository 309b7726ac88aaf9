package com.meta.p4n.a3.p4n_c2e_s4w.b2e.binary.bytes;

/**
 * Big-endian 32-bit ints in byte arrays.
 */
public class IntBytesUtil {

   public static boolean toB_I32(int value, byte[] dst, int offset) {
      if (offset < 0 || dst.length - offset < 4) {
         return false;
      }
      dst[offset] = (byte) (value >>> 24);
      dst[offset + 1] = (byte) (value >>> 16);
      dst[offset + 2] = (byte) (value >>> 8);
      dst[offset + 3] = (byte) value;
      return true;
   }

   public static int toI32(byte[] src, int offset) {
      return ((src[offset] & 0xff) << 24) | ((src[offset + 1] & 0xff) << 16) | ((src[offset + 2] & 0xff) << 8) | (src[offset + 3] & 0xff);
   }
}
