/*
 * Caches ad APKs on disk. downLoad submits a DownloadManager task that saves into a cache
 * directory, and ApkDownloadTask relays its callbacks to the caller's listener on the main thread
 * and updates the notification. A finished file is zip-checked, stored as a database row and in an
 * in-memory map from download URL to path, then handed to the installer. initialize starts an
 * asynchronous pass that deletes orphan files and stale, installed, oversized or unreadable rows,
 * then refills that map from the database. getRecommendApk picks one cached, uninstalled APK to
 * suggest, with a limit per APK and per day.
 */
package com.meta.android.bobtail.apk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.meta.android.bobtail.ads.api.listener.ApkDownloadListener;
import com.meta.android.solvario.cache.AdDatabase;
import com.meta.android.bobtail.apk.entity.ApkEntity;
import com.meta.android.solvario.manager.bean.RecommendApkBean;
import com.meta.android.solvario.manager.bean.base.BaseAdBean;
import com.meta.android.bobtail.manager.core.AdSdkConfigHolder;
import com.meta.android.bobtail.manager.core.download.PlayCounter;
import com.meta.android.bobtail.download.DownloadListener;
import com.meta.android.bobtail.download.DownloadManager;
import com.meta.android.bobtail.download.DownloadTaskBuilder;
import com.meta.android.bobtail.event.monitor.AdEventDispatcher;
import com.meta.android.bobtail.util.CacheDirUtil;
import com.meta.android.bobtail.util.FileUtil2;
import com.meta.android.bobtail.util.IntentUtil;
import com.meta.android.bobtail.util.Logger2;
import com.meta.android.bobtail.util.PackageUtil2;
import com.meta.android.bobtail.util.SpHelper;
import com.meta.android.bobtail.util.StoragePermission;
import com.meta.android.bobtail.util.TaskRunner;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * APK资源管理
 */
public final class ApkManager {
    /**
     * Directory, ending in a separator, that getApkDir chooses on first use and keeps for the life
     * of the singleton, so a later change in storage permission does not move it.
     */
    private String apkDir;
    /**
     * Maps a download URL to the absolute path of its verified APK. It is synchronized because
     * TaskRunner tasks and a database callback write it while public callers read it.
     */
    private final Map<String, String> apkPathMap = Collections.synchronizedMap(new HashMap<String, String>());

    /**
     * Proves the file is a readable archive by opening it as a zip and reading every entry to its
     * end, so a truncated or corrupt file raises IOException. On that failure it deletes the file,
     * reports a parse error for the package and returns false. It returns true only if every entry
     * was read through.
     */
    private boolean checkApkComplete(String packageName, File apkFile) {
        boolean complete = true;
        try {
            try (ZipFile zipfile = new ZipFile(apkFile)) {
                Enumeration<? extends ZipEntry> entries = zipfile.entries();
                byte[] buffer = new byte[16384];
                while (entries.hasMoreElements()) {
                    try (InputStream stream = zipfile.getInputStream(entries.nextElement())) {
                        // The bytes are thrown away; only whether reading completes without an
                        // exception matters.
                        do {
                        } while (stream.read(buffer) != -1);
                    }
                }
            }
        } catch (IOException e) {
            complete = false;
            Logger2.getInstance().error("apk not complete: " + e.toString());
            FileUtil2.deleteRecursively(apkFile);
            AdEventDispatcher.reportApkParseError(packageName, e.getMessage());
        }
        return complete;
    }

    /**
     * Orders rows for recommendation: fewer past recommendations first, then the more recent
     * recommendTime, then the newer file. For example, counts 0 and 1 put the 0 first; with equal
     * counts, times 100 and 200 put 200 first, because the arguments to Long.compare are swapped.
     */
    private static int compareRecommendApk(ApkEntity e1, ApkEntity e2) {
        if (e1.getRecommendCount() != e2.getRecommendCount()) {
            return e1.getRecommendCount() - e2.getRecommendCount();
        }
        if (e1.getRecommendTime() != e2.getRecommendTime()) {
            return Long.compare(e2.getRecommendTime(), e1.getRecommendTime());
        }
        return Long.compare(e2.getLastModified(), e1.getLastModified());
    }

