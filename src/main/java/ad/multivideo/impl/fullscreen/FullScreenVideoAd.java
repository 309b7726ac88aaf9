/*
 * Wraps a full-screen video ad loaded through TTAdNative in the JerryVideoAd interface. loadAd
 * builds one AdSlot request and gives the SDK an inner LoadListener. When the load completes, that
 * listener stores the ad, marks it ready, attaches interaction and download listeners, and reports
 * the result to the queued LoadCallbacks and the event listener. showAd checks readiness and the
 * shown flag, then posts a ShowVideoTask to the main thread. Playback events go both to the show
 * listener that showAd placed on the LoadListener and to the load-time event listener, and each
 * event records a time gap in extraEventInfo.
 */
package ad.multivideo.impl.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ad.cache.holder.CacheHolder;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.meta.android.jerry.protocol.ContextExtra;
import com.meta.android.jerry.protocol.LoadCallback;
import com.meta.android.jerry.protocol.ad.AdEventListener;
import com.meta.android.jerry.protocol.ad.AdInfo;
import com.meta.android.jerry.protocol.ad.IMultiVideoAd;
import com.meta.android.jerry.protocol.ad.multivideo.JerryVideoAd;
import com.meta.android.sdk.common.log.LoggerHelper;

import java.util.HashSet;
import java.util.Set;

public class FullScreenVideoAd extends JerryVideoAd {

    public static final String TAG = FullScreenVideoAd.class.getSimpleName();

    /**
     * Static, so every instance shares one main-looper handler. The actual show runs on the main
     * thread whichever thread calls showAd.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public TTAdNative adNative;
    /**
     * Set only when a load delivers a non-null ad; ShowVideoTask reads it to play the video.
     */
    public TTFullScreenVideoAd fullScreenAd;
    /**
     * A non-null value means a load has already started, so loadAd does nothing on later calls.
     */
    public LoadListener loadListener;
    public AdEventListener listener;
    /**
     * Per-ad flag: the event listener gets at most one click per ad object, while the show
     * listener gets every click.
     */
    public boolean clickReported;
    /**
     * Set by showAd and passed with every event-listener callback.
     */
    public ContextExtra extra;

    public FullScreenVideoAd(AdInfo adInfo, TTAdNative adNative) {
        super(adInfo);
        this.adNative = adNative;
    }

    @Override
    public boolean isAdReady() {
        // Needs the ad, the listener and its loaded flag. The flag is set only after the ad is
        // stored, so true here always comes with a playable ad.
        if (fullScreenAd != null && loadListener != null) {
            return loadListener.loaded;
        }
        LoggerHelper.getInstance().d(TAG, "isAdReady", "nativeAd or listener null");
        return false;
    }

    @Override
    public void loadAd(Context context, LoadCallback callback, AdEventListener listener) {
        LoggerHelper.getInstance().d(TAG, "loadAd");
        // Reset on every call, including repeat calls that start no new load. The later load-time
        // gaps are measured from the latest call.
        loadStartTime = System.currentTimeMillis();
        // Only the first call sends a request. The callback and event listener passed on later
        // calls are not stored and get no result.
        if (loadListener == null) {
            loadListener = new LoadListener();
            loadListener.loadCallbacks.add(callback);
            this.listener = listener;
            // 穿山甲全屏视频
            AdSlot slot = new AdSlot.Builder()
                    .setCodeId(adInfo.getUnitId()) // 设置广告ID
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .setExpressViewAcceptedSize(500.f, 500.f)
                    .setOrientation(1)
                    .build();
            // The result arrives later, through the LoadListener callbacks.
            adNative.loadFullScreenVideoAd(slot, loadListener);
            // Fires as soon as the request is sent, before success or failure is known.
            if (listener != null) {
                listener.onAdLoad(this);
            }
        }
    }

