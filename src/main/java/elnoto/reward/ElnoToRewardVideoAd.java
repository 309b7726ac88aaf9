/*
 * Adapts a rewarded video unit served through the GMMediationAdSdk mediation layer to the
 * JerryVideoAd contract. loadAd builds a fresh ElnoToAdRewardManager around the shared
 * LoadListener, which stamps load timing, sets loaded and, for bidding units, sets a price. showAd
 * then checks loaded and the manager's rewardAd readiness before attaching new RewardListener
 * instances and starting playback. Both inner listeners read the outer ad's fields, so every
 * callback reports to the eventListener from the last loadAd with the contextExtra from the last
 * showAd. The manager is released after a load failure, a show failure or a close.
 */
package elnoto.reward;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import app.ad.manager2.ElnoToAdRewardManager;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.meta.android.jerry.protocol.ContextExtra;
import com.meta.android.jerry.protocol.LoadCallback;
import com.meta.android.jerry.protocol.ad.AdEventListener;
import com.meta.android.jerry.protocol.ad.AdInfo;
import com.meta.android.jerry.protocol.ad.IMultiVideoAd;
import com.meta.android.jerry.protocol.ad.multivideo.JerryVideoAd;
import com.meta.android.sdk.common.log.LoggerHelper;

/**
 * Wraps one ElnoTo rewarded video unit. It drives a ElnoToAdRewardManager and relays its
 * callbacks to two places: the show listener passed to showAd, and the AdEventListener given to
 * loadAd. Time gaps go into extraEventInfo, measured from onAdLoadedTime or onAdShowTime.
 */
public class ElnoToRewardVideoAd extends JerryVideoAd {
    /**
     * Replaced by each loadAd call that receives an Activity; isAdReady, showAd and the callbacks
     * all use whichever manager is current.
     */
    public ElnoToAdRewardManager manager;
    /**
     * Set by onRewardVideoAdLoad; while it is false, showAd refuses to show and reports code
     * 10005.
     */
    public boolean loaded;
    /**
     * Stored by showAd and passed with every event-listener callback from RewardListener, so it
     * belongs to the most recent show call.
     */
    public ContextExtra contextExtra;

    /**
     * Set by loadAd and read by both inner listeners; when it is null those callbacks skip event
     * reporting.
     */
    public AdEventListener eventListener;

    public ElnoToRewardVideoAd(AdInfo adInfo) {
        super(adInfo);
    }

    /**
     * Returns true because loadAd rejects any Context that is not an Activity, failing with code
     * 10008.
     */
    @Override
    public boolean needActivityContext() {
        return true;
    }

    /**
     * Created once and reused across loads; each loadAd only swaps its loadCallback, so load
     * results reach the callback of the latest call.
     */
    public LoadListener loadListener;