    /**
     * Builds the bean the install dialog shows. The label and icon are read from the APK file
     * itself, falling back to the stored ad title when no label loads, and the install intent
     * points at the cached path.
     */
    private RecommendApkBean convertRecommendBean(ApkEntity entity) {
        RecommendApkBean recommendApkBean = new RecommendApkBean();
        recommendApkBean.setApkIcon(entity.getIcon());
        recommendApkBean.setApkPackage(entity.getPackageName());
        String appName = PackageUtil2.loadAppLabel(AdSdkConfigHolder.getInstance().getContext(), entity.getPath());
        if (appName == null) {
            appName = entity.getTitle();
        }
        recommendApkBean.setApkName(appName);
        recommendApkBean.setApkPath(entity.getPath());
        recommendApkBean.setApkSize(entity.getSize());
        recommendApkBean.setIconDrawable(PackageUtil2.loadAppIcon(AdSdkConfigHolder.getInstance().getContext(), entity.getPath()));
        recommendApkBean.setInstallIntent(IntentUtil.getInstallIntent(entity.getPath()));
        return recommendApkBean;
    }

    /**
     * Prefers the external cache directory when storage permission is granted and one exists,
     * otherwise uses the internal one; the choice is made once and logged.
     */
    private String getApkDir() {
        if (this.apkDir == null) {
            this.apkDir = StoragePermission.isStoragePermissionGranted() ? getExternalApkDir() : null;
            if (this.apkDir == null) {
                this.apkDir = getInternalApkDir();
            }
            Logger2.getInstance().debug("ApkManager", "apkDir", this.apkDir);
        }
        return this.apkDir;
    }

    /**
     * Plain concatenation works because both directory builders end with File.separator; for
     * example, a directory .../ApkCache/ and the name Game.apk give .../ApkCache/Game.apk.
     */
    private String getApkFilePath(String apkFileName) {
        StringBuilder sb = new StringBuilder();
        sb.append(getApkDir());
        sb.append(apkFileName);
        return sb.toString();
    }

    /**
     * A null result means CacheDirUtil offers no external cache; getApkDir then falls back to
     * internal, and checkCacheData skips the external scan.
     */
    private String getExternalApkDir() {
        if (CacheDirUtil.getExternalCacheDir() != null) {
            return new StringBuilder().append(CacheDirUtil.getExternalCacheDir()).append("ApkCache").append(File.separator).toString();
        }
        return null;
    }

    private String getInternalApkDir() {
        return new StringBuilder().append(CacheDirUtil.getInternalCacheDir()).append("ApkCache").append(File.separator).toString();
    }

    /**
     * 恢复Apk缓存目录，检查缓存内容是否完整,重置数据
     */
    private void restoreApkCache() {
        // The whole scan is handed to TaskRunner rather than run inside initialize's caller, since
        // it lists directories, reads every cached zip and queries the database.
        TaskRunner.execute(() -> {
            checkCacheData();
        });
    }

    /**
     * Orphan files are removed from both possible directories first, and the database rows are
     * checked after. Both directories are scanned because files from an earlier run may sit in
     * either one, whichever getApkDir chose then.
     */
    private void checkCacheData() {
        String externPath = getExternalApkDir();
        if(externPath != null){
            File externDir = new File(externPath);
            if (externDir.exists() && externDir.isDirectory() && externDir.listFiles() != null) {
                Logger2.getInstance().debug("ApkManager", "apk external dir", externDir.listFiles().length);
                checkFiles(externDir.listFiles());
            }
        }

        File internalDir = new File(getInternalApkDir());
        if (internalDir.exists() && internalDir.isDirectory() && internalDir.listFiles() != null) {
            Logger2.getInstance().debug("ApkManager", "apk internal dir", internalDir.listFiles().length);
            checkFiles(internalDir.listFiles());
        }
        checkDataBase();
    }

    private void checkDataBase() {
        // The rows arrive in the queryAllAsync callback, so apkPathMap is refilled only after that
        // query completes.
        AdDatabase.getInstance().getCacheDao().queryAllAsync(dataBaseList -> {
            restorePathMap(dataBaseList);
        });
    }

