/*
 * Wraps one reward video unit from the imported ad SDK in the host framework's video ad type.
 * loadAd builds an AdSlot and passes a RewardLoadListener to TTAdNative. That listener stores the
 * returned TTRewardVideoAd, marks itself loaded, and notifies the load callbacks and the event
 * listener. showAd needs a prior successful load; it attaches a RewardInteractionListener, then
 * posts the actual show to the main thread. Both inner listeners write timing gaps into the
 * inherited extraEventInfo, measured from load start, load result or show time, and forward
 * playback events to the per-show listener and the shared AdEventListener.
 */
package adapter.bytedance.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.meta.android.jerry.protocol.ContextExtra;
import com.meta.android.jerry.protocol.LoadCallback;
import com.meta.android.jerry.protocol.ad.AdEventListener;
import com.meta.android.jerry.protocol.ad.AdInfo;
import com.meta.android.jerry.protocol.ad.IMultiVideoAd;
import com.meta.android.jerry.protocol.ad.multivideo.JerryVideoAd;
import com.meta.android.sdk.common.log.LoggerHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class BytedanceRewardVideoAd extends JerryVideoAd {

    public static final String TAG = BytedanceRewardVideoAd.class.getSimpleName();

    /**
     * Supplied by the caller and used only to start the load in loadAd.
     */
    public TTAdNative mTTAdNative;

    /**
     * Shared by all instances; showRewardVideoAd is always run through it, on the main looper.
     */
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Null until the load listener receives an ad; showAd refuses to show while it is null.
     */
    public TTRewardVideoAd mRewardAd;

    /**
     * Created by the first loadAd call; its loaded flag is what isAdReady reports.
     */
    public RewardLoadListener loadListener;
    public AdEventListener adEventListener;
    /**
     * Set by the first successful showAd, so any later showAd on the same ad is rejected with code
     * 10003.
     */
    public boolean listenerRegistered;
    /**
     * Kept on the outer ad rather than on the interaction listener, so the event listener hears of
     * at most one bar click per ad.
     */
    public boolean clickReported;

    /**
     * Saved by showAd and handed back with every event the interaction listener forwards to
     * adEventListener.
     */
    public ContextExtra contextExtra;

    public Map<String, String> extraInfo = new HashMap<>();

    public BytedanceRewardVideoAd(AdInfo info, TTAdNative ttAdNative) {
        super(info);
        mTTAdNative = ttAdNative;
    }

    @Override
    public boolean isAdReady() {
        // Before any loadAd call there is no listener, so the ad counts as not ready; after that,
        // readiness follows the listener's flag, which only a successful load sets.
        if (loadListener != null) {
            return loadListener.loaded;
        }
        LoggerHelper.getInstance().d(TAG, "isAdReady", "rewardAd or listener null");
        return false;
    }

    @Override
    public void loadAd(Context activity, LoadCallback callback, AdEventListener adEventListener) {
        // Recorded on every call, even when a load is already under way, so the load gaps are
        // measured from the most recent call.
        this.loadStartTime = System.currentTimeMillis();
        // Only the first call starts a load; the callback and event listener passed to later calls
        // are not stored.
        if (loadListener == null) {
            loadListener = new RewardLoadListener();
            loadListener.loadCallbacks.add(callback);
            this.adEventListener = adEventListener;
            LoggerHelper.getInstance()
                .d(TAG, "loadAd", adInfo.getProvider(), adInfo.getUnitId(), adInfo.getType());
            // Requests a single ad, with an accepted image size of 1920 by 1080.
            AdSlot.Builder builder = new AdSlot.Builder().setCodeId(adInfo.getUnitId())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(1920, 1080)
                .setOrientation(1);
            if (this.adInfo != null) {
                // The express view size is only set for units other than these
                if (adInfo.getUnitId().equals("YOUR_UNIT_ID_1")
                    || adInfo.getUnitId().equals("YOUR_UNIT_ID_2")
                    || adInfo.getUnitId().equals("YOUR_UNIT_ID_3")) {
                } else {
                    // Units other than the three listed above get a 500 by 500 express view size;
                    // for the listed ones no express size is set.
                    builder.setExpressViewAcceptedSize(500, 500);
                    LoggerHelper.getInstance()
                        .d(TAG, "new unit id", adInfo.getProvider(), adInfo.getUnitId(), adInfo.getType());
                }
            }
            // Results arrive later through loadListener, either onError or onRewardVideoAdLoad.
            mTTAdNative.loadRewardVideoAd(builder.build(), loadListener);
            if (adEventListener != null) {
                // Reported as soon as the request is sent, before any result.
                adEventListener.onAdLoad(this);
            }
        }

    }

    @Override
    public boolean needActivityContext() {
        return true;
    }

    @Override
    public void showAd(final Activity activity, final IMultiVideoAd.IMultiVideoAdListener multiAdListener,
        ContextExtra contextExtra) {
        // Time from the load result to this call; for example, a load finishing at 1000 ms and
        // showAd at 4000 ms records 3000.
        extraEventInfo.setInvokeShowTime(System.currentTimeMillis() - onAdLoadedTime);
        this.contextExtra = contextExtra;
        // Each rejection reports its own code to multiAdListener: 10000 when no load was started
        // or no ad arrived, 10001 when the loaded flag is not set, 10003 for a repeat show.
        if (mRewardAd == null || loadListener == null) {
            if (multiAdListener != null) {
                multiAdListener.onShowError(10000, "ad not load");
            }
        } else if (!loadListener.loaded) {
            if (multiAdListener != null) {
                multiAdListener.onShowError(10001, "ad not ready");
            }
        } else {
            if (!listenerRegistered) {
                LoggerHelper.getInstance().d(TAG, "setRdVrInteractionListener");
                // The listener is attached before the show is posted, so it is already in place
                // for the first show callback.
                RewardInteractionListener listener = new RewardInteractionListener(mRewardAd);
                listener.adListener = multiAdListener;
                mRewardAd.setRewardAdInteractionListener(listener);

                // Posted to the main looper so the show runs on the UI thread whichever thread
                // calls showAd; even from the main thread, it runs only after this method returns.
                MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        mRewardAd.showRewardVideoAd(activity);
                    }
                });
                LoggerHelper.getInstance().d("IVideoAd", "showAd", adInfo.getProvider(), adInfo.getUnitId());
                // The ad is marked shown and listenerRegistered is set as soon as the show is
                // queued, not when the SDK confirms it.
                this.setShown(true);
                LoggerHelper.getInstance()
                    .d(TAG, "showAd", this.toString(), adInfo.getProvider(), adInfo.getUnitId());
                listenerRegistered = true;
            } else if (multiAdListener != null) {
                multiAdListener.onShowError(10003, "ad video error");
            }
        }
        // Sent for every call, whether the show was started or rejected.
        if (adEventListener != null) {
            adEventListener.onAppInvokeShow(BytedanceRewardVideoAd.this, contextExtra);
        }
    }

    /**
     * Receives the SDK load result for one load request; loadAd fills its callback set with a
     * single callback.
     */
    public class RewardLoadListener implements TTAdNative.RewardVideoAdListener {

        public Set<LoadCallback> loadCallbacks = new HashSet<>();
        public boolean loaded = false;

        @Override
        public void onError(int code, String message) {
            LoggerHelper.getInstance().d(TAG, "onError", code, message);
            // A failure also stamps onAdLoadedTime, so a later showAd measures from the failure;
            // for example, a load started at 2000 ms that fails at 2600 ms records 600.
            onAdLoadedTime = System.currentTimeMillis();
            extraEventInfo.setLoadFailedTime(onAdLoadedTime - loadStartTime);
            if (loadCallbacks.size() > 0) {
                for (LoadCallback loadCallback : loadCallbacks) {
                    loadCallback.onLoadFail(message);
                }
            }
            if (adEventListener != null) {
                adEventListener.onAdLoadError(BytedanceRewardVideoAd.this, code, message);
            }
        }

        @Override
        public void onRewardVideoAdLoad(final TTRewardVideoAd ttRewardVideoAd) {
            LoggerHelper.getInstance()
                .d(TAG, "onRdVideoVrLoad", ttRewardVideoAd, adInfo.getProvider(), adInfo.getUnitId());
            onAdLoadedTime = System.currentTimeMillis();
            extraEventInfo.setLoadSuccessTime(onAdLoadedTime - loadStartTime);
            // A null ad still records the success time but sets nothing, so loaded stays false and
            // no callback or listener is told.
            if (ttRewardVideoAd != null) {
                LoggerHelper.getInstance().d(TAG, "ttInfo", extraInfo);
                mRewardAd = ttRewardVideoAd;
                loaded = true;
                // Logs each download state change of the advertised app and sets a once-only flag
                // per state.
                mRewardAd.setDownloadListener(new TTAppDownloadListener() {

                    public boolean activeReported;
                    public boolean failedReported;
                    public boolean finishedReported;
                    public boolean installedReported;

                    @Override
                    public void onIdle() {
                        LoggerHelper.getInstance().d(TAG, "onIdle : " + adInfo.getUnitId());
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        LoggerHelper.getInstance().d(TAG, "onDownloadActive", totalBytes, currBytes, fileName, appName);
                        if (!activeReported) {
                            activeReported = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        LoggerHelper.getInstance().d(TAG, "onDownloadPaused", totalBytes, currBytes, fileName, appName);
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        LoggerHelper.getInstance().d(TAG, "onDownloadFailed", totalBytes, currBytes, fileName, appName);
                        if (!failedReported) {
                            failedReported = true;
                        }
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        LoggerHelper.getInstance().d(TAG, "onDownloadFinished", totalBytes, fileName, appName);
                        if (!finishedReported) {
                            finishedReported = true;
                        }
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        LoggerHelper.getInstance().d(TAG, "onInstalled", fileName, appName);
                        if (!installedReported) {
                            installedReported = true;
                        }
                    }
                });
                // The callbacks and the event listener are told of success only after mRewardAd
                // and loaded are set, so isAdReady and showAd called from inside them already see
                // the ad.
                if (loadCallbacks.size() > 0) {
                    for (LoadCallback loadCallback : loadCallbacks) {
                        loadCallback.onLoadSuccess();
                    }
                }
                if (adEventListener != null) {
                    adEventListener.onAdLoadSuccess(BytedanceRewardVideoAd.this);
                    // Success and cached are reported together at load time; onRewardVideoCached
                    // below only logs.
                    adEventListener.onAdCached(BytedanceRewardVideoAd.this);
                }
            }
        }

        @Override
        public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
            LoggerHelper.getInstance().d(TAG, "onRdVideoCached", adInfo.getProvider(), adInfo.getUnitId());
        }

        @Override
        public void onRewardVideoCached() {
        }
    }

    /**
     * Created once per successful showAd to hold that call's listener; it forwards SDK playback
     * events and records each gap from onAdShowTime.
     */
    public class RewardInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {

        public TTRewardVideoAd rewardVideoAd;

        public boolean shown;

        public IMultiVideoAd.IMultiVideoAdListener adListener;

        public boolean clicked;

        public RewardInteractionListener(TTRewardVideoAd rewardVideoAd) {
            this.rewardVideoAd = rewardVideoAd;
        }

        @Override
        public void onAdShow() {
            LoggerHelper.getInstance().d(TAG, "onShow", adInfo.getProvider(), adInfo.getUnitId());
            // Starts the clock for the click, close, complete, reward and skip gaps; the gap
            // recorded here runs from the load result to display.
            onAdShowTime = System.currentTimeMillis();
            extraEventInfo.setShowTimeGap(onAdShowTime - onAdLoadedTime);
            if (adListener != null) {
                adListener.onShow(getAdEventInfo());
            }
            if (adEventListener != null) {
                adEventListener.onShow(BytedanceRewardVideoAd.this, contextExtra);
            }
            if (!shown) {
                shown = true;
            }
        }

        @Override
        public void onAdVideoBarClick() {
            LoggerHelper.getInstance().d(TAG, "onVideoBarClick");
            extraEventInfo.setClickTimeGap(System.currentTimeMillis() - onAdShowTime);
            // The per-show listener gets every click, while the event listener gets only the
            // first, through the ad-wide clickReported flag.
            if (adListener != null) {
                adListener.onShowClick();
            }
            if (adEventListener != null && !clickReported) {
                clickReported = true;
                adEventListener.onShowClick(BytedanceRewardVideoAd.this, contextExtra);
            }
            if (!clicked) {
                clicked = true;
            }
        }

        @Override
        public void onAdClose() {
            LoggerHelper.getInstance().d(TAG, "onClose");
            extraEventInfo.setShowCloseTimeGap(System.currentTimeMillis() - onAdShowTime);
            if (adListener != null) {
                adListener.onShowClose();
            }
            if (adEventListener != null) {
                adEventListener.onShowClose(BytedanceRewardVideoAd.this, contextExtra);
            }
        }

        @Override
        public void onVideoComplete() {
            LoggerHelper.getInstance().d(TAG, "onVideoComplete");
            extraEventInfo.setCompleteTimeGap(System.currentTimeMillis() - onAdShowTime);
            if (adEventListener != null) {
                adEventListener.onShowComplete(BytedanceRewardVideoAd.this, contextExtra);
            }
        }

        @Override
        public void onVideoError() {
            LoggerHelper.getInstance().d(TAG, "onVideoError");
            // Overwrites onAdShowTime, so later gaps are measured from the error instead of from
            // display; for example, shown at 5000 ms, error at 8000 ms and close at 9000 ms
            // records a close gap of 1000, not 4000.
            onAdShowTime = System.currentTimeMillis();
            extraEventInfo.setShowErrorTimeGap(onAdShowTime - onAdLoadedTime);
            if (adListener != null) {
                // The per-show listener gets code 10003, the same code as a repeat show, while the
                // event listener gets 0.
                adListener.onShowError(10003, "ad video error");
            }
            if (adEventListener != null) {
                adEventListener.onShowError(BytedanceRewardVideoAd.this, 0, "video error", contextExtra);
            }
        }

        @Override
        public void onRewardVerify(boolean verify, int amount, String name, int errorCode, String errorMsg) {
            LoggerHelper.getInstance().d(TAG, "onRdVerify", verify, amount, name);
            // The reward gap is recorded even when verification fails; only the reward
            // notifications are skipped.
            extraEventInfo.setRewardTimeGap(System.currentTimeMillis() - onAdShowTime);
            if (!verify) {
                return;
            }
            if (adListener != null) {
                adListener.onShowReward();
            }
            if (adEventListener != null) {
                adEventListener.onShowReward(BytedanceRewardVideoAd.this, contextExtra);
            }
        }

        @Override
        public void onSkippedVideo() {
            LoggerHelper.getInstance().d(TAG, "onSkippedVideo");
            extraEventInfo.setSkipTimeGap(System.currentTimeMillis() - onAdShowTime);
            if (adListener != null) {
                adListener.onShowSkip();
            }
            if (adEventListener != null) {
                adEventListener.onShowSkip(BytedanceRewardVideoAd.this, contextExtra);
            }
        }
    }

}