    @Override
    public void showAd(Activity activity, IMultiVideoAd.IMultiVideoAdListener listener, ContextExtra contextExtra) {
        LoggerHelper.getInstance().d(TAG, "showAd", this);
        this.extra = contextExtra;
        extraEventInfo.setInvokeShowTime(System.currentTimeMillis() - onAdLoadedTime);
        // Checks in order: not loaded gives 10000, loaded but not ready gives 10001, already shown
        // gives 10003.
        if (fullScreenAd == null || loadListener == null) {
            if (listener != null) {
                listener.onShowError(10000, "ad not load");
            }
        } else {
            if (isAdReady()) {
                if (!isShown()) {
                    // Stored on the load listener because the interaction callbacks attached at
                    // load time read it from there.
                    loadListener.showListener = listener;
                    System.currentTimeMillis();
                    // The video starts later, on the main thread. The shown flag is set right
                    // after posting, so a second showAd is refused with 10003 even before playback
                    // begins.
                    mainHandler.post(new ShowVideoTask(this, activity));
                    LoggerHelper.getInstance().d("IVideoAd", "showAd", adInfo.getProvider(), adInfo.getUnitId());
                    setShown(true);
                } else {
                    if (listener != null) {
                        listener.onShowError(10003, "ad video error");
                    }
                }
            } else {
                if (listener != null) {
                    listener.onShowError(10001, "ad not ready");
                }
            }
        }
        // Runs on every showAd call, whatever the outcome.
        if (FullScreenVideoAd.this.listener != null) {
            FullScreenVideoAd.this.listener.onAppInvokeShow(FullScreenVideoAd.this, contextExtra);
        }
    }

    /**
     * 全屏视频广告的加载监听
     */
    public class LoadListener implements TTAdNative.FullScreenVideoAdListener {

        /**
         * Becomes true only in a successful load callback with a non-null ad.
         */
        public boolean loaded = false;
        /**
         * Null until showAd runs, so playback events before that reach only the event listener.
         */
        public IMultiVideoAd.IMultiVideoAdListener showListener;
        /**
         * A set, so a callback added twice is told once. loadAd only ever adds the first call's
         * callback.
         */
        public Set<LoadCallback> loadCallbacks = new HashSet<>();

        @Override
        public void onError(int code, String message) {
            LoggerHelper.getInstance().d(TAG, "onError", code, message);
            // Load-finished time is recorded even on failure, so the failure gap is measured too.
            // The loaded flag stays false, and showAd keeps reporting 10000.
            onAdLoadedTime = System.currentTimeMillis();
            extraEventInfo.setLoadFailedTime(onAdLoadedTime - loadStartTime);
            if (loadCallbacks.size() > 0) {
                for (LoadCallback callback : loadCallbacks) {
                    callback.onLoadFail(message);
                }
            }
            if (listener != null) {
                // Load callbacks get only the message; the event listener also gets the error
                // code.
                listener.onAdLoadError(FullScreenVideoAd.this, code, message);
            }
        }

        /**
         * 视频缓存结束时会回调此接口
         */
        @Override
        public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            LoggerHelper.getInstance().d(TAG, "onFullVideoCached");
            // Only logs the unit id with the cache holder's init-started state; no ready flag or
            // listener depends on it.
            CacheHolder cacheHolder = CacheHolder.Singleton.instance;
            String unitId = adInfo.getUnitId();
            LoggerHelper.getInstance().d("SpiderProxy", "capture", unitId, "full_screen_video_cache", cacheHolder.initStarted.get());
            cacheHolder.initStarted.get();
        }

        @Override
        public void onFullScreenVideoCached() {
        }

