/*
 * Adapts a GMMediationAdSdk full-screen video to the JerryVideoAd contract. loadAd accepts only an
 * Activity, builds a fresh FullVideoAdManager tied to a reused FullVideoLoadCallback, and then
 * either loads at once or registers the manager's configCallback. The load callback sets the
 * shared ready flag, the load timings and, for bidding ads, the price. showAd needs that flag and
 * a ready fullVideoAd before it attaches a new FullVideoAdListener and shows. Both inner classes
 * write the outer timing fields, so the show-side gaps are measured from the last load result.
 */
package elnoto.fullvideo;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import app.ad.manager2.FullVideoAdManager;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdListener;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;
import com.meta.android.jerry.protocol.ContextExtra;
import com.meta.android.jerry.protocol.LoadCallback;
import com.meta.android.jerry.protocol.ad.AdEventListener;
import com.meta.android.jerry.protocol.ad.AdInfo;
import com.meta.android.jerry.protocol.ad.IMultiVideoAd;
import com.meta.android.jerry.protocol.ad.multivideo.JerryVideoAd;
import com.meta.android.sdk.common.log.LoggerHelper;

/**
 * Wraps a ElnoTo full-screen video in JerryVideoAd. Each load gets one FullVideoAdManager, and
 * events go to the caller's LoadCallback, IMultiVideoAdListener and AdEventListener.
 */
public class ElnoToFullVideoAd extends JerryVideoAd {

    /**
     * Replaced on each accepted loadAd and null before the first one. destroy() is called on it
     * after a load failure, a show failure or a close, but the field itself is never cleared.
     */
    public FullVideoAdManager fullVideoLoader;
    /**
     * Set true by onFullVideoAdLoad or onFullVideoCached and never set false in this class. That
     * is why showAd also asks fullVideoAd.isReady() before it shows.
     */
    public boolean ready;
    /**
     * Holds the listener from the latest accepted loadAd. The inner classes read this field at
     * event time, so events from an earlier manager go to the newest listener.
     */
    public AdEventListener eventListener;
    /**
     * Set by each showAd and sent with every show event that FullVideoAdListener reports to
     * eventListener.
     */
    public ContextExtra contextExtra;
    /**
     * Created once and reused across loads; only its loadCallback is swapped. Earlier managers
     * share this same object, so a late result from one of them reaches the newest LoadCallback.
     */
    public FullVideoLoadCallback fullVideoLoadCallback;

    public ElnoToFullVideoAd(AdInfo adInfo) {
        super(adInfo);
    }

    @Override
    public boolean isAdReady() {
        // The checks run in this order so that no null is dereferenced. The result is false before
        // the first load.
        return fullVideoLoader != null && fullVideoLoader.fullVideoAd != null && fullVideoLoader.fullVideoAd.isReady();
    }

    @Override
    public void loadAd(Context context, LoadCallback callback, AdEventListener eventListener) {
        LoggerHelper.getInstance().d("ElnoToFullVideoAd", "loadAd", adInfo);
        // A null context also fails here, because instanceof is false for null. This path reports
        // 10008 and changes no field.
        if (!(context instanceof Activity)) {
            LoggerHelper.getInstance().d("ElnoToFullVideoAd", "loadAd error", adInfo);
            if (callback != null) {
                callback.onLoadFail("param error");
            }
            if (eventListener != null) {
                eventListener.onAdLoadError(this, 10008, "param error");
            }
            return;
        }
        if (fullVideoLoadCallback == null) {
            fullVideoLoadCallback = new FullVideoLoadCallback();
        }
        fullVideoLoadCallback.loadCallback = callback;

        this.eventListener = eventListener;
        // The cast cannot fail, because the Activity check above returned otherwise.
        fullVideoLoader = new FullVideoAdManager((Activity) context, fullVideoLoadCallback);
        String unitId = adInfo.getUnitId();
        fullVideoLoader.orientation = 1;
        fullVideoLoader.adSlotId = unitId;
        // Load right away when the ElnoTo config is present, otherwise wait for it
        if (GMMediationAdSdk.configLoadSuccess()) {
            LoggerHelper.getInstance()
                    .e("AdFullVideoManager",
                    "load ad \u5f53\u524dconfig\u914d\u7f6e\u5b58\u5728\uff0c\u76f4\u63a5\u52a0\u8f7d\u5e7f\u544a");
            fullVideoLoader.loadAd(unitId, 1);
        } else {
            LoggerHelper.getInstance()
                    .e("AdFullVideoManager",
                    "load ad \u5f53\u524dconfig\u914d\u7f6e\u4e0d\u5b58\u5728\uff0c\u6b63\u5728\u8bf7\u6c42config\u914d\u7f6e....");
            // This branch makes no load call here; it only registers the manager's configCallback
            // with the SDK.
            GMMediationAdSdk.registerConfigCallback(fullVideoLoader.configCallback);
        }
        // Fires on both branches, right after the load is started or deferred and before any
        // result arrives. It is skipped only on the param-error path.
        if (eventListener != null) {
            eventListener.onAdLoad(this);
        }
    }