    /**
     * Starts a load and reports onAdLoad at once, before any result is known; the outcome arrives
     * later through LoadListener, or immediately as a 10008 failure when the context is not an
     * Activity.
     */
    @Override
    public void loadAd(Context activity, LoadCallback callback, AdEventListener adEventListener) {
        LoggerHelper.getInstance().d("ElnoToRewardVideoAd", "loadAd", adInfo.getUnitId());
        if (activity instanceof Activity) {
            if (loadListener == null) {
                loadListener = new LoadListener();
            }
            loadListener.loadCallback = callback;
            this.eventListener = adEventListener;
            // A new manager is built for every call, with the Activity and the shared
            // loadListener, so its load results come back through LoadListener.
            manager = new ElnoToAdRewardManager((Activity) activity, loadListener);
            String unitId = adInfo.getUnitId();
            manager.adType = 1;
            manager.unitId = unitId;
            // load right away when the mediation config is present, otherwise wait for it
            if (GMMediationAdSdk.configLoadSuccess()) {
                LoggerHelper.getInstance()
                        .d("ElnoToAdRewardManager",
                        "load ad \u5f53\u524dconfig\u914d\u7f6e\u5b58\u5728\uff0c\u76f4\u63a5\u52a0\u8f7d\u5e7f\u544a");
                manager.loadAd(unitId, 1);
            } else {
                LoggerHelper.getInstance()
                        .d("ElnoToAdRewardManager",
                        "load ad \u5f53\u524dconfig\u914d\u7f6e\u4e0d\u5b58\u5728\uff0c\u6b63\u5728\u8bf7\u6c42config\u914d\u7f6e....");
                // In this branch no load is started here; the manager's configListener is
                // registered with the SDK instead.
                GMMediationAdSdk.registerConfigCallback(manager.configListener);
            }
            if (adEventListener != null) {
                adEventListener.onAdLoad(this);
            }
        } else {
            // Any non-Activity context, including null, fails at once; no manager is created, so
            // isAdReady still reflects any earlier manager.
            LoggerHelper.getInstance().d("ElnoToRewardVideoAd", "loadAd error", adInfo);
            if (callback != null) {
                callback.onLoadFail("param error");
            }
            if (adEventListener != null) {
                adEventListener.onAdLoadError(this,10008,"param error");
            }
        }
    }

    /**
     * Ready only when a manager exists and its rewardAd reports ready; unlike showAd, this does
     * not consult the loaded flag.
     */
    @Override
    public boolean isAdReady() {
        return manager != null
                && manager.rewardAd != null
                && manager.rewardAd.isReady();
    }

    /**
     * Ends in one of three outcomes: playback with listeners attached, error 10001 when loaded but
     * rewardAd is missing or not ready, or error 10005 when nothing has loaded. In every path
     * onAppInvokeShow is sent last.
     */
    @Override
    public void showAd(Activity activity, IMultiVideoAd.IMultiVideoAdListener iMultiVideoAdListener, ContextExtra contextExtra) {
        LoggerHelper.getInstance().d("ElnoToRewardVideoAd", "showAd", adInfo.getUnitId());
        this.contextExtra = contextExtra;
        // Gap from the moment the load succeeded to this call, taken from the inherited
        // onAdLoadedTime.
        extraEventInfo.setInvokeShowTime(System.currentTimeMillis() - onAdLoadedTime);
        if (loaded && manager != null) {
            if (manager.rewardAd != null && manager.rewardAd.isReady()) {
                // The main and play-again listeners wrap the same app listener but are separate
                // objects, so each keeps its own clicked flag and can report its own first click.
                RewardListener listener = new RewardListener();
                RewardListener playAgainlistener = new RewardListener();
                listener.listener = iMultiVideoAdListener;
                playAgainlistener.listener = iMultiVideoAdListener;
                // Both listeners are attached before showRewardAd is called, so the show call
                // already has them.
                manager.rewardAd.setRewardAdListener(listener);
                manager.rewardAd.setRewardPlayAgainListener(playAgainlistener);
                LoggerHelper.getInstance().d("ElnoToRewardVideoAd", "showAd start", adInfo.getUnitId());
                manager.rewardAd.showRewardAd(activity);

            } else {
                LoggerHelper.getInstance().d("ElnoToRewardVideoAd", "showAd error is not ready");
                Log.e("ElnoToRewardVideoAd", "showAd error is not ready");
                if (iMultiVideoAdListener != null) {
                    iMultiVideoAdListener.onShowError(10001, "ad not ready");
                }
                if (eventListener != null) {
                    eventListener.onShowError(this, 10001, "ad not ready",contextExtra);
                }
            }
        } else if (iMultiVideoAdListener != null) {
            iMultiVideoAdListener.onShowError(10005, "ad load fail");
        }

        if (eventListener != null) {
            eventListener.onAppInvokeShow(this, contextExtra);
        }
    }

