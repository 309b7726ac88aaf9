package com.meta.p4n.a3.p4n_c2e_s4w.d8r;

import app.download.impl.PrioritySegComparator;

import java.util.ArrayList;
import java.util.List;

/**
 * A zip download: one segment per entry, plus the central directory, taken in order of priority.
 */
public class DownloadZipInfo extends DownloadInfo {
   /**
    * Bytes XORed into the content as it arrives, when the archive is served encoded.
    */
   public byte[] secretKey;

   public static class PrioritySegInfo extends SegInfo {
      public final String name;
      public final int priority;
      public final boolean pre;

      public PrioritySegInfo(String name, long begin, long end, int priority, boolean pre) {
         super(begin, end);
         this.name = name;
         this.priority = priority;
         this.pre = pre;
      }
   }

   public DownloadZipInfo(String url, long total) {
      super(url, total);
   }

   @Override
   protected List<? extends SegInfo> order() {
      List<PrioritySegInfo> list = new ArrayList<>();
      for (SegInfo seg : segs) {
         list.add((PrioritySegInfo) seg);
      }
      list.sort(PrioritySegComparator.INSTANCE);
      return list;
   }

   public boolean isPreComplete() {
      for (SegInfo seg : segs) {
         if (((PrioritySegInfo) seg).pre && !seg.isComplete()) {
            return false;
         }
      }
      return true;
   }
}