    @Override
    public void showAd(Activity activity, IMultiVideoAd.IMultiVideoAdListener videoAdListener, ContextExtra contextExtra) {
        LoggerHelper.getInstance().d("ElnoToFullVideoAd", "showAd", adInfo);
        this.contextExtra = contextExtra;
        // The gap is measured from onAdLoadedTime, which load success and load failure both set.
        // Example: a result at 4000 ms and showAd at 7000 ms gives 3000.
        extraEventInfo.setInvokeShowTime(System.currentTimeMillis() - onAdLoadedTime);
        // The check has two stages. ready means some load once succeeded; isReady() confirms the
        // current ad can still be shown. Loaded but not ready gives 10001; no ready flag or no
        // loader gives 10005.
        if (ready && fullVideoLoader != null) {
            if (fullVideoLoader.fullVideoAd == null || !fullVideoLoader.fullVideoAd.isReady()) {
                Log.e("ElnoToFullVideoAd", "showAd error is not ready");
                LoggerHelper.getInstance().d("ElnoToFullVideoAd", "showAd error isReady false");
                if (videoAdListener != null) {
                    videoAdListener.onShowError(10001, "ad not ready");
                }
                if (eventListener != null) {
                    eventListener.onShowError(this, 10001, "ad not ready", contextExtra);
                }
            } else {
                // A new listener for each show, so clickReported starts false every time and click
                // dedup is per show.
                FullVideoAdListener fullVideoAdListener = new FullVideoAdListener();
                fullVideoAdListener.listener = videoAdListener;
                fullVideoLoader.fullVideoAd.setFullVideoAdListener(fullVideoAdListener);
                fullVideoLoader.fullVideoAd.showFullAd(activity);
                LoggerHelper.getInstance().d("ElnoToFullVideoAd", "showAd start", adInfo);

            }
        } else if (videoAdListener != null) {
            videoAdListener.onShowError(10005, "ad load fail");
        }
        // Reached on every showAd call, after whichever branch above ran.
        if (eventListener != null) {
            eventListener.onAppInvokeShow(this, contextExtra);
        }
    }

    @Override
    public boolean needActivityContext() {
        // Matches the Activity check in loadAd, which rejects any other context.
        return true;
    }

    /**
     * Receives ElnoTo load results for the current loader and writes the outer ad's ready flag
     * and timing fields.
     */
    public class FullVideoLoadCallback implements GMFullVideoAdLoadCallback {
        public LoadCallback loadCallback;

        @Override
        public void onFullVideoAdLoad() {
            LoggerHelper.getInstance().d("ElnoToFullVideoAd", "onFullVideoAdLoad ");
            // Load duration is onAdLoadedTime minus loadStartTime. Example: a start at 2000 and
            // success at 2600 gives 600.
            onAdLoadedTime = System.currentTimeMillis();
            extraEventInfo.setLoadSuccessTime(onAdLoadedTime - loadStartTime);
            // The flag is set before the notifications, so a listener that calls showAd from
            // onLoadSuccess passes the ready gate.
            ready = true;
            if (loadCallback != null) {
                loadCallback.onLoadSuccess();
            }
            if (eventListener != null) {
                eventListener.onAdLoadSuccess(ElnoToFullVideoAd.this);
            }
            // The bidding price comes from getPreEcpm. A null string or one that is no number falls
            // back to 10, so "35" gives 35 and "35.5" gives 35.
            if (adInfo.isBidding()) {
                int biddingEcpm = 10;
                try {
                    // The int cast truncates toward zero, so "-3.7" gives -3. A null fullVideoAd
                    // or a null price string raises NullPointerException, which is caught and
                    // keeps 10. setPrice runs after both success notifications.
                    biddingEcpm = (int) Double.parseDouble(fullVideoLoader.fullVideoAd.getPreEcpm());
                } catch (NumberFormatException | NullPointerException e) {
                    e.printStackTrace();
                    LoggerHelper.getInstance().d("ElnoToFullVideoAd", "biddingEcpm error", e);
                }
                LoggerHelper.getInstance().d("ElnoToFullVideoAd", "biddingEcpm", biddingEcpm);
                setPrice(biddingEcpm);
            }
        }

        @Override
        public void onFullVideoCached() {
            LoggerHelper.getInstance().d("ElnoToFullVideoAd", "onFullVideoCached ");
            // Only marks the ad ready. No listener is told, and no timing or price is recorded,
            // unlike onFullVideoAdLoad.
            ready = true;
        }


        @Override
        public void onFullVideoLoadFail(AdError adError) {
            LoggerHelper.getInstance().d("ElnoToFullVideoAd", "onInterstitialLoadFail", adError);
            // Overwrites onAdLoadedTime on failure too, so a later showAd measures its invoke gap
            // from the failure.
            onAdLoadedTime = System.currentTimeMillis();
            extraEventInfo.setLoadFailedTime(onAdLoadedTime - loadStartTime);
            if (loadCallback != null) {
                // The LoadCallback gets only the message; the code goes only to eventListener.
                loadCallback.onLoadFail(adError.message);
            }
            if (eventListener != null) {
                eventListener.onAdLoadError(ElnoToFullVideoAd.this, adError.code, adError.message);
            }
            if (fullVideoLoader != null) {
                // Destroys the outer field's manager, which is the newest one, after both
                // notifications.
                fullVideoLoader.destroy();
            }
        }
    }

