package com.meta.p4n.a3.p4n_c2e_s4w.b2e.zip;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * One entry of a zip as its central directory gives it: the local record spans begin..end of the archive.
 */
public class SimZipLocalFile {
   private static final int EOCD_SIG = 0x06054b50;
   private static final int CD_SIG = 0x02014b50;
   /**
    * The end record (22 bytes) plus the longest comment it can have.
    */
   public static final int MAX_TAIL = 22 + 0xffff;

   public final String name;
   public final long begin;
   public long end;
   /**
    * Where the entry's record sits in the central directory.
    */
   public final long cdOffset;

   public SimZipLocalFile(String name, long begin, long cdOffset) {
      this.name = name;
      this.begin = begin;
      this.cdOffset = cdOffset;
   }

   /**
    * Finds the end record in the last bytes of an archive (tail starts at tailOffset) and returns the central
    * directory's offset and size.
    */
   public static long[] findCentralDirectory(byte[] tail) throws IOException {
      for (int i = tail.length - 22; i >= 0; i--) {
         if (readInt(tail, i) == EOCD_SIG) {
            return new long[]{readInt(tail, i + 16) & 0xffffffffL, readInt(tail, i + 12) & 0xffffffffL};
         }
      }
      throw new IOException("no zip end record");
   }

   /**
    * Reads the entries of a central directory that starts at cdOffset in the archive; each entry ends where the
    * next one (by begin) starts, the last one at the central directory.
    */
   public static List<SimZipLocalFile> readCentralDirectory(byte[] cd, long cdOffset) throws IOException {
      List<SimZipLocalFile> files = new ArrayList<>();
      int pos = 0;
      while (pos + 46 <= cd.length && readInt(cd, pos) == CD_SIG) {
         int nameLength = readShort(cd, pos + 28);
         int extraLength = readShort(cd, pos + 30);
         int commentLength = readShort(cd, pos + 32);
         long local = readInt(cd, pos + 42) & 0xffffffffL;
         String name = new String(cd, pos + 46, nameLength, "UTF-8");
         files.add(new SimZipLocalFile(name, local, cdOffset + pos));
         pos += 46 + nameLength + extraLength + commentLength;
      }
      if (files.isEmpty()) {
         throw new IOException("empty central directory");
      }
      List<SimZipLocalFile> byBegin = new ArrayList<>(files);
      byBegin.sort((a, b) -> Long.compare(a.begin, b.begin));
      for (int i = 0; i < byBegin.size(); i++) {
         byBegin.get(i).end = i + 1 < byBegin.size() ? byBegin.get(i + 1).begin : cdOffset;
      }
      return byBegin;
   }

   private static int readInt(byte[] b, int i) {
      return (b[i] & 0xff) | ((b[i + 1] & 0xff) << 8) | ((b[i + 2] & 0xff) << 16) | ((b[i + 3] & 0xff) << 24);
   }

   private static int readShort(byte[] b, int i) {
      return (b[i] & 0xff) | ((b[i + 1] & 0xff) << 8);
   }
}
