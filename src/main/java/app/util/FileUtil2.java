/*
 * Measures disk use: the size of a single file, recursive totals for directories, and free bytes
 * on external storage. dirSize walks subdirectories recursively and uses fileSize for every other
 * entry.
 */
package app.util;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public final class FileUtil2 {
    public static final FileUtil2 INSTANCE = null;

    static {
        String simpleName = FileUtil2.class.getSimpleName();
    }


    public static final long fileSize(File f) {
        return f.exists() ? f.length() : 0L;
    }


    public static final long dirSize(File dir) {
        File[] listFiles = dir.listFiles();
        // listFiles gives null for a non-directory or an I/O error, so such input counts as 0
        // bytes.
        if (listFiles == null) {
            return 0L;
        }
        long dirSize = 0L;
        for (File file : listFiles) {
            dirSize += (file.isDirectory() ? dirSize(file) : fileSize(file));
        }
        return dirSize;
    }


    public static final long availableStorageSize() {
        Object createFailure;
        try {
            // Any state other than mounted, and any exception, yields 0.
            if (Environment.getExternalStorageState().equals("mounted")) {
                File path = Environment.getExternalStorageDirectory();
                StatFs stat = new StatFs(path.getPath());
                long blockSize = stat.getBlockSize();
                long availableBlocks = stat.getAvailableBlocks();
                return blockSize * availableBlocks;
            }
            createFailure = kotlin.Unit.INSTANCE;
        } catch (Throwable th) {
            createFailure = kotlin.ResultKt.createFailure(th);
        }
        return 0L;
    }
}