    /**
     * Turns SDK playback callbacks into calls on the app listener and the outer eventListener, and
     * stamps time gaps into extraEventInfo. Show and show-fail set onAdShowTime, the base for the
     * click, reward, close, complete and skip gaps.
     */
    public class RewardListener implements GMRewardedAdListener {
        /**
         * Per instance, so it limits event reporting to one click per listener object, not one per
         * ad.
         */
        public boolean clicked;
        public IMultiVideoAd.IMultiVideoAdListener listener;

        @Override
        public void onRewardClick() {
            LoggerHelper.getInstance().d("ElnoToRewardVideoAd", "onRewardClick");
            // Example: shown at 1000 ms and clicked at 4500 ms gives a click gap of 3500.
            extraEventInfo.setClickTimeGap(System.currentTimeMillis() - onAdShowTime);
            if (listener != null) {
                listener.onShowClick();
            }
            // the event listener is told about the first click only
            if (!clicked && eventListener != null) {
                clicked = true;
                eventListener.onShowClick(ElnoToRewardVideoAd.this,contextExtra);
            }
        }

        @Override
        public void onRewardVerify(RewardItem rewardItem) {
            LoggerHelper.getInstance().d("ElnoToRewardVideoAd", "onRewardVerify");
            extraEventInfo.setRewardTimeGap(System.currentTimeMillis() - onAdShowTime);
            if (listener != null)
                listener.onShowReward();
            if (eventListener != null) {
                eventListener.onShowReward(ElnoToRewardVideoAd.this, contextExtra);
            }
        }

        @Override
        public void onRewardedAdShow() {
            LoggerHelper.getInstance().d("ElnoToRewardVideoAd", "onRewardedAdShow");
            // This becomes the base for all later gaps, while the show gap itself is measured from
            // the load time: loaded at 2000 and shown at 2600 gives 600.
            onAdShowTime = System.currentTimeMillis();
            extraEventInfo.setShowTimeGap(onAdShowTime - onAdLoadedTime);
            if (listener != null) {
                listener.onShow(getAdEventInfo());
            }
            if (eventListener != null) {
                eventListener.onShow(ElnoToRewardVideoAd.this, contextExtra);
            }
        }

        @Override
        public void onRewardedAdShowFail(AdError adError) {
            LoggerHelper.getInstance().d("ElnoToRewardVideoAd", "onRewardedAdShowFail", adError.toString());
            // A failed show also resets onAdShowTime, so any later gap is measured from the
            // failure.
            onAdShowTime = System.currentTimeMillis();
            extraEventInfo.setShowErrorTimeGap(onAdShowTime - onAdLoadedTime);
            if (listener != null) {
                listener.onShowError(adError.code, adError.message);
            }
            if (eventListener != null) {
                eventListener.onShowError(ElnoToRewardVideoAd.this, adError.code, adError.message,contextExtra);
            }
            // Release comes after both listeners have been told about the error.
            if (manager != null) {
                manager.release();
            }
        }

        @Override
        public void onRewardedAdClosed() {
            LoggerHelper.getInstance().d("ElnoToRewardVideoAd", "onRewardedAdClosed");
            extraEventInfo.setShowCloseTimeGap(System.currentTimeMillis() - onAdShowTime);
            if (listener != null) {
                listener.onShowClose();
            }
            if (eventListener != null) {
                eventListener.onShowClose(ElnoToRewardVideoAd.this,contextExtra);
            }
            if (manager != null) {
                manager.release();
            }
        }

        /**
         * Only the event listener hears about completion; the app listener gets no call here.
         */
        @Override
        public void onVideoComplete() {
            LoggerHelper.getInstance().d("ElnoToRewardVideoAd", "onVideoComplete");
            extraEventInfo.setCompleteTimeGap(System.currentTimeMillis() - onAdShowTime);
            if (eventListener != null) {
                eventListener.onShowComplete(ElnoToRewardVideoAd.this, contextExtra);
            }
        }

