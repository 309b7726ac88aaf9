/*
 * Loads one ad for a unit, caches its data in memory and its video on disk, and reports the result
 * to a listener. A load runs on a TaskRunner thread: loadAd posts requestAds, which asks
 * FillRequester for a fill and builds a reward or full-screen bean from the first element of the
 * JSON array. When the bean's visit-download type is 1, resolveDownloadLink first fetches a
 * download link; either way, prepareAd wraps the bean in an info object, stores both under a fresh
 * UUID key, and finds a cached video or queues a download. Finished downloads are appended to a
 * "#"-joined path list in preferences. Cleaning deletes video files that are not on that list.
 */
package com.meta.android.bobtail.manager.core.download;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.meta.android.bobtail.core.http.DownloadRequest;
import com.meta.android.bobtail.core.http.HttpResponse;
import com.meta.android.bobtail.core.http.ResponseCallback;
import com.meta.android.bobtail.ads.api.base.IBaseAdInfo;
import com.meta.android.bobtail.ads.api.listener.IAdInteractionListener;
import com.meta.android.bobtail.ads.api.param.AdRequestParam;
import com.meta.android.bobtail.download.DownloadListener;
import com.meta.android.bobtail.download.DownloadManager;
import com.meta.android.bobtail.download.DownloadTask2;
import com.meta.android.bobtail.download.DownloadTaskBuilder;
import com.meta.android.bobtail.event.monitor.AdEventDispatcher;
import com.meta.android.bobtail.http.impl.HttpClientImpl;
import com.meta.android.solvario.manager.bean.ad.DefaultAdBean;
import com.meta.android.bobtail.manager.bean.ad.RewardVideoBean;
import com.meta.android.solvario.manager.bean.base.BaseAdBean;
import com.meta.android.bobtail.manager.core.AdSdkConfigHolder;
import com.meta.android.bobtail.manager.core.fullscreen.FullScreenVideoImpl;
import com.meta.android.bobtail.manager.core.reward.RewardVideoImpl;
import com.meta.android.bobtail.util.CacheDirUtil;
import com.meta.android.bobtail.util.DigestUtil;
import com.meta.android.bobtail.util.FileUtil2;
import com.meta.android.bobtail.util.Logger2;
import com.meta.android.bobtail.util.SpHelper;
import com.meta.android.bobtail.util.StoragePermission;
import com.meta.android.bobtail.util.TaskRunner;
import com.meta.android.bobtail.util.ThreadPool;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdCacheManager {

    /**
     * Keyed by the random UUID idKey that prepareAd creates, not by the bean's own id. The
     * synchronized wrapper makes each single get, put or remove atomic, but not a get followed by
     * a remove.
     */
    private final static Map<String, BaseAdBean> mDownloaded = Collections.synchronizedMap(new HashMap<>()); // k-v：ad_id-AdBean
    /**
     * Uses the same idKey as mDownloaded, so getBean and getInfo with one id return the matching
     * pair.
     */
    private final static Map<String, IBaseAdInfo<?>> mAdInfo = Collections.synchronizedMap(new HashMap<>()); // k-v：ad_id-IAdInfo
    /**
     * A plain HashMap: every access in this class is wrapped in synchronized(mReqAdTime), and code
     * using getRequestTimeCache must lock the same way. Keys are bean request ids, so beans
     * sharing a request id share one timestamp.
     */
    private final static HashMap<String, Long> mReqAdTime = new HashMap<>(); // k-v：req_id-request time
    private AdCacheManager(){}

    /**
     * The instance lives in AdCacheManagerHolder, so it is created when that holder class is first
     * used.
     */
    public static AdCacheManager getInstance() {
        return AdCacheManagerHolder.getInstance();
    }

    public BaseAdBean getBean(String id) {
        return mDownloaded.get(id);
    }

    /**
     * Returns the live synchronized map as a raw type, so puts by the caller go straight into the
     * cache. prepareAd relies on this.
     */
    public static Map getBeanCache() {
        return mDownloaded;
    }

    public static Map getInfoCache() {
        return mAdInfo;
    }

    public static HashMap getRequestTimeCache() {
        return mReqAdTime;
    }

    /**
     * Returns at once, because VideoFileCache does the deleting on a TaskRunner thread. Files
     * listed in the preference record are kept.
     */
    public void clearCache() {
        VideoFileCache.getInstance().cleanCache();
    }

    /**
     * Returns before any network work; the listener is called later from a background thread or
     * through the main-thread handler.
     */
    public <T extends IBaseAdInfo<? extends IAdInteractionListener>> void loadAd(boolean rewardVideo,
                                      IBaseAdInfo.AdLoadListener<T> listener, AdRequestParam param) {
        AdLoader.getInstance().loadAd(rewardVideo, listener, param);
    }

    public boolean hasMediaUrl(BaseAdBean baseAdBean) {
        return baseAdBean != null && !TextUtils.isEmpty(baseAdBean.getMediaUrl());
    }

    public IBaseAdInfo<?> getInfo(String id) {
        return mAdInfo.get(id);
    }

    /**
     * True only when the media URL is non-empty and the time since prepareAd recorded the request
     * is within the effective time. Example: recorded at 1,000 ms with an effective time of
     * 60,000: at 50,000 the elapsed 49,000 passes, and at 62,000 the elapsed 61,000 fails.
     */
    public boolean isAdAvailable(BaseAdBean baseAdBean) {
        if (!hasMediaUrl(baseAdBean)) {
            return false;
        }
        Long reqAdTime;
        // The lock is needed because mReqAdTime is an unsynchronized HashMap written from loader
        // threads.
        synchronized (mReqAdTime) {
            reqAdTime = mReqAdTime.get(baseAdBean.getRequestId());
        }
        long reqTime = reqAdTime != null ? reqAdTime : 0;
        return System.currentTimeMillis() - reqTime <= baseAdBean.getEffectiveTime();
    }

    /**
     * Drops the bean and its request timestamp. The info entry is reset and removed only when it
     * is a RewardVideoImpl; any other info type stays in mAdInfo.
     */
    public void removeAd(String id) {
        BaseAdBean baseAdBean = mDownloaded.get(id);
        // The timestamp key comes from the bean, so with no bean for this id no timestamp is
        // removed.
        if (baseAdBean != null) {
            mDownloaded.remove(id);
            synchronized (mReqAdTime) {
                mReqAdTime.remove(baseAdBean.getRequestId());
            }
        }
        IBaseAdInfo<?> adInfo = mAdInfo.get(id);
        if (adInfo instanceof RewardVideoImpl) {
            ((RewardVideoImpl) adInfo).reset();
            mAdInfo.remove(id);
        }
    }

    /**
     * Reads the "video_cache_list" preference record that CacheDownloadListener writes, and
     * deletes video files that record does not list.
     */
    public static class VideoFileCache {
        public static VideoFileCache getInstance() {
            return VideoFileCacheHolder.getInstance();
        }

        /**
         * Null when CacheDirUtil has no external directory. The path ends with a separator, so a
         * file key can be appended directly.
         */
        private static String getExternalCacheDir() {
            return (CacheDirUtil.getExternalCacheDir() != null) ? CacheDirUtil.getExternalCacheDir() + "VideoCache" + File.separator : null;
        }

        private static String getInternalCacheDir() {
            return (CacheDirUtil.getInternalCacheDir() != null) ? CacheDirUtil.getInternalCacheDir() + "VideoCache" + File.separator : null;
        }

        private VideoFileCache(){}

        private void cleanAsync() {
            TaskRunner.execute(this::cleanCacheDirs);
        }

        /**
         * A plain substring test against the whole "#"-joined record, so a path that is a prefix
         * of a listed path also counts as cached.
         */
        private boolean isCached(String filePath) {
            String values = SpHelper.getString(AdSdkConfigHolder.getInstance()
                            .getContext(),
                    "video_cache_list",
                    "video_cache_key", "");
            if (TextUtils.isEmpty(values) || TextUtils.isEmpty(filePath)) {
                return false;
            }
            return values.contains(filePath);
        }

        /**
         * Returns the downloaded file for this URL only when its path is in the record, it is a
         * regular file, and it was modified within the last day. Otherwise it returns null.
         */
        public File getCachedFile(String mediaUrl) {
            try {
                String values = SpHelper.getString(AdSdkConfigHolder.getInstance()
                                .getContext(),
                        "video_cache_list",
                        "video_cache_key", "");
                if (TextUtils.isEmpty(values)) {
                    return null;
                }
                // Builds the same path VideoDownloader saves to: the video directory plus the MD5
                // key of the URL.
                String videoCachePath = VideoDownloader.getInstance().getVideoDir() + VideoDownloader.getInstance().toFileKey(mediaUrl);
                if (values.contains(videoCachePath)) {
                    File file = new File(videoCachePath);
                    if (file.isFile() && file.exists()) {
                        // Age is measured from the file's last-modified time; 86,400,000 ms is 24
                        // hours.
                        long cacheTime = file.lastModified();
                        long localCacheTime = System.currentTimeMillis() - cacheTime;
                        // cached videos expire after one day
                        if (localCacheTime > 86400000L) {
                            return null;
                        } else {
                            return file;
                        }
                    } else {
                        return null;
                    }
                }
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        public void cleanCache() {
            cleanAsync();
        }
        /**
         * Runs on the TaskRunner thread started by cleanAsync. The external directory is purged
         * only when one exists.
         */
        private void cleanCacheDirs() {
            String externalCacheDir = getExternalCacheDir();
            if (externalCacheDir != null) {
                File externalDir = new File(externalCacheDir);
                // A null from listFiles means the directory could not be read, so the purge is
                // skipped.
                if (externalDir.exists() && externalDir.isDirectory() && externalDir.listFiles() != null) {
                    purgeDirectory(externalDir);
                }
            }
            File localDir = new File(getInternalCacheDir());
            if (localDir.exists() && localDir.isDirectory() && localDir.listFiles() != null) {
                purgeDirectory(localDir);
            }
        }
        /**
         * Collects every entry whose absolute path is not in the record, then deletes each one
         * recursively. Recorded files survive even when they are older than a day.
         */
        private void purgeDirectory(File dir) {
            if (dir != null && dir.isDirectory()) {
                File[] files = dir.listFiles();
                List<File> waitDelete = new ArrayList<>();
                for (File file : files) {
                    String absolutePath = file.getAbsolutePath();
                    if (!isCached(absolutePath)) {
                        waitDelete.add(file);
                    }
                }
                File[] waitDeleteFiles = new File[1];
                waitDeleteFiles = waitDelete.toArray(waitDeleteFiles);
                deleteFileArray(waitDeleteFiles);
            }
        }

        private void deleteFileArray(File[] files) {
            if (files != null && files.length > 0) {
                for (File file : files) {
                    FileUtil2.deleteRecursively(file);
                }
            }
        }

        /**
         * Static bridge that lets CacheDownloadListener evict the oldest recorded file through the
         * singleton.
         */
        public static void deleteFiles(VideoFileCache videoFileCache, File[] files) {
            videoFileCache.deleteFileArray(files);
        }

        public static class VideoFileCacheHolder{
            private final static VideoFileCache INSTANCE = new VideoFileCache();
            public static VideoFileCache getInstance(){return INSTANCE;}
        }
    }


    /**
     * Chooses the on-disk video directory and submits one download task per ad to DownloadManager.
     */
    public static class VideoDownloader {
        public static VideoDownloader getInstance() {
            return VideoDownloaderHolder.getInstance();
        }

        /**
         * Computed once by getVideoDir and then reused, so a later change in storage permission
         * does not move the directory.
         */
        private String videoDir;

        private VideoDownloader() {
        }

        private static String getExternalCacheDir() {
            return (CacheDirUtil.getExternalCacheDir() != null) ? CacheDirUtil.getExternalCacheDir() + "VideoCache" + File.separator : null;
        }

        private static String getInternalCacheDir() {
            return (CacheDirUtil.getInternalCacheDir() != null) ? CacheDirUtil.getInternalCacheDir() + "VideoCache" + File.separator : null;
        }

        private String getFilePath(String fileKey) {
            return getVideoDir() + fileKey;
        }

        /**
         * Uses external storage when the permission is granted and an external cache directory
         * exists; otherwise it uses the internal cache directory.
         */
        public String getVideoDir() {
            if (videoDir == null) {
                videoDir = StoragePermission.isStoragePermissionGranted() ? getExternalCacheDir() : null;
                if (videoDir == null) {
                    videoDir = getInternalCacheDir();
                }
                Logger2.getInstance().debug("VideoManager", "videoDir", videoDir);
            }
            return videoDir;
        }

        /**
         * An MD5 of the media URL, so ads sharing a video URL map to the same file and the same
         * cache record entry.
         */
        public String toFileKey(String mediaUrl) {
            return DigestUtil.md5.digest(mediaUrl);
        }

        /**
         * The save path is the video directory plus the URL's MD5 key, which
         * VideoFileCache.getCachedFile rebuilds to find the file. The listener keeps taskId so it
         * can remove the task on success.
         */
        private <T extends IBaseAdInfo<?>> DownloadTaskBuilder createTask(BaseAdBean baseAdBean, String taskId) {
            String fileKey = toFileKey(baseAdBean.getMediaUrl());
            String filePath = getFilePath(fileKey);
            return new DownloadTaskBuilder()
                    .setId(taskId)
                    .setRetryCount(DownloadTask2.STATUS_NONE)
                    .setUrl(baseAdBean.getMediaUrl())
                    .setTag(fileKey)
                    .setSavePath(filePath)
                    .setListener(new CacheDownloadListener<>(taskId));
        }

        /**
         * Example: idKey "42" and dsp "7" give "video_42_7". This string becomes the task id, not
         * the file name.
         */
        private String buildFileName(String idKey, String dsp) {
            return "video_" + idKey + "_" + dsp;
        }

        /**
         * Called with the bean's own id, not the UUID idKey used by the in-memory caches.
         */
        private <T extends IBaseAdInfo<? extends IAdInteractionListener>> void enqueue(BaseAdBean baseAdBean) {
            DownloadManager.getInstance().submit(createTask(baseAdBean, buildFileName(baseAdBean.getId(), baseAdBean.getDspId())).build());
        }

        public static void download(VideoDownloader videoDownloader, BaseAdBean baseAdBean) {
            videoDownloader.enqueue(baseAdBean);
        }

        public static class VideoDownloaderHolder{
            private final static VideoDownloader INSTANCE = new VideoDownloader();
            public static VideoDownloader getInstance(){return INSTANCE;}
        }
    }

    /**
     * Only onDownloadSuccess acts; start, progress and failure are just logged, so a failed
     * download leaves no record and the next prepareAd tries again.
     */
    public static class CacheDownloadListener<T extends IBaseAdInfo<?>> implements DownloadListener{

        private final String taskId;

        public CacheDownloadListener(String taskId){this.taskId = taskId;}

        @Override
        public void onDownloadStart() {
            Logger2.getInstance().debug("onDownloadStart");
        }

        @Override
        public void onDownloadFailed(int errorCode, String errorMessage) {
            Logger2.getInstance().debug("onDownloadFailed", errorMessage);
        }

        @Override
        public void onDownloadProgress(long bytesReadSoFar, long totalBytes) {
            Logger2.getInstance().debug("onDownloadProgress", bytesReadSoFar, totalBytes);
        }

        /**
         * Removes the finished task from DownloadManager, then records the file on a ThreadPool
         * thread so the callback thread does not block on preferences.
         */
        @Override
        public void onDownloadSuccess(File file) {
            Logger2.getInstance().debug("onDownloadSuccess", file);
            DownloadManager.getInstance().removeTask(taskId);
            ThreadPool.execute(()-> cacheFile(file));
        }
        private void cacheFile(File file) {
            // Locking the class object serializes the read-modify-write of the shared preference
            // string across all listener instances.
            synchronized (CacheDownloadListener.class) {
                saveCacheEntry(file);
            }
        }

        // Keeps a "#"-separated list of cached video paths, dropping the oldest file once three are recorded
        private void saveCacheEntry(File cached) {
            if (cached != null && cached.exists() && !cached.isDirectory()) {
                try {
                    String list = cached.getAbsolutePath();
                    String listRecord = SpHelper.getString(AdSdkConfigHolder.getInstance()
                                    .getContext(),
                            "video_cache_list",
                            "video_cache_key", "");

                    String newRecord;
                    if (TextUtils.isEmpty(listRecord)) {
                        newRecord = list + "#";
                    } else {
                        // split drops the trailing empty piece, so the length equals the entry
                        // count. Trace: "a#b#c#" gives 3 entries, so file a is deleted and the
                        // record becomes "b#c#"; adding d gives "b#c#d#".
                        String[] temp = listRecord.split("#");
                        if (temp.length >= 3) {
                            String fileName = listRecord.substring(0, listRecord.indexOf("#"));
                            File file = new File(fileName);
                            VideoFileCache.deleteFiles(VideoFileCache.getInstance(), new File[]{file});
                            listRecord = listRecord.substring(listRecord.indexOf("#") + 1);
                        }

                        newRecord = listRecord.concat(list).concat("#");
                    }

                    SpHelper.putString(AdSdkConfigHolder.getInstance()
                                    .getContext(),
                            "video_cache_list",
                            "video_cache_key", newRecord);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static class AdCacheManagerHolder{
        private final static AdCacheManager INSTANCE = new AdCacheManager();
        public static AdCacheManager getInstance(){return INSTANCE;}
    }


    /**
     * Runs requests on TaskRunner threads and posts listener callbacks through a main-looper
     * handler.
     */
    public static class AdLoader {
        /**
         * Bound to the main looper, so the onAdLoaded and error posts here reach the listener on
         * the UI thread.
         */
        private static final Handler mHandler = new Handler(Looper.getMainLooper());
        private AdLoader(){}

        public static AdLoader getInstance() {
            return AdLoaderHolder.getInstance();
        }
        private static void notifyLoaded(IBaseAdInfo.AdLoadListener listener, IBaseAdInfo<?> iAdInfo) {
            listener.onAdLoaded(iAdInfo);
        }
        private <T extends IBaseAdInfo<? extends IAdInteractionListener>> void dispatchLoad(BaseAdBean baseAdBean, IBaseAdInfo.AdLoadListener<T> listener) {
            TaskRunner.execute(() -> resolveDownloadLink(baseAdBean, listener));
        }

        public static void dispatchLoadTo(AdLoader adLoader, BaseAdBean baseAdBean, IBaseAdInfo.AdLoadListener listener) {
            adLoader.dispatchLoad(baseAdBean, listener);
        }

        private void requestAds(boolean rewardVideo, AdRequestParam param, IBaseAdInfo.AdLoadListener listener) {
            fetchAdList(rewardVideo, param, listener);
        }

        /**
         * Reports the request, then handles the fill response in its callback. HTTP failures call
         * the listener directly on the callback thread, not through mHandler.
         */
        private <T extends IBaseAdInfo<? extends IAdInteractionListener>> void fetchAdList(boolean rewardVideo,
                                           AdRequestParam param,
                                           IBaseAdInfo.AdLoadListener<T> listener) {
            AdEventDispatcher.reportAdRequest(param);
            // Request an ad fill for this unit
            FillRequester.requestFill(param, new ResponseCallback<HttpResponse>() {
                @Override
                public void onSuccess(HttpResponse resp) {
                    // A null response or any status other than 200 is a failure; the body's first
                    // element is parsed only to get a requestId for the failure report.
                    if (resp == null || resp.getCode() != 200) {
                        String requestId = "";
                        if (resp != null) {
                            try {
                                requestId = new JSONArray(resp.getBody())
                                        .getJSONObject(0).optString("requestId");
                            } catch (JSONException e) {
                                Logger2.getInstance().debug("parseResponse error", e);
                            }
                            AdEventDispatcher.reportRequestFail(resp.getCode(),
                                    resp.getMessage(), requestId, param.getUnitId());
                            if (listener != null) {
                                listener.onError(resp.getCode(), resp.getMessage());
                            }
                        } else {
                            // A null response has no status of its own, so it is reported as code
                            // 1000.
                            AdEventDispatcher.reportRequestFail(1000,
                                    "network abnormal", "", param.getUnitId());
                            if (listener != null) {
                                listener.onError(1000,
                                        "network abnormal");
                            }
                        }
                    } else {
                        // Only element 0 of the array is used. A parse failure leaves adResultInfo
                        // null, and fromJson receives that null.
                        JSONArray jsonArray;
                        JSONObject adResultInfo = null;

                        try {
                            jsonArray = new JSONArray(resp.getBody());
                            adResultInfo = jsonArray.optJSONObject(0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        BaseAdBean baseAdBean = rewardVideo ? new RewardVideoBean() : new DefaultAdBean();
                        baseAdBean = baseAdBean.fromJson(adResultInfo);
                        if (baseAdBean != null) {
                            // Type 1 ads must have their download link resolved on another
                            // TaskRunner thread before they are prepared; other types are prepared
                            // right here.
                            if (baseAdBean.getIsVisitDownloadType() == 1) {
                                dispatchLoadTo(AdLoader.this, baseAdBean, listener);
                            } else {
                                prepareAdOn(AdLoader.this, baseAdBean, listener);
                            }
                        } else {
                            // fromJson returning null means the fill could not be used, reported
                            // as code 1002.
                            AdEventDispatcher.reportRequestFail(1002,
                                    "parse error or unfilled", "", param.getUnitId());
                            if (listener != null) {
                                listener.onError(1002,
                                        "parse error or unfilled");
                            }
                        }
                    }
                }

                // Transport errors are reported and forwarded with their original code and
                // message.
                @Override
                public void onError(int errorCode, String errorMessage) {
                    AdEventDispatcher.reportRequestFail(errorCode, errorMessage, "", param.getUnitId());
                    if (listener != null) {
                        listener.onError(errorCode, errorMessage);
                    }
                }
            });
        }

        public static void prepareAdOn(AdLoader adLoader, BaseAdBean baseAdBean, IBaseAdInfo.AdLoadListener listener) {
            adLoader.prepareAd(baseAdBean, listener);
        }

        /**
         * If the bean is neither a RewardVideoBean nor a DefaultAdBean, no info object is made,
         * yet the bean is still cached and the listener receives null.
         */
        private <T extends IBaseAdInfo<? extends IAdInteractionListener>> void prepareAd(BaseAdBean baseAdBean, IBaseAdInfo.AdLoadListener<T> listener) {
            AdEventDispatcher.reportRequestSuccess(baseAdBean);

            String idKey = UUID.randomUUID().toString();
            IBaseAdInfo<?> adInfo = null;
            if (baseAdBean instanceof RewardVideoBean) {
                adInfo = new RewardVideoImpl((RewardVideoBean) baseAdBean, idKey);
            } else if (baseAdBean instanceof DefaultAdBean) {
                adInfo = new FullScreenVideoImpl((DefaultAdBean) baseAdBean, idKey);
            }
            if (adInfo != null) {
                AdCacheManager.getInfoCache().put(idKey, adInfo);
            }
            // The timestamp is taken when the ad is prepared, and isAdAvailable measures the
            // effective time from this moment.
            synchronized (mReqAdTime) {
                AdCacheManager.getRequestTimeCache().put(baseAdBean.getRequestId(), System.currentTimeMillis());
            }
            AdCacheManager.getBeanCache().put(idKey, baseAdBean);

            // On a miss the download is queued and the cache file is cleared; the listener is
            // notified at once either way, without waiting for the video.
            File fileItem = VideoFileCache.getInstance().getCachedFile(baseAdBean.getMediaUrl());
            if (fileItem == null) {
                VideoDownloader.download(VideoDownloader.getInstance(), baseAdBean);
                baseAdBean.getBaseAdExtraInfoBean().setCacheFile((File) null);
            } else {
                baseAdBean.getBaseAdExtraInfoBean().setCacheFile(fileItem);
            }
            if (listener != null) {
                // The lambda needs an effectively final copy of adInfo.
                IBaseAdInfo<?> finalAdInfo = adInfo;
                mHandler.post(() -> notifyLoaded(listener, finalAdInfo));
            }
        }

        /**
         * Runs on a TaskRunner thread and blocks on executeForString. On success it calls
         * prepareAd on this same thread, and any error goes to the listener through mHandler.
         */
        private void resolveDownloadLink(BaseAdBean baseAdBean, IBaseAdInfo.AdLoadListener listener) {
            DownloadRequest request = new DownloadRequest.DownloadRequestBuilder()
                    .url(baseAdBean.getDownloadUrl())
                    .build();
            String result = HttpClientImpl.getInstance().executeForString(request);
            try {
                JSONObject object = new JSONObject(result);
                // Only ret == 0 leads to prepareAd. Any other ret, or a body that is not JSON,
                // is reported to the listener as an error.
                if (object.optInt("ret") == 0) {
                    // A missing "data" object becomes an empty one, so both optString calls return
                    // "" and the bean keeps its current download URL and clickid.
                    JSONObject dstRes = object.optJSONObject("data");
                    if (dstRes == null) {
                        dstRes = new JSONObject();
                    }
                    String dstLink = dstRes.optString("dstlink");
                    if (!TextUtils.isEmpty(dstLink)) {
                        baseAdBean.setDownloadUrl(dstLink);
                    }
                    String clickid = dstRes.optString("clickid");
                    if (!TextUtils.isEmpty(clickid)) {
                        baseAdBean.setClickid(clickid);
                    }
                    prepareAd(baseAdBean, listener);
                } else if (listener != null) {
                    // The server's non-zero ret value is passed on as the error code.
                    mHandler.post(() -> listener.onError(object.optInt("ret"), "download link unavailable"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (listener != null) {
                    mHandler.post(() -> listener.onError(1002, "parse error or unfilled"));
                }
            }
        }

        /**
         * Public entry point: moves the whole request onto a TaskRunner thread so the caller never
         * waits on the network.
         */
        public <T extends IBaseAdInfo<? extends IAdInteractionListener>> void loadAd(boolean rewardVideo,
                                     IBaseAdInfo.AdLoadListener<T> listener, AdRequestParam param) {
            TaskRunner.execute(() -> requestAds(rewardVideo, param, listener));
        }

        /**
         * Creates the loader when this holder class is first used.
         */
        public static class AdLoaderHolder{
            private final static AdLoader INSTANCE = new AdLoader();
            public static AdLoader getInstance(){return INSTANCE;}
        }
    }
}
