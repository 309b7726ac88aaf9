/*
 * Encodes strings as a 4-byte length prefix followed by their bytes, decodes them back, and
 * compares byte ranges. The prefix is written by IntBytesUtil.toB_I32 and read by toI32, so both
 * directions share that byte order; the default charset comes from DefaultConst.CHARSET. Readers
 * return null on a bad length, and writers return 0 when they write nothing.
 */
package com.meta.p4n.a3.p4n_c2e_s4w.b2e.binary.bytes;

import com.meta.p4n.a3.p4n_c2e_s4w.b2e.DefaultConst;

import timber.log.Timber;

import java.nio.charset.Charset;

public class BytesUtil {

   /**
    * Compares all of a1 against the start of a2, so a longer a2 can still match: {1,2} against
    * {1,2,3} is true.
    */
   public static boolean isEquals(byte[] a1, byte[] a2) {
      return isEquals(a1, 0, a2, 0, a1.length);
   }

   public static String readString(byte[] buff, int startIdx) {
      return readString(DefaultConst.CHARSET, buff, startIdx);
   }

   // Layout: 4-byte length prefix followed by the encoded string.
   public static byte[] string2bytes(String content) {
      byte[] buff = content.getBytes(DefaultConst.CHARSET);
      byte[] ret = new byte[buff.length + 4];
      IntBytesUtil.toB_I32(buff.length, ret, 0);
      System.arraycopy(buff, 0, ret, 4, buff.length);
      return ret;
   }

   public static int writeString(String content, byte[] dst, int offset) {
      return writeString(content, DefaultConst.CHARSET, dst, offset);
   }

   public static String bytes2string(byte[] buff) {
      return readString(DefaultConst.CHARSET, buff, 0);
   }

   /**
    * Each count is clipped to what remains after its start index, so a range running past an
    * array's end matches only if both clip to the same length. For a1 of length 5 from 3, a2 of
    * length 10 from 0, and size 4, the counts are 2 and 4, giving false.
    */
   public static boolean isEquals(byte[] a1, int startIdx1, byte[] a2, int startIdx2, int size) {
      int count1 = Math.min(a1.length - startIdx1, size);
      int count2 = Math.min(a2.length - startIdx2, size);
      if (count1 != count2) {
         return false;
      }
      for (int i = 0; i < count1; i++) {
         if (a1[startIdx1 + i] != a2[startIdx2 + i]) {
            return false;
         }
      }
      return true;
   }

   public static String readString(Charset charset, byte[] buff, int startIdx) {
      int size = IntBytesUtil.toI32(buff, startIdx);
      // Rejects a zero or negative length and any length beyond the bytes after the prefix,
      // logging the length and the first four bytes after the prefix. An encoded empty string
      // therefore reads back as null.
      if (size <= 0 || size > buff.length - (startIdx + 4)) {
         Timber.e("Bytes read string length error %s buff size %s %s %s %s %s %s", Integer.valueOf(size), Integer.valueOf(buff.length), Integer.valueOf(startIdx), byteAt(buff, startIdx + 4), byteAt(buff, startIdx + 5), byteAt(buff, startIdx + 6), byteAt(buff, startIdx + 7));
         return null;
      }
      byte[] contentBuff = new byte[size];
      System.arraycopy(buff, startIdx + 4, contentBuff, 0, size);
      return new String(contentBuff, charset);
   }

   /**
    * Returns null for out-of-range indexes, so the error log never throws.
    */
   private static Byte byteAt(byte[] buff, int idx) {
      return idx >= 0 && idx < buff.length ? Byte.valueOf(buff[idx]) : null;
   }

   public static int writeString(String content, Charset charset, byte[] dst, int offset) {
      byte[] buff = content.getBytes(charset);
      // Needs room for the prefix plus the encoded bytes, and returns 0 without writing when space
      // is short. On success it returns the bytes written: "ab" in a one-byte-per-char charset
      // gives 6.
      if (dst.length - offset < buff.length + 4) {
         return 0;
      }
      // Also returns 0 if the prefix writer reports failure.
      if (!IntBytesUtil.toB_I32(buff.length, dst, offset)) {
         return 0;
      }
      System.arraycopy(buff, 0, dst, offset + 4, buff.length);
      return buff.length + 4;
   }
}