        /**
         * Reports the fixed code 10003 and records no time gap, unlike the other playback
         * callbacks.
         */
        @Override
        public void onVideoError() {
            LoggerHelper.getInstance().d("ElnoToRewardVideoAd", "onVideoError");
            if (listener != null) {
                listener.onShowError(10003, "ad video error");
            }
            if (eventListener != null) {
                eventListener.onShowError(ElnoToRewardVideoAd.this, 10003, "ad video error",contextExtra);
            }
        }

        @Override
        public void onSkippedVideo() {
            LoggerHelper.getInstance().d("ElnoToRewardVideoAd", "onSkippedVideo");
            extraEventInfo.setSkipTimeGap(System.currentTimeMillis() - onAdShowTime);
            if (listener != null) {
                listener.onShowSkip();
            }
            if (eventListener != null) {
                eventListener.onShowSkip(ElnoToRewardVideoAd.this, contextExtra);
            }
        }
    }

    /**
     * Receives the manager's load results. Because loadAd swaps loadCallback on each call, only
     * the latest caller is told.
     */
    public class LoadListener implements GMRewardedAdLoadCallback {
        public LoadCallback loadCallback;

        @Override
        public void onRewardVideoAdLoad() {
            LoggerHelper.getInstance().d("ElnoToRewardVideoAd", "onRewardVideoAdLoad");
            // Stamped here so showAd and onRewardedAdShow can measure from it; the load time is
            // this minus the inherited loadStartTime.
            onAdLoadedTime = System.currentTimeMillis();
            extraEventInfo.setLoadSuccessTime(onAdLoadedTime - loadStartTime);
            // showAd will not try to show until this is true.
            loaded = true;
            if (loadCallback != null) {
                loadCallback.onLoadSuccess();
            }
            if (eventListener != null) {
                eventListener.onAdLoadSuccess(ElnoToRewardVideoAd.this);
            }

            // The bidding price comes from the pre-ECPM string, so "25" gives 25 and "12.5" gives
            // 12. A missing manager or rewardAd, a null string, or text that is no number all leave
            // the price at 10.
            if (adInfo.isBidding()) {
                // falls back to 10 when the pre-ECPM is missing or not a number
                int biddingEcpm = 10;
                try {
                    // Double.parseDouble trims surrounding spaces, and the int cast turns NaN into
                    // 0 and caps very large values at Integer.MAX_VALUE.
                    biddingEcpm = (int) Double.parseDouble(manager.rewardAd.getPreEcpm());
                } catch (NumberFormatException | NullPointerException e) {
                    LoggerHelper.getInstance().d("ElnoToRewardVideoAd", "biddingEcpm error", e);
                    e.printStackTrace();
                }
                LoggerHelper.getInstance().d("ElnoToRewardVideoAd", "biddingEcpm", biddingEcpm);
                setPrice(biddingEcpm);
            }
        }

        /**
         * Caching is only logged; readiness is checked later through rewardAd.isReady.
         */
        @Override
        public void onRewardVideoCached() {
            LoggerHelper.getInstance().d("ElnoToRewardVideoAd", "onRewardVideoCached");
        }

        @Override
        public void onRewardVideoLoadFail(AdError adError) {
            LoggerHelper.getInstance().d("ElnoToRewardVideoAd", "onRewardVideoLoadFail", adError);
            // The failure time is also stored in onAdLoadedTime, so a later showAd gap would be
            // measured from the failure. loaded is not changed here.
            onAdLoadedTime = System.currentTimeMillis();
            extraEventInfo.setLoadFailedTime(onAdLoadedTime - loadStartTime);
            if (loadCallback != null) {
                loadCallback.onLoadFail(adError.message);
            }
            if (eventListener != null) {
                eventListener.onAdLoadError(ElnoToRewardVideoAd.this, adError.code, adError.message);
            }
            // Release comes after both the load callback and the event listener have been told.
            if (manager != null) {
                manager.release();
            }
        }

    }
}