    /**
     * Walks the stored rows in query order and keeps a row only if its package is not installed,
     * it is within the age limit, the running kept size stays within the size limit and its file
     * still verifies. Every other row has its database record and its file deleted. Kept rows go
     * into apkPathMap by URL.
     */
    private void restorePathMap(List dataBaseList) {
        if (dataBaseList != null && dataBaseList.size() > 0) {
            long totalSize = 0L;
            Iterator<ApkEntity> iter = dataBaseList.iterator();
            while (iter.hasNext()) {
                ApkEntity apkEntity = iter.next();
                // 未安装、缓存总量不超过500MB、保存不超过5天的完整apk才保留
                if (!PackageUtil2.isInstalled(apkEntity.getPackageName()) && totalSize <= 524288000 && System.currentTimeMillis() - apkEntity.getLastModified() <= 432000000) {
                    // Example with three recent, valid rows of 300, 250 and 100 MB: 300 is kept;
                    // 250 would make 550, so it is backed out and deleted; 100 brings the total to
                    // 400 and is kept.
                    totalSize = totalSize + apkEntity.getSize();
                    if (totalSize > 524288000) {
                        totalSize = totalSize - apkEntity.getSize();
                    } else if (checkApkComplete(apkEntity.getPackageName(), new File(apkEntity.getPath()))) {
                        apkPathMap.put(apkEntity.getUrl(), apkEntity.getPath());
                        // This skips the deletion below; every other path through the loop body
                        // falls through to it.
                        continue;
                    }
                }
                AdDatabase.getInstance().getCacheDao().delete(apkEntity.getIndex(), null);
                FileUtil2.deleteRecursively(apkEntity.getPath());
            }
        }
    }

    /**
     * Despite the parameter name, it receives every file in a cache directory and deletes each one
     * whose absolute path has no database row, such as a download that never reached onVerified.
     */
    private void checkFiles(File[] invalidApks) {
        if (invalidApks != null && invalidApks.length > 0) {
            for (File file : invalidApks) {
                ApkEntity cacheBean = (ApkEntity) AdDatabase.getInstance().getCacheDao().queryByPath(file.getAbsolutePath());
                if (cacheBean == null) {
                    FileUtil2.deleteRecursively(file);
                }
            }
        }
    }

    private ApkManager() {
    }

    public static ApkManager getInstance() {
        return ApkManagerHolder.getInstance();
    }

    /**
     * Lazy holder: the instance is built when this class is first initialized, which the JVM does
     * once.
     */
    public static class ApkManagerHolder {
        private static final ApkManager instance = new ApkManager();

        public static ApkManager getInstance() {
            return instance;
        }
    }

    /**
     * Returns true only when a path is mapped for the URL and that file still exists. A mapping
     * whose file is gone is dropped, so later calls return false without touching the disk.
     */
    public boolean checkApkValid(String targeUrl) {
        String apkPath = this.apkPathMap.get(targeUrl);
        if (!TextUtils.isEmpty(apkPath)) {
            boolean hasExists = new File(apkPath).exists();
            if (!hasExists) {
                this.apkPathMap.remove(targeUrl);
            }
            return hasExists;
        }
        return false;
    }

    /**
     * The check and its cleanup of a bad file run even when the listener is null.
     */
    private void callback(String packageName, File apkFile, ApkInstallListener installListener) {
        boolean isValid = checkApkComplete(packageName, apkFile);
        if (installListener != null) {
            installListener.onResult(isValid);
        }
    }

    /**
     * Deletes every cached row and file for the package. apkPathMap is not touched here;
     * checkApkValid drops an entry once its file is missing.
     */
    public void removeApkByPackage(String packageName) {
        List<ApkEntity> list = AdDatabase.getInstance().getCacheDao().queryByPackage(packageName);
        if (list != null && list.size() > 0) {
            Iterator<ApkEntity> iter = list.iterator();
            while (iter.hasNext()) {
                ApkEntity apkEntity = iter.next();
                AdDatabase.getInstance().getCacheDao().delete(apkEntity.getIndex(), null);
                FileUtil2.deleteRecursively(apkEntity.getPath());
            }
        }
    }

    public interface ApkInstallListener {
        void onResult(boolean isSuccess);
    }

    /**
     * Returns the mapped path without checking that the file exists; checkApkValid does that
     * check.
     */
    public String getApkPath(String targeUrl) {
        return this.apkPathMap.get(targeUrl);
    }

