package com.meta.p4n.a3.p4n_c2e_s4w.b2e.zip;

import java.io.File;

/**
 * A zip entry to be extracted to target once the archive is complete.
 */
public class ZipChunkRebuild {
   public final String name;
   public final File target;
   private final long cdOffset;

   public ZipChunkRebuild(String name, File target, long cdOffset) {
      this.name = name;
      this.target = target;
      this.cdOffset = cdOffset;
   }

   public long getCdOffsetFiled() {
      return cdOffset;
   }
}
