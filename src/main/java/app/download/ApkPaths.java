/*
 * Holds app-wide download folders, resolved lazily from the Application that Koin supplies when
 * the class loads. Loading the class throws IllegalStateException if Koin has not been started.
 * updateApkFile is built eagerly in the static block, so loading the class also resolves apkDir
 * and whichever folder apkDir picks.
 */
package app.download;

import android.app.Application;
import android.os.Build;

import java.io.File;

import kotlin.LazyKt;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ApkPaths {
    /**
     * INSTANCE is created before the static block runs, so the block can call
     * INSTANCE.getApkDir().
     */
    public static final ApkPaths INSTANCE = new ApkPaths();
    public static final Application application;
    public static final Lazy apkDir;
    public static final Lazy cacheDir;
    public static final Lazy downloadDir;
    public static final File updateApkFile;

    static {
        Koin koin = GlobalContext.INSTANCE.getOrNull();
        if (koin == null) {
            throw new IllegalStateException("KoinApplication has not been started".toString());
        }
        application = (Application) koin.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        apkDir = LazyKt.lazy(PathInitializer.APK_DIR);
        cacheDir = LazyKt.lazy(PathInitializer.CACHE_DIR);
        downloadDir = LazyKt.lazy(PathInitializer.DOWNLOAD_DIR);
        // Must follow the three lazy assignments because it reads apkDir; the result is
        // <apkDir>/update/new233.apk.
        updateApkFile = new File(INSTANCE.getApkDir(), "update" + File.separator + "new233.apk");
    }


    public final File getApkDir() {
        return (File) apkDir.getValue();
    }

    public final File getDownloadDir() {
        return (File) downloadDir.getValue();
    }

    public static final class PathInitializer extends Lambda<File> implements Function0<File> {
        public static final PathInitializer APK_DIR = new PathInitializer(0);
        public static final PathInitializer CACHE_DIR = new PathInitializer(1);
        public static final PathInitializer DOWNLOAD_DIR = new PathInitializer(2);
        public final int index;

        public PathInitializer(int index) {
            super(0);
            this.index = index;
        }

        @Override
        public final File invoke() {
            // Index 0 (apkDir): below API 24 it uses cacheDir, otherwise the internal download
            // folder. For example, on API 23 with external storage present it resolves to the
            // external files/download folder.
            if (index == 0) {
                boolean belowApi24 = true;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    belowApi24 = false;
                }
                return belowApi24 ? (File) ApkPaths.cacheDir.getValue() : ApkPaths.INSTANCE.getDownloadDir();
            } else if (index != 1) {
                if (index == 2) {
                    // Index 2 (downloadDir): <filesDir>/download in internal storage.
                    return new File(ApkPaths.application.getFilesDir(), "download");
                }
                // Any index other than 0, 1 or 2 throws NullPointerException.
                throw null;
            } else {
                // falls back to the internal folder when external storage is unavailable
                File externalDir = ApkPaths.application.getExternalFilesDir("download");
                return externalDir == null ? ApkPaths.INSTANCE.getDownloadDir() : externalDir;
            }
        }
    }
}