    /**
     * Sorts the rows from queryList(5) with compareRecommendApk and returns the first one that has
     * a valid path, fewer than 3 past recommendations, none today, an uninstalled package and room
     * left in the daily limit. It returns null when nothing qualifies or the query yields nothing.
     */
    public RecommendApkBean getRecommendApk() {
        List<ApkEntity> totalFiles = AdDatabase.getInstance().getCacheDao().queryList(5);
        if (totalFiles != null && totalFiles.size() > 0) {
            Collections.sort(totalFiles, (ApkEntity o1, ApkEntity o2) -> {
                return compareRecommendApk(o1, o2);
            });
            for (ApkEntity apkInfoEntity : totalFiles) {
                if (!FileUtil2.isValidPath(apkInfoEntity.getPath())) {
                    continue;
                }
                if (apkInfoEntity.getRecommendCount() >= 3) {
                    continue;
                }
                if (DateUtils.isToday(apkInfoEntity.getRecommendTime())) {
                    continue;
                }
                if (PackageUtil2.isInstalled(apkInfoEntity.getPackageName())) {
                    continue;
                }
                // The daily limit applies to all APKs, so once it is reached every remaining row
                // is skipped and the method returns null.
                if (isRecommendLimitReached()) {
                    continue;
                }
                // The finally block runs after the bean is built, so returning a bean also counts
                // as a recommendation: the row's count and time are saved and the daily counter
                // rises. If building throws, the same bookkeeping still happens before the
                // exception propagates.
                try {
                    return convertRecommendBean(apkInfoEntity);
                } finally {
                    apkInfoEntity.setRecommendCount(apkInfoEntity.getRecommendCount() + 1);
                    apkInfoEntity.setRecommendTime(System.currentTimeMillis());
                    AdDatabase.getInstance().getCacheDao().update(apkInfoEntity);
                    recordRecommend();
                }
            }
            return null;
        }
        return null;
    }

    public void initialize() {
        ApkManager.this.restoreApkCache();
    }

    /**
     * The stored count is only trusted when its saved time falls today; otherwise it is reset to 0
     * and the limit is open. For example, 5 recorded today returns true, while 5 recorded
     * yesterday is reset to 0 and returns false.
     */
    private boolean isRecommendLimitReached() {
        boolean isToday = DateUtils.isToday(SpHelper.getLong(AdSdkConfigHolder.getInstance().getContext(), "key_recommend_saved_time", 0L));
        if (isToday) {
            return SpHelper.getInt(AdSdkConfigHolder.getInstance().getContext(), "key_recommend_saved_count", 0) >= 5;
        }
        SpHelper.putInt(AdSdkConfigHolder.getInstance().getContext(), "key_recommend_saved_count", 0);
        return false;
    }

    /**
     * Increments the daily count and stamps it with the current time, which keeps
     * isRecommendLimitReached treating the count as today's.
     */
    private void recordRecommend() {
        int recommendCount = SpHelper.getInt(AdSdkConfigHolder.getInstance().getContext(), "key_recommend_saved_count", 0);
        SpHelper.putInt(AdSdkConfigHolder.getInstance().getContext(), "key_recommend_saved_count", ++recommendCount);
        SpHelper.putLong(AdSdkConfigHolder.getInstance().getContext(), "key_recommend_saved_time", System.currentTimeMillis());
    }

    /** The same as downLoad, under the name the ad views call. */
    public void startDownload(Activity activity, BaseAdBean adBean, ApkDownloadListener apkDownloadListener) {
        downLoad(activity, adBean, apkDownloadListener);
    }

    /**
     * Builds one download task. Its id is apk_<adId>_<dspId> (id 12 with DSP 3 gives apk_12_3),
     * its tag and file name come from the title, and the save path lies in the directory from
     * getApkDir. ApkDownloadTask handles every outcome.
     */
    public void downLoad(Activity activity, BaseAdBean adBean, ApkDownloadListener apkDownloadListener) {
        DownloadTaskBuilder DownloadTaskBuilder = new DownloadTaskBuilder();
        String key = buildKey(adBean.getId(), adBean.getDspId());
        DownloadTaskBuilder.setId(key);
        DownloadTaskBuilder.setUrl(adBean.getDownloadUrl());
        String apkName = buildApkFileName(adBean.getTitle(), adBean.getDownloadPkg());
        DownloadTaskBuilder.setTag(apkName);
        String apkAbsPath = getApkFilePath(apkName);
        DownloadTaskBuilder.setSavePath(apkAbsPath);
        DownloadTaskBuilder.setListener(new ApkDownloadTask(activity, key, adBean, apkName, apkDownloadListener));
        DownloadManager.getInstance().submit(DownloadTaskBuilder.build());
    }

