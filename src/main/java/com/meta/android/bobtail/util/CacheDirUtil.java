/*
 * Resolves two cache directory paths and caches them in static fields shared by all callers: one
 * under external storage and one under the app's internal cache directory. Each path ends with a
 * separator and is created through FileUtil2.createDirectory on first resolution.
 */
package com.meta.android.bobtail.util;

import android.os.Environment;

import com.meta.android.bobtail.manager.core.AdSdkConfigHolder;

import java.io.File;

/**
 * 缓存目录工具
 */
public final class CacheDirUtil {

    /**
     * 外部路径
     */
    private static String externalCacheDir;

    /**
     * 内部路径
     */
    private static String internalCacheDir;

    /**
     * 获取外部路径
     *
     * @return 外部路径
     */
    public static String getExternalCacheDir() {
        // Stays null, and is tried again on the next call, when storage permission is not granted
        // or building the path throws. Once set, it is returned without checking permission again.
        if (externalCacheDir == null) {
            if (StoragePermission.isStoragePermissionGranted()) {
                try {
                    externalCacheDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "SolvarioCache" + File.separator;
                    // The path stays cached whatever createDirectory reports, because its boolean
                    // result is not read.
                    FileUtil2.createDirectory(externalCacheDir);
                } catch (Throwable ignored) {
                    ignored.printStackTrace();
                }
            }
        }
        return externalCacheDir;
    }

    /**
     * 获取内部路径
     *
     * @return 内部路径
     */
    public static String getInternalCacheDir() {
        // Stays null when the context lookup throws, so the next call tries again.
        if (internalCacheDir == null) {
            try {
                internalCacheDir = AdSdkConfigHolder.getInstance().getContext().getCacheDir().getAbsolutePath() + File.separator + "SolvarioCache" + File.separator;
                FileUtil2.createDirectory(internalCacheDir);
            } catch (Throwable ignored) {
                ignored.printStackTrace();
            }
        }
        return internalCacheDir;
    }
}
