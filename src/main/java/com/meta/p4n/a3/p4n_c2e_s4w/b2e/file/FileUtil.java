package com.meta.p4n.a3.p4n_c2e_s4w.b2e.file;

import java.io.File;

public class FileUtil {

   /**
    * Makes the parent folder of file; true when it exists afterwards.
    */
   public static boolean preWrite(File file) {
      File parent = file.getAbsoluteFile().getParentFile();
      return parent != null && (parent.isDirectory() || parent.mkdirs() || parent.isDirectory());
   }
}
