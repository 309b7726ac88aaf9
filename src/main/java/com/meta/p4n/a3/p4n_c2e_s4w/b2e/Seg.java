/*
 * Holds a pair of long bounds in volatile fields so that writes from one thread are seen by
 * others; toString shows both and their difference, e.g. "seg [10-30:20]".
 */
package com.meta.p4n.a3.p4n_c2e_s4w.b2e;

public class Seg {
   public volatile long begin;
   public volatile long end;

   public Seg(long begin, long end) {
      this.begin = begin;
      this.end = end;
   }

   @Override
   public String toString() {
      StringBuilder sb = new StringBuilder("seg [");
      sb.append(this.begin);
      sb.append("-");
      sb.append(this.end);
      sb.append(":");
      sb.append(this.end - this.begin);
      sb.append(']');
      return sb.toString();
   }
}
