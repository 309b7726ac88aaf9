/*
 * Wraps a tencent UnifiedInterstitialAD as a JerryInterstitialAd. loadAd builds the SDK ad against
 * an Activity and routes its callbacks to one shared InterstitialAdListener, which collects
 * pending load callbacks and settles them on onRenderSuccess or onNoAD. showAd requires that
 * listener's ready flag and the SDK ad, registers a release callback, attaches a per-show media
 * listener and posts the show task to the main thread. The timestamps loadTime and showTime are
 * shared between both listeners to fill the time gaps in extraEventInfo. loadAd must run before
 * showAd, which writes to adListener first.
 */
package com.meta.android.jerry.wrapper.tencent.interstitialAd;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.meta.android.jerry.protocol.ContextExtra;
import com.meta.android.jerry.protocol.LoadCallback;
import com.meta.android.jerry.protocol.ad.AdEventListener;
import com.meta.android.jerry.protocol.ad.AdInfo;
import com.meta.android.jerry.protocol.ad.ExtraEventInfo;
import com.meta.android.jerry.protocol.ad.IMultiInterstitialAd;
import com.meta.android.jerry.protocol.ad.multiinterstitial.JerryInterstitialAd;
import com.meta.android.jerry.wrapper.tencent.BiddingAdHolder;
import com.meta.android.sdk.common.log.LoggerHelper;
import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

public class TencentInterstitialAd extends JerryInterstitialAd {

    public static final String TAG = TencentInterstitialAd.class.getSimpleName();

    /**
     * Replaced on each loadAd that has an Activity; closed, destroyed and set to null in
     * onADClosed, which makes isAdReady false until the next load.
     */
    public UnifiedInterstitialAD unifiedAd;

    /**
     * Kept weak so the ad does not hold the Activity alive; used at show time to reach its
     * Application for the lifecycle callback.
     */
    public WeakReference<Activity> activityRef;

    /**
     * Created on the first loadAd and kept for all later loads; holds the ready flag, the current
     * show listener and the pending load callbacks.
     */
    public InterstitialAdListener adListener;

    public AdEventListener eventListener = null;

    /**
     * Bound to the main looper so the show task runs on the UI thread whichever thread calls
     * showAd.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ExtraEventInfo extraEventInfo = new ExtraEventInfo();

    /**
     * Set in loadAd when an event listener is given and reset on render success; for example
     * loadTime 10000 and exposure at 12500 give a showTimeGap of 2500.
     */
    public long loadTime;

    /**
     * Set when showAd is called and overwritten on exposure, so close and complete gaps are
     * measured from exposure when it happens.
     */
    public long showTime;

    public TencentInterstitialAd(AdInfo adInfo) {
        super(adInfo);
    }

    @Override
    public boolean isAdReady() {
        // ready only becomes true in onRenderSuccess and goes back to false on video completion or
        // error; unifiedAd becomes null after close.
        return adListener != null && unifiedAd != null && adListener.ready;
    }

    @Override
    public void showAd(IMultiInterstitialAd.IMultiInterstitialAdListener listener, ContextExtra extra) {
        LoggerHelper.getInstance().d(TAG, "showAd", adInfo);
        // These assignments happen before the readiness check, so a failed show still records its
        // listener and extra.
        adListener.showListener = listener;
        adListener.extra = extra;
        showTime = System.currentTimeMillis();
        if (unifiedAd != null && adListener != null && adListener.ready) {
            // The release callback is registered only while the weak reference still resolves to
            // an Activity with an Application; otherwise the show goes ahead without it.
            if (activityRef != null && activityRef.get() != null &&
                    activityRef.get().getApplication() != null) {
                InterstitialReleaseCallback callback = new InterstitialReleaseCallback(this);
                callback.setActivity(activityRef.get());
                activityRef.get().getApplication().registerActivityLifecycleCallbacks(callback);
            }
            // A fresh media listener per show carries this show's extra through to onShowComplete.
            VideoMediaListener adMediaListener = new VideoMediaListener();
            adMediaListener.extra = extra;
            unifiedAd.setMediaListener(adMediaListener);
            LoggerHelper.getInstance().d(TAG, "show start", adInfo);
            // Posted rather than run inline, so the task runs on a later main-loop turn, after the
            // rest of this method including the bidding notification.
            mainHandler.post(new ShowInterstitialTask(this));
            if (adInfo.isBidding()) {
                // report the bidding win with the cached ad's own eCPM
                LiteAbstractAD liteAbstractAD = BiddingAdHolder.getInstance().getInterAd(getId());
                // Looked up by the same id used in onADReceive; when nothing is found the win
                // notification is skipped.
                if (liteAbstractAD != null) {
                    LoggerHelper.getInstance().d(TAG, "biddingShow", liteAbstractAD.getECPM());
                    // Win price and bid price are both the ad's own eCPM, e.g. getECPM() of 350
                    // sends 350 and sets 350.
                    liteAbstractAD.sendWinNotification(liteAbstractAD.getECPM());
                    liteAbstractAD.setBidECPM(liteAbstractAD.getECPM());
                }
            }
        } else {
            LoggerHelper.getInstance().d(TAG, "ad not load");
            // The show listener hears error 10001; onAppInvokeShow below is still reported on this
            // failing path.
            listener.onShowError(10001, "ad not ready");
        }
        if (eventListener != null) {
            eventListener.onAppInvokeShow(this, extra);
        }
    }

