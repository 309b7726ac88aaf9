/*
 * Reports storage figures: the total size of the app's files, and the free or total bytes on the
 * data partition. getCacheSize gathers the installed package file, the internal data dir, the
 * parent of the external cache dir and a fixed folder on external storage, and sums them with
 * FileUtil2. The data-partition methods build a StatFs on a path resolved once through a lazy.
 * Each size method returns -1 when it has nothing to measure.
 */
package app.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.meta.box.BuildConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Lazy;

public final class StorageUtil {
    public static final StorageUtil INSTANCE = null;
    /**
     * Holds the absolute path of Environment.getDataDirectory, which DataDirPathProvider computes
     * on the first getValue call.
     */
    public static final Lazy dataDirPath = kotlin.LazyKt.lazy(DataDirPathProvider.INSTANCE);

    public static final class DataDirPathProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        public static final DataDirPathProvider INSTANCE = new DataDirPathProvider();

        public DataDirPathProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            File directory = Environment.getDataDirectory();


            return directory.getAbsolutePath();
        }
    }


    public static final long getCacheSize(Context context) {
        ArrayList unit = new ArrayList();

        String pkgResPath = context.getPackageResourcePath();
        if (!(pkgResPath == null || pkgResPath.length() == 0)) {
            File pkgRes = new File(pkgResPath);
            unit.add(pkgRes);
        }

        String internalDataPath = context.getApplicationInfo().dataDir;
        if (!(internalDataPath == null || internalDataPath.length() == 0)) {
            unit.add(new File(internalDataPath));
        }

        File cacheDir = context.getExternalCacheDir();
        if (cacheDir != null) {
            // The parent of the external cache dir is the package's external folder, so sibling
            // folders next to cache are counted too.
            unit.add(cacheDir.getParentFile());
        }

        if (kotlin.jvm.internal.Intrinsics.areEqual("mounted", Environment.getExternalStorageState())) {
            unit.add(new File(Environment.getExternalStorageDirectory(), "MetaApp"));
        }
        if (unit.isEmpty()) {
            // Reached only when none of the four locations apply; callers then get -1, not 0.
            return -1;
        }

        long size = 0;
        Iterator iterator = unit.iterator();
        while (iterator.hasNext()) {
            File file = (File) iterator.next();
            if (file.exists()) {
                long fsize = file.isDirectory() ? FileUtil2.dirSize(file) : FileUtil2.fileSize(file);
                size += fsize;
                if (BuildConfig.LOG_DEBUG)
                    timber.log.Timber.d("SpaceManagementInteractor file:"
                            + file + " size:" + fsize + ", total:" + size, new Object[0]);
            }
        }
        return size;
    }

    public static final long availableDataSize() {
        StatFs statFs = createStatFs((String) dataDirPath.getValue());
        if (statFs == null) {
            return -1;
        }

        long blockSize = statFs.getBlockSizeLong();
        long blocks = statFs.getAvailableBlocksLong();
        // Both values are longs, so large partitions don't overflow; e.g. 4096-byte blocks with
        // 1,000,000 free give 4,096,000,000 bytes.
        return blockSize * blocks;
    }


    public static final long totalDataSize() {
        StatFs statFs = createStatFs((String) dataDirPath.getValue());
        if (statFs == null) {
            return -1;
        }

        long blockSize = statFs.getBlockSizeLong();
        long blocks = statFs.getBlockCountLong();
        return blockSize * blocks;
    }


    public static final StatFs createStatFs(String fsPath) {
        if (fsPath == null || fsPath.length() == 0) {
            return null;
        }
        StatFs statFs = null;

        try {
            // StatFs throws IllegalArgumentException when the path can't be stat'ed. Any Exception
            // yields null, which both callers turn into -1.
            statFs = new StatFs(fsPath);
        } catch (Exception e) {
            return statFs;
        }
        return statFs;
    }
}