    /**
     * Replaces both slash kinds so the title cannot add directory levels: a title a/b gives
     * a_b.apk, and a null title gives null.apk through String.valueOf. packageName does not affect
     * the result.
     */
    private String buildApkFileName(String name, String packageName) {
        String baseName = String.valueOf(name).replace('/', '_').replace('\\', '_');
        return new StringBuilder().append(baseName).append(".apk").toString();
    }

    private String buildKey(String adId, String dspId) {
        return new StringBuilder().append("apk").append("_").append(adId).append("_").append(dspId).toString();
    }

    /**
     * Per-download listener created by downLoad. Each call to the caller's listener is posted to
     * the main looper, and the activity is held weakly so a running download does not keep it
     * reachable.
     */
    public class ApkDownloadTask implements DownloadListener {
        private final String downloadKey;
        private final BaseAdBean adBean;
        private final String apkFileName;
        private final ApkDownloadListener downloadListener;
        /**
         * Set in onDownloadStart; both end callbacks subtract it to store the download duration on
         * the ad.
         */
        private long downloadStartTime;
        private final Handler mainHandler;
        private final WeakReference<Activity> activityRef;

        public ApkDownloadTask(Activity activity, String downloadKey, BaseAdBean adBean, String apkFileName, ApkDownloadListener downloadListener) {
            this.mainHandler = new Handler(Looper.getMainLooper());
            this.downloadKey = downloadKey;
            this.adBean = adBean;
            this.apkFileName = apkFileName;
            this.downloadListener = downloadListener;
            this.activityRef = new WeakReference<>(activity);
        }

        /**
         * Recommend count and time start at 0, so a fresh APK sorts first in compareRecommendApk
         * and is not treated as recommended today.
         */
        private ApkEntity buildApkRecord(BaseAdBean adBean, File apkFile) {
            ApkEntity apkEntity = new ApkEntity(adBean.getTitle(), adBean.getDownloadPkg(), adBean.getIcon(), adBean.getDownloadUrl(), adBean.isAllowJumpMarket(), 0, 0L, apkFile.length(), apkFile.lastModified(), apkFile.getName(), apkFile.getAbsolutePath());
            return apkEntity;
        }

        /**
         * Receives the zip-check result. On success it stores the row and the apkPathMap entry
         * before anything else, so the getApkPath calls below find the path. It then reports
         * success, tracks the ad, starts installation and reports the install start by ad type. On
         * failure the file is removed and the listener gets error code 1000.
         */
        private void onVerified(File apkFile, boolean isComplete) {
            if (isComplete) {
                boolean saved = AdDatabase.getInstance().getCacheDao().insert(buildApkRecord(adBean, apkFile));
                apkPathMap.put(adBean.getDownloadUrl(), apkFile.getAbsolutePath());
                Logger2.getInstance().debug("ApkManager", "onDownloadSuccess", saved, apkPathMap);
                if (downloadListener != null) {
                    mainHandler.post(() -> reportSuccess());
                }
                if (AdSdkConfigHolder.getInstance().isShowNotification()) {
                    NotificationHelper.getInstance().showNotification(adBean.getTitle(), 0, 0, true, apkFile.getAbsolutePath());
                }
                PackageInstallReceiver.getInstance().trackAd(adBean, ApkManager.getInstance().getApkPath(adBean.getDownloadUrl()), true);
                // Falls back to the SDK context once the activity has been collected.
                Context context = activityRef.get();
                if (context == null) {
                    context = AdSdkConfigHolder.getInstance().getContext();
                }
                IntentUtil.startInstall(context, adBean.getTitle(), ApkManager.getInstance().getApkPath(adBean.getDownloadUrl()), new IntentUtil.ResultCallback() {
                    @Override
                    public void onResult(boolean isInstalled, String reason) {
                        if (!isInstalled) {
                            AdEventDispatcher.reportStartInstallError(adBean, reason);
                        }
                    }
                });
                // Type 0 reports an app install start and type 1 a web install, both using the
                // duration set in onDownloadSuccess; any other type is only logged.
                if (adBean.getType() == 0) {
                    AdEventDispatcher.reportAppInstallStart(adBean, PlayCounter.getInstance().getCount(), adBean.getBaseAdExtraInfoBean().getDownloadDuration());
                } else if (adBean.getType() == 1) {
                    AdEventDispatcher.reportWebInstall(adBean, adBean.getBaseAdExtraInfoBean().getDownloadDuration(), PlayCounter.getInstance().getCount());
                } else {
                    Logger2.getInstance().debug("ApkManager", "未知的应用下载类型");
                }
            } else {
                FileUtil2.deleteRecursively(apkFile);
                if (downloadListener != null) {
                    mainHandler.post(() -> reportNetworkError());
                }
                if (AdSdkConfigHolder.getInstance().isShowNotification()) {
                    NotificationHelper.getInstance().showNotification(adBean.getTitle(), 0, 0, true, null);
                }
            }
        }