    @Override
    public boolean needActivityContext() {
        return true;
    }

    @Override
    public void loadAd(Context context, LoadCallback loadCallback, AdEventListener listener) {
        LoggerHelper.getInstance().d(TAG, "loadAd");
        // The listener is made once and reused across loads; each load callback leaves its set once
        // it has heard a result.
        if (adListener == null) {
            adListener = new InterstitialAdListener();
        }
        // callbacks is a HashSet, so adding the same callback twice keeps one entry and it is
        // notified only once.
        adListener.callbacks.add(loadCallback);
        eventListener = listener;
        // A non-Activity context or missing AdInfo fails at once through loadCallback without
        // creating an SDK ad.
        if (context instanceof Activity && getAdInfo() != null) {
            activityRef = new WeakReference<>((Activity) context);
            // Every SDK ad created here reports to the same adListener, so its state carries
            // across loads.
            unifiedAd = new UnifiedInterstitialAD((Activity) context,
                    adInfo.getUnitId(), adListener);
            // Video plays muted both when it autoplays and on the detail page.
            VideoOption videoOption = new VideoOption.Builder()
                    .setAutoPlayMuted(true)
                    .setAutoPlayPolicy(1)
                    .setDetailPageMuted(true)
                    .build();
            unifiedAd.setVideoOption(videoOption);
            unifiedAd.setMinVideoDuration(0);
            // Limits the accepted video length to between 0 and 30.
            unifiedAd.setMaxVideoDuration(30);
            unifiedAd.loadAD();
            // Without an event listener, onAdLoad is not sent and loadTime keeps its earlier value
            // until render success.
            if (listener != null) {
                listener.onAdLoad(this);
                loadTime = System.currentTimeMillis();
            }
        } else {
            if (loadCallback != null){
                loadCallback.onLoadFail("ad load fail");
            }
        }
    }

    /**
     * Single listener shared by all loads; a load succeeds on onRenderSuccess and fails on onNoAD,
     * while onADReceive only handles bidding price.
     */
    public class InterstitialAdListener implements UnifiedInterstitialADListener {

        public IMultiInterstitialAd.IMultiInterstitialAdListener showListener;

        public boolean ready = false;

        public ContextExtra extra;

        /**
         * Load callbacks waiting for a result; emptied after each outcome so every callback hears
         * exactly one result per round.
         */
        public Set<LoadCallback> callbacks = new HashSet<>();

        @Override
        public void onADReceive() {
            LoggerHelper.getInstance().d(TAG, "onADReceive", adInfo);
            // For bidding, the price and the cached SDK ad are set on receive, before rendering;
            // showAd later reads the cached ad back by the same id.
            if (adInfo.isBidding()) {
                int biddingEcpm = unifiedAd.getECPM();
                LoggerHelper.getInstance().d(TAG, "biddingEcpm", biddingEcpm);
                TencentInterstitialAd.this.setPrice(biddingEcpm);
                BiddingAdHolder.getInstance().putInterAd(getId(), unifiedAd);
            }
        }

        @Override
        public void onVideoCached() {
            LoggerHelper.getInstance().d(TAG, "onVideoCached", adInfo);
        }

        @Override
        public void onNoAD(AdError adError) {
            LoggerHelper.getInstance().d(TAG, "onNoAD", adInfo,
                    adError.getErrorCode(), adError.getErrorMsg());
            if (callbacks != null && callbacks.size() > 0) {
                for (LoadCallback loadCallback : callbacks) {
                    loadCallback.onLoadFail(adError.getErrorMsg());
                }
                callbacks.clear();
            }
            if (eventListener != null) {
                // loadTime - 0L stores the raw timestamp of the last load, not a duration.
                extraEventInfo.setLoadFailedTime(loadTime - 0L);
                eventListener.onAdLoadError(TencentInterstitialAd.this,
                        adError.getErrorCode(),
                        adError.getErrorMsg());
            }
        }

        @Override
        public void onADOpened() {
            LoggerHelper.getInstance().d(TAG, "onADOpened", adInfo);
        }

        @Override
        public void onADExposure() {
            LoggerHelper.getInstance().d(TAG, "onADExposure", adInfo);
            // Overwriting showTime here makes the close and complete gaps measure from actual
            // exposure rather than from the showAd call.
            showTime = System.currentTimeMillis();
            if (showListener != null) {
                showListener.onShow(TencentInterstitialAd.this.getAdEventInfo());
            }
            if (eventListener != null && extraEventInfo != null) {
                extraEventInfo.setShowTimeGap(showTime - loadTime);
                eventListener.onShow(TencentInterstitialAd.this, extra);
            }
        }