    /**
     * Forwards ElnoTo show events to both listeners and records time gaps measured from the show
     * start.
     */
    public class FullVideoAdListener implements GMFullVideoAdListener {
        public IMultiVideoAd.IMultiVideoAdListener listener;
        /**
         * A click reaches eventListener at most once per show, while listener hears every click.
         * The flag is set only when eventListener is non-null, so a click without one does not use
         * up the report.
         */
        public boolean clickReported;

        @Override
        public void onFullVideoAdShow() {
            LoggerHelper.getInstance().d("ElnoToFullVideoAd", "onFullVideoAdShow");
            onAdShowTime = System.currentTimeMillis();
            // Example: loaded at 2600 and shown at 5100 gives a gap of 2500. onAdShowTime then
            // becomes the base for the click, close, complete, reward and skip gaps.
            extraEventInfo.setShowTimeGap(onAdShowTime - onAdLoadedTime);
            if (listener != null) {
                listener.onShow(getAdEventInfo());
            }
            if (eventListener != null) {
                eventListener.onShow(ElnoToFullVideoAd.this, contextExtra);
            }
        }

        @Override
        public void onFullVideoAdShowFail(AdError adError) {
            LoggerHelper.getInstance().d("ElnoToFullVideoAd", "onFullVideoAdShowFail", adError.toString());
            // Also sets onAdShowTime, so any later gap is measured from this failure.
            onAdShowTime = System.currentTimeMillis();
            extraEventInfo.setShowErrorTimeGap(onAdShowTime - onAdLoadedTime);
            if (listener != null) {
                listener.onShowError(adError.code, adError.message);
            }
            if (eventListener != null) {
                eventListener.onShowError(ElnoToFullVideoAd.this, adError.code, adError.message, contextExtra);
            }

            if (fullVideoLoader != null) {
                fullVideoLoader.destroy();
            }
        }

        @Override
        public void onFullVideoAdClick() {
            LoggerHelper.getInstance().d("ElnoToFullVideoAd", "onFullVideoAdClick");
            // If no show event came first, the gap uses whatever onAdShowTime held before.
            extraEventInfo.setClickTimeGap(System.currentTimeMillis() - onAdShowTime);
            if (listener != null) {
                listener.onShowClick();
            }
            if (!clickReported) {
                if (eventListener != null) {
                    clickReported = true;
                    eventListener.onShowClick(ElnoToFullVideoAd.this, contextExtra);
                }
            }
        }

        @Override
        public void onFullVideoAdClosed() {
            LoggerHelper.getInstance().d("ElnoToFullVideoAd", "onFullVideoAdClosed");
            // Both listeners are told before the manager is destroyed, so they see the ad before
            // teardown.
            extraEventInfo.setShowCloseTimeGap(System.currentTimeMillis() - onAdShowTime);
            if (listener != null) {
                listener.onShowClose();
            }
            if (eventListener != null) {
                eventListener.onShowClose(ElnoToFullVideoAd.this, contextExtra);
            }
            if (fullVideoLoader != null) {
                fullVideoLoader.destroy();
            }
        }

        @Override
        public void onVideoComplete() {
            LoggerHelper.getInstance().d("ElnoToFullVideoAd", "onVideoComplete");
            // Only eventListener hears of completion; the IMultiVideoAdListener gets no call.
            extraEventInfo.setCompleteTimeGap(System.currentTimeMillis() - onAdShowTime);
            if (eventListener != null) {
                eventListener.onShowComplete(ElnoToFullVideoAd.this, contextExtra);
            }

        }

        @Override
        public void onVideoError() {
            LoggerHelper.getInstance().d("ElnoToFullVideoAd", "onVideoError");
            if (listener != null) {
                listener.onShowError(10003, "ad video error");
            }
            if (eventListener != null) {
                eventListener.onShowError(ElnoToFullVideoAd.this, 10003, "ad video error", contextExtra);
            }
        }

        @Override
        public void onRewardVerify(RewardItem rewardItem) {
            LoggerHelper.getInstance().d("ElnoToFullVideoAd", "onRewardVerify");
            // The RewardItem is not read; only the timing and the reward notifications are sent.
            extraEventInfo.setRewardTimeGap(System.currentTimeMillis() - onAdShowTime);
            if (listener != null) {
                listener.onShowReward();
            }
            if (eventListener != null) {
                eventListener.onShowReward(ElnoToFullVideoAd.this, contextExtra);
            }
        }

        @Override
        public void onSkippedVideo() {
            LoggerHelper.getInstance().d("ElnoToFullVideoAd", "onSkippedVideo");
            // The gap is measured from onAdShowTime, like the other post-show events.
            extraEventInfo.setSkipTimeGap(System.currentTimeMillis() - onAdShowTime);
            if (listener != null) {
                listener.onShowSkip();
            }
            if (eventListener != null) {
                eventListener.onShowSkip(ElnoToFullVideoAd.this, contextExtra);
            }
        }
    }
}