        private void reportStart() {
            downloadListener.onDownloadStart(adBean.getTitle(), apkFileName);
        }

        private void reportFailed(int errorCode, String errorMsg) {
            downloadListener.onDownloadFailed(adBean.getTitle(), apkFileName, errorCode, errorMsg);
        }

        private void reportProgress(long cur, long total) {
            downloadListener.onDownloadProgress(adBean.getTitle(), apkFileName, cur, total);
        }

        private void reportSuccess() {
            downloadListener.onDownloadSuccess(adBean.getTitle(), apkFileName);
        }

        /**
         * Every failed verification reaches the caller as this code and message, not as the
         * underlying parse error.
         */
        private void reportNetworkError() {
            downloadListener.onDownloadFailed(adBean.getTitle(), apkFileName, 1000, "network abnormal");
        }

        @Override
        public void onDownloadStart() {
            Logger2.getInstance().debug("ApkManager", "onDownloadStart");
            downloadStartTime = System.currentTimeMillis();
            if (downloadListener != null) {
                mainHandler.post(() -> reportStart());
            }
            if (AdSdkConfigHolder.getInstance().isShowNotification()) {
                NotificationHelper.getInstance().showNotification(adBean.getTitle(), 0, 0, false, null);
            }
        }

        @Override
        public void onDownloadFailed(int errorCode, String errorMsg) {
            Logger2.getInstance().debug("ApkManager", "onDownloadFailed", errorMsg);
            // The duration counts from onDownloadStart, and the finished task is removed from
            // DownloadManager by its key.
            adBean.getBaseAdExtraInfoBean().setDownloadDuration(System.currentTimeMillis() - downloadStartTime);
            DownloadManager.getInstance().removeTask(downloadKey);
            if (downloadListener != null) {
                mainHandler.post(() -> reportFailed(errorCode, errorMsg));
            }
            if (AdSdkConfigHolder.getInstance().isShowNotification()) {
                NotificationHelper.getInstance().showNotification(adBean.getTitle(), 0, 0, true, null);
            }
        }

        @Override
        public void onDownloadProgress(long readLen, long countLen) {
            Logger2.getInstance().debug("ApkManager", "onDownloadProgress", readLen, countLen);
            if (downloadListener != null) {
                mainHandler.post(() -> reportProgress(readLen, countLen));
            }
            if (AdSdkConfigHolder.getInstance().isShowNotification()) {
                NotificationHelper.getInstance().showNotification(adBean.getTitle(), readLen, countLen, false, null);
            }
        }

        @Override
        public void onDownloadSuccess(File file) {
            Logger2.getInstance().debug("ApkManager", "onDownloadSuccess", file);
            adBean.getBaseAdExtraInfoBean().setDownloadDuration(System.currentTimeMillis() - downloadStartTime);
            DownloadManager.getInstance().removeTask(downloadKey);
            // Success is not reported here; it waits for the zip check to finish and reach
            // onVerified.
            ApkManager.this.checkApkCompleteAsync(adBean.getDownloadPkg(), file, (boolean isSuccess) -> onVerified(file, isSuccess));
        }
    }

    /**
     * The listener is invoked from inside the TaskRunner task, not on the thread that called this
     * method.
     */
    private void checkApkCompleteAsync(String packageName, File file, ApkInstallListener installListener) {
        TaskRunner.execute(() -> callback(packageName, file, installListener));
    }
}
