/*
 * Static helpers that read whole streams or files into bytes, strings or trimmed lines, write
 * files from strings or streams, and map, copy and release file regions through FileChannel.
 * Mapping, transfer copies and the flush step of release all synchronize on one shared lock, so
 * those steps never overlap. Release also calls a hidden unmap method, looked up once by
 * reflection at class load, if it was found. Each File-based reader and writer opens a stream,
 * delegates to the stream version and closes the stream on both success and failure, attaching any
 * close failure as a suppressed exception.
 */
package com.meta.p4n.a3.p4n_c2e_s4w.b2e;

import com.meta.p4n.a3.p4n_c2e_s4w.b2e.file.FileUtil;

import timber.log.Timber;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class IOUtil {
   /**
    * Shared by every map, copy and release call in this class, so channel mapping and transfers
    * never run concurrently.
    */
   private static final Object M_MAP_LOCK = new Object();
   /**
    * Chunk size in bytes for every read loop here: 16384 is 16 KiB.
    */
   private static final int DEFAULT_BUFF_LENGTH = 16384;
   /**
    * Null when the class cannot be loaded. It is declared before unmap so that it is already set
    * when tryGetUnmap reads it during static initialization.
    */
   private static final Class<?> FileChannelImpl = tryGetFileChannelImplClass();
   private static final Method unmap = tryGetUnmap();

   private static Class<?> tryGetFileChannelImplClass() {
      try {
         return Class.forName("sun.nio.ch.FileChannelImpl");
      } catch (ClassNotFoundException e) {
         return null;
      }
   }

   /**
    * Returns null if the class was not found, if it has no such method, or if making the method
    * accessible throws a runtime exception.
    */
   private static Method tryGetUnmap() {
      try {
         if (FileChannelImpl == null) {
            return null;
         }
         Method method = FileChannelImpl.getDeclaredMethod("unmap", MappedByteBuffer.class);
         method.setAccessible(true);
         return method;
      } catch (NoSuchMethodException | RuntimeException e) {
         return null;
      }
   }

   /**
    * Sets dst's position to dstPos, then transfers up to size bytes from src starting at srcPos;
    * transferTo leaves src's own position unchanged.
    */
   public static void copy(FileChannel src, long srcPos, FileChannel dst, long dstPos, long size) throws IOException {
      synchronized (M_MAP_LOCK) {
         src.transferTo(srcPos, size, dst.position(dstPos));
      }
   }

   /**
    * Maps read-write, so raf must have been opened in a mode that allows writing, such as "rw".
    */
   public static MappedByteBuffer map(RandomAccessFile raf, long offset, long size) throws IOException {
      return map(raf, FileChannel.MapMode.READ_WRITE, offset, size);
   }

   /**
    * A mapping stays valid after the channel is closed, until the buffer is garbage collected or
    * unmapped through release.
    */
   public static MappedByteBuffer map(RandomAccessFile raf, FileChannel.MapMode mode, long offset, long size) throws IOException {
      MappedByteBuffer map;
      synchronized (M_MAP_LOCK) {
         map = raf.getChannel().map(mode, offset, size);
      }
      return map;
   }

   public static RandomAccessFile raf(File file, String mode) throws IOException {
      return new RandomAccessFile(file, mode);
   }

   public static byte[] readBytes(InputStream in) throws IOException {
      byte[] byteArray;
      // The available() estimate only sets the initial capacity, and the buffer grows as needed.
      // Reading continues until end of stream, so an empty stream gives a zero-length array. The
      // stream is not closed here.
      ByteArrayOutputStream baos = new ByteArrayOutputStream(in.available());
      try {
         byte[] buf = new byte[DEFAULT_BUFF_LENGTH];
         while (true) {
            int readCnt = in.read(buf);
            if (readCnt == -1) {
               break;
            }
            baos.write(buf, 0, readCnt);
         }
         byteArray = baos.toByteArray();
         baos.close();
      } catch (Throwable th) {
         try {
            baos.close();
         } catch (Throwable th2) {
            th.addSuppressed(th2);
         }
         throw th;
      }
      return byteArray;
   }

   public static byte[] readBytes(File file) throws IOException {
      byte[] readBytes;
      FileInputStream fis = new FileInputStream(file);
      try {
         readBytes = readBytes(fis);
         fis.close();
      } catch (Throwable th) {
         try {
            fis.close();
         } catch (Throwable th2) {
            th.addSuppressed(th2);
         }
         throw th;
      }
      return readBytes;
   }

   public static List<String> readLines(InputStream in) throws IOException {
      List<String> lines = new ArrayList<>();
      String content = readString(in);
      // An empty stream yields an empty list.
      if (content == null || content.length() == 0) {
         return lines;
      }
      // Splits on \n only. The trim also removes a trailing \r from \r\n endings, and blank or
      // whitespace-only lines are dropped: "a\r\n\r\n b " gives ["a", "b"].
      for (String s : content.split("\n")) {
         String line = s.trim();
         if (line.length() > 0) {
            lines.add(line);
         }
      }
      return lines;
   }

   public static List<String> readLines(File file) throws IOException {
      List<String> readLines;
      FileInputStream fis = new FileInputStream(file);
      try {
         readLines = readLines(fis);
         fis.close();
      } catch (Throwable th) {
         try {
            fis.close();
         } catch (Throwable th2) {
            th.addSuppressed(th2);
         }
         throw th;
      }
      return readLines;
   }

   public static String readString(InputStream in) throws IOException {
      byte[] readBytes = readBytes(in);
      if (readBytes == null) {
         return null;
      }
      // Decodes with the platform default charset, whereas writeFile(File, String) encodes UTF-8;
      // the two agree only where the default is UTF-8.
      return new String(readBytes);
   }

   public static String readString(File file) throws IOException {
      String readString;
      FileInputStream fis = new FileInputStream(file);
      try {
         readString = readString(fis);
         fis.close();
      } catch (Throwable th) {
         try {
            fis.close();
         } catch (Throwable th2) {
            th.addSuppressed(th2);
         }
         throw th;
      }
      return readString;
   }

   // Flushes the buffer, then unmaps it through the platform's hidden unmap method when available.
   public static void release(MappedByteBuffer buf) {
      // force writes pending changes back to the file, and clear only resets position and limit.
      // Failures are logged rather than thrown.
      synchronized (M_MAP_LOCK) {
         if (buf != null) {
            try {
               buf.force().clear();
            } catch (Throwable th) {
               Timber.e(th);
            }
         }
      }
      // Runs outside the lock and is skipped when no unmap was found. Any reflection or unmap
      // failure is logged, not thrown. After a successful unmap the buffer must not be accessed
      // again.
      try {
         if (unmap != null) {
            unmap.invoke(FileChannelImpl, buf);
         }
      } catch (Throwable th2) {
         Timber.e(th2);
      }
   }

   /**
    * Mode "rw" creates the file if it is absent. setLength truncates or extends it, and the
    * contents of any extended part are unspecified. Failures throw rather than return false.
    */
   public static boolean setFileSize(File file, long size) throws IOException {
      RandomAccessFile raf = new RandomAccessFile(file, "rw");
      try {
         raf.setLength(size);
         raf.close();
         return true;
      } catch (Throwable th) {
         try {
            raf.close();
         } catch (Throwable th2) {
            th.addSuppressed(th2);
         }
         throw th;
      }
   }

   public static void writeFile(File file, String content) throws IOException {
      // preWrite must succeed before the file is opened, otherwise an IOException naming the file
      // is thrown. The file is then truncated and overwritten, not appended to.
      if (!FileUtil.preWrite(file)) {
         throw new IOException("pre folder failed for " + file);
      }
      FileOutputStream fos = new FileOutputStream(file);
      try {
         fos.write(content.getBytes(Charset.forName("UTF-8")));
         fos.close();
      } catch (Throwable th) {
         try {
            fos.close();
         } catch (Throwable th2) {
            th.addSuppressed(th2);
         }
         throw th;
      }
   }

   /**
    * Copies is into the file in 16 KiB chunks until end of stream; is is left open for the caller.
    */
   public static void writeFile(File file, InputStream is) throws IOException {
      if (!FileUtil.preWrite(file)) {
         throw new IOException("pre folder failed for " + file);
      }
      FileOutputStream fos = new FileOutputStream(file);
      try {
         byte[] buf = new byte[DEFAULT_BUFF_LENGTH];
         while (true) {
            int readCnt = is.read(buf);
            if (readCnt == -1) {
               break;
            }
            fos.write(buf, 0, readCnt);
         }
         fos.close();
      } catch (Throwable th) {
         try {
            fos.close();
         } catch (Throwable th2) {
            th.addSuppressed(th2);
         }
         throw th;
      }
   }
}
