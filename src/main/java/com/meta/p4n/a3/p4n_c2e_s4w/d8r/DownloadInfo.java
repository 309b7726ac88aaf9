package com.meta.p4n.a3.p4n_c2e_s4w.d8r;

import com.meta.p4n.a3.p4n_c2e_s4w.b2e.IOUtil;
import com.meta.p4n.a3.p4n_c2e_s4w.b2e.Seg;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The segments of one download and how far each has come. It is kept in a record file beside the temporary file
 * so that a stopped download goes on where it stopped.
 */
public class DownloadInfo {
   public final String url;
   public final long total;
   public final List<SegInfo> segs = new ArrayList<>();

   public static class SegInfo extends Seg {
      public final AtomicLong downloaded = new AtomicLong();
      public volatile boolean active;

      public SegInfo(long begin, long end) {
         super(begin, end);
      }

      public long length() {
         return end - begin;
      }

      public boolean isComplete() {
         return downloaded.get() >= length();
      }
   }

   public DownloadInfo(String url, long total) {
      this.url = url;
      this.total = total;
   }

   /**
    * Splits 0..total into count segments of about the same size.
    */
   public void split(int count) {
      segs.clear();
      int n = (int) Math.max(1, Math.min(count, total / (64 * 1024) + 1));
      long size = total / n;
      for (int i = 0; i < n; i++) {
         segs.add(new SegInfo(i * size, i == n - 1 ? total : (i + 1) * size));
      }
   }

   /**
    * The next segment that is neither complete nor taken by a thread, now taken; null when none is left.
    */
   public synchronized SegInfo next() {
      for (SegInfo seg : order()) {
         if (!seg.active && !seg.isComplete()) {
            seg.active = true;
            return seg;
         }
      }
      return null;
   }

   protected List<? extends SegInfo> order() {
      return segs;
   }

   public synchronized void inactive(SegInfo seg) {
      seg.active = false;
   }

   public long downloaded() {
      long sum = 0;
      for (SegInfo seg : segs) {
         sum += Math.min(seg.downloaded.get(), seg.length());
      }
      return sum;
   }

   public boolean isComplete() {
      for (SegInfo seg : segs) {
         if (!seg.isComplete()) {
            return false;
         }
      }
      return true;
   }

   public void save(File record) throws IOException {
      try {
         JSONArray array = new JSONArray();
         for (SegInfo seg : segs) {
            array.put(new JSONArray().put(seg.begin).put(seg.end).put(seg.downloaded.get()));
         }
         IOUtil.writeFile(record, new JSONObject().put("url", url).put("total", total).put("segs", array).toString());
      } catch (JSONException e) {
         throw new IOException(e);
      }
   }

   /**
    * Takes over what a record of the same url and size says was downloaded, segment by segment; false when the
    * record does not fit.
    */
   public boolean restore(File record) {
      if (!record.isFile()) {
         return false;
      }
      try {
         JSONObject json = new JSONObject(IOUtil.readString(record));
         if (!url.equals(json.getString("url")) || total != json.getLong("total")) {
            return false;
         }
         JSONArray array = json.getJSONArray("segs");
         if (array.length() != segs.size()) {
            return false;
         }
         for (int i = 0; i < array.length(); i++) {
            JSONArray item = array.getJSONArray(i);
            SegInfo seg = segs.get(i);
            if (seg.begin != item.getLong(0) || seg.end != item.getLong(1)) {
               return false;
            }
         }
         for (int i = 0; i < array.length(); i++) {
            segs.get(i).downloaded.set(Math.min(array.getJSONArray(i).getLong(2), segs.get(i).length()));
         }
         return true;
      } catch (Throwable e) {
         return false;
      }
   }
}