        @Override
        public void onADClicked() {
            LoggerHelper.getInstance().d(TAG, "onADClicked", adInfo);
            if (showListener != null) {
                showListener.onShowClick();
            }
            if (eventListener != null) {
                eventListener.onShowClick(TencentInterstitialAd.this, extra);
            }
        }

        @Override
        public void onADLeftApplication() {
            LoggerHelper.getInstance().d(TAG, "onADLeftApplication", adInfo);
        }

        @Override
        public void onADClosed() {
            LoggerHelper.getInstance().d(TAG, "onADClosed", adInfo);
            if (showListener != null) {
                showListener.onShowClose();
            }
            if (eventListener != null && extraEventInfo != null) {
                // For example, exposure at 12500 and close at 17500 record a gap of 5000.
                extraEventInfo.setShowCloseTimeGap(System.currentTimeMillis() - showTime);
                eventListener.onShowComplete(TencentInterstitialAd.this, extra);
            }
            // After close the SDK ad is released and dropped, so isAdReady is false until loadAd
            // runs again.
            if (unifiedAd != null) {
                unifiedAd.close();
                unifiedAd.destroy();
                unifiedAd = null;
            }
        }

        @Override
        public void onRenderSuccess() {
            LoggerHelper.getInstance().d(TAG, "onRenderSuccess", adInfo);
            // A render success arriving after the ad was already dropped counts as a failure for
            // every pending callback.
            if (unifiedAd == null) {
                if (callbacks != null && callbacks.size() > 0) {
                    for (LoadCallback loadCallback : callbacks) {
                        loadCallback.onLoadFail("ad load fail");
                    }
                    callbacks.clear();
                }
                return;
            }
            // The only place ready becomes true, which is what lets showAd proceed.
            ready = true;
            loadTime = System.currentTimeMillis();
            if (callbacks != null && callbacks.size() > 0) {
                for (LoadCallback loadCallback : callbacks) {
                    loadCallback.onLoadSuccess();
                }
                callbacks.clear();
            }
            if (eventListener != null) {
                extraEventInfo.setLoadSuccessTime(loadTime - 0L);
                eventListener.onAdLoadSuccess(TencentInterstitialAd.this);
            }
        }

        @Override
        public void onRenderFail() {
            // Only logs; ready and the pending callbacks are left unchanged.
            LoggerHelper.getInstance().d(TAG, "onRenderFail", adInfo);
        }
    }

    /**
     * A new instance is made for each showAd, holding that show's extra.
     */
    public class VideoMediaListener implements UnifiedInterstitialMediaListener {

        public ContextExtra extra;

        @Override
        public void onVideoInit() {
            LoggerHelper.getInstance().d(TAG, "onVideoInit", adInfo);
        }

        @Override
        public void onVideoLoading() {
            LoggerHelper.getInstance().d(TAG, "onVideoLoading", adInfo);
        }

        @Override
        public void onVideoReady(long durationMs) {
            LoggerHelper.getInstance().d(TAG, "onVideoReady", adInfo);
        }

        @Override
        public void onVideoStart() {
            LoggerHelper.getInstance().d(TAG, "onVideoStart", adInfo);
        }

        @Override
        public void onVideoPause() {
            LoggerHelper.getInstance().d(TAG, "onVideoPause", adInfo);
        }

        @Override
        public void onVideoComplete() {
            LoggerHelper.getInstance().d(TAG, "onVideoComplete", adInfo);
            if (adListener != null) {
                // Completion clears ready so the same ad is no longer reported ready.
                adListener.ready = false;
            }
            extraEventInfo.setCompleteTimeGap(System.currentTimeMillis() - showTime);
            if (eventListener != null) {
                // onShowComplete can fire here and again from onADClosed for the same show.
                eventListener.onShowComplete(TencentInterstitialAd.this, extra);
            }
        }

        @Override
        public void onVideoError(AdError adError) {
            LoggerHelper.getInstance().d(TAG, "onVideoError",
                    adError.getErrorCode(),
                    adError.getErrorMsg(),
                    adInfo);
            if (adListener != null) {
                adListener.ready = false;
            }
        }

        @Override
        public void onVideoPageOpen() {
            LoggerHelper.getInstance().d(TAG, "onVideoPageOpen", adInfo);
        }

        @Override
        public void onVideoPageClose() {
            LoggerHelper.getInstance().d(TAG, "onVideoPageClose", adInfo);
            // Clearing the show listener after one close keeps a later onADClosed from calling
            // onShowClose again.
            if (adListener != null && adListener.showListener != null) {
                adListener.showListener.onShowClose();
                adListener.showListener = null;
            }
            if (unifiedAd != null) {
                // Only closes the ad; destroying it and clearing unifiedAd happen in onADClosed.
                unifiedAd.close();
            }
        }
    }

}