        /**
         * 当全屏视频广告资源加载好时，会回调此接口。
         */
        @Override
        public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
            LoggerHelper.getInstance().d(TAG, "onFullVideoVsLoad", ad);
            onAdLoadedTime = System.currentTimeMillis();
            extraEventInfo.setLoadSuccessTime(onAdLoadedTime - loadStartTime);
            // With a null ad the timing is still recorded, but nothing is marked loaded and
            // neither the callbacks nor the event listener hear of the result.
            if (ad != null) {
                //设置广告互动监听回调
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    public boolean shown, clicked;

                    @Override
                    public void onAdShow() {
                        LoggerHelper.getInstance().d(TAG, "onShow");
                        // Show time is the base for the click, close, complete and skip gaps
                        // below.
                        onAdShowTime = System.currentTimeMillis();
                        extraEventInfo.setShowTimeGap(onAdShowTime - onAdLoadedTime);
                        if (showListener != null) {
                            // The show listener gets the outer ad's event info map, while the
                            // event listener gets the ad object and the stored extra.
                            showListener.onShow(getOuter().getAdEventInfo());
                        }
                        if (listener != null) {
                            listener.onShow(FullScreenVideoAd.this, extra);
                        }
                        if (!shown) {
                            shown = true;
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LoggerHelper.getInstance().d(TAG, "onVideoBarClick");
                        extraEventInfo.setClickTimeGap(System.currentTimeMillis() - onAdShowTime);
                        if (showListener != null) {
                            showListener.onShowClick();
                        }
                        // The event listener hears only the first click on this ad, because
                        // clickReported is never cleared.
                        if (listener != null && !clickReported) {
                            clickReported = true;
                            listener.onShowClick(FullScreenVideoAd.this, extra);
                        }
                        if (!clicked) {
                            clicked = true;
                        }
                    }

                    @Override
                    public void onAdClose() {
                        LoggerHelper.getInstance().d(TAG, "onClose");
                        extraEventInfo.setShowCloseTimeGap(System.currentTimeMillis() - onAdShowTime);
                        if (showListener != null) {
                            showListener.onShowClose();
                        }
                        if (listener != null) {
                            listener.onShowClose(FullScreenVideoAd.this, extra);
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        LoggerHelper.getInstance().d(TAG, "onVideoComplete");
                        extraEventInfo.setCompleteTimeGap(System.currentTimeMillis() - onAdShowTime);
                        // Video completion counts as the reward. The show listener gets
                        // onShowReward, and the event listener gets reward and then complete.
                        if (showListener != null) {
                            showListener.onShowReward();
                        }
                        if (listener != null) {
                            listener.onShowReward(FullScreenVideoAd.this, extra);
                            listener.onShowComplete(FullScreenVideoAd.this, extra);
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        LoggerHelper.getInstance().d(TAG, "onSkippedVideo");
                        extraEventInfo.setSkipTimeGap(System.currentTimeMillis() - onAdShowTime);
                        if (showListener != null) {
                            showListener.onShowSkip();
                        }
                        if (listener != null) {
                            listener.onShowSkip(FullScreenVideoAd.this, extra);
                        }
                    }
                });
                //设置下载监听
                ad.setDownloadListener(new TTAppDownloadListener() {

                    public boolean downloadFinished, downloadActive, downloadFailed, installed;

                    @Override
                    public void onIdle() {
                        LoggerHelper.getInstance().d(TAG, "onIdle");
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        LoggerHelper.getInstance().d(TAG, "onDownloadActive", totalBytes, currBytes, fileName, appName);
                        if (!downloadActive) {
                            downloadActive = true;
                            System.currentTimeMillis();
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        LoggerHelper.getInstance().d(TAG, "onDownloadPaused", totalBytes, currBytes, fileName, appName);
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        LoggerHelper.getInstance().d(TAG, "onDownloadFailed", totalBytes, currBytes, fileName, appName);
                        if (!downloadFailed) {
                            downloadFailed = true;
                            System.currentTimeMillis();
                        }
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        LoggerHelper.getInstance().d(TAG, "onDownloadFinished", totalBytes, fileName, appName);
                        if (!downloadFinished) {
                            downloadFinished = true;
                            System.currentTimeMillis();
                        }
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        LoggerHelper.getInstance().d(TAG, "onInstalled", fileName, appName);
                        if (!installed) {
                            installed = true;
                        }
                    }
                });
                // The ad is stored before the loaded flag is set, so isAdReady never sees the flag
                // without an ad.
                FullScreenVideoAd.this.fullScreenAd = ad;
                loaded = true;
                if (loadCallbacks.size() > 0) {
                    for (LoadCallback callback : loadCallbacks) {
                        callback.onLoadSuccess();
                    }
                }
                // Success and cached are reported together here, without waiting for the separate
                // video-cached callback.
                if (listener != null) {
                    listener.onAdLoadSuccess(FullScreenVideoAd.this);
                    listener.onAdCached(FullScreenVideoAd.this);
                }
            }
        }

        /**
         * Gives the anonymous interaction listener access to the enclosing ad's event info.
         */
        final FullScreenVideoAd getOuter() {
            return FullScreenVideoAd.this;
        }
    }
}
