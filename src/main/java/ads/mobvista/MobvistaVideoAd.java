/*
 * Adapts a Mobvista reward-video unit to the framework's video ad contract. loadAd needs an
 * Activity and an AdInfo, creates a fresh RewardListener holding that load's callbacks, binds it
 * to a handler reused across loads and asks the SDK to load. showAd shows the ad only when the
 * handler reports ready. The SDK then drives RewardListener, which forwards each event to both the
 * show listener and the event listener. It also records time gaps into extraEventInfo from the
 * shared timestamps loadStartTime, onAdLoadedTime and onAdShowTime.
 */
package ads.mobvista;

import android.app.Activity;
import android.content.Context;

import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;
import com.meta.android.jerry.protocol.ContextExtra;
import com.meta.android.jerry.protocol.LoadCallback;
import com.meta.android.jerry.protocol.ad.AdEventListener;
import com.meta.android.jerry.protocol.ad.AdInfo;
import com.meta.android.jerry.protocol.ad.IMultiVideoAd;
import com.meta.android.jerry.protocol.ad.multivideo.JerryVideoAd;
import com.meta.android.jerry.protocol.util.ActivityHolder;
import com.meta.android.sdk.common.log.LoggerHelper;

import java.lang.ref.WeakReference;

public class MobvistaVideoAd extends JerryVideoAd {

    /**
     * Null until a load passes the parameter check; isAdReady and showAd treat null as not ready.
     */
    public MBRewardVideoHandler rewardHandler;
    /**
     * Replaced on every load, so per-load flags and callbacks never carry over; showAd adds its
     * show listener to whichever listener the last load created.
     */
    public RewardListener rewardListener;

    public MobvistaVideoAd(AdInfo adInfo) {
        super(adInfo);
    }

    @Override
    public boolean isAdReady() {
        return rewardHandler != null && rewardHandler.isReady();
    }

    @Override
    public void loadAd(Context context, LoadCallback loadCallback, AdEventListener adEventListener) {
        LoggerHelper.getInstance().d("MobvistaVideoAd", "loadAd", adInfo);
        // This ad needs an Activity (see needActivityContext). A non-Activity context or a missing
        // AdInfo fails at once with code 10008 on both callbacks, and no SDK call is made.
        if (context instanceof Activity && getAdInfo() != null) {
            // Start of the load timer; onVideoLoadSuccess and onVideoLoadFail subtract it to get
            // the load duration.
            this.loadStartTime = System.currentTimeMillis();
            rewardListener = new RewardListener();
            rewardListener.adEventListener = adEventListener;
            rewardListener.loadCallback = loadCallback;

            if (rewardHandler == null) {
                // The handler is built only on the first load; later loads reuse it, each bound to
                // the listener of that load, and call load() again.
                rewardHandler = new MBRewardVideoHandler(context, "", adInfo.getUnitId());
                rewardHandler.setRewardPlus(true);
            }
            // Rebinding is what makes reuse of the handler work: SDK callbacks for this load reach
            // the new listener and its callbacks, not those of an earlier load.
            rewardHandler.setRewardVideoListener(rewardListener);
            rewardHandler.load();

            // Fires right after the load request and before any result, so it marks the start of
            // loading; success or failure arrives later through onVideoLoadSuccess or
            // onVideoLoadFail.
            if (null != adEventListener) {
                adEventListener.onAdLoad(this);
            }

        } else {
            LoggerHelper.getInstance().d("MobvistaVideoAd", "loadAd",
                    "context is null or is not activity");
            if (loadCallback != null) {
                loadCallback.onLoadFail("param error");
            }
            if (adEventListener != null) {
                adEventListener.onAdLoadError(this, 10008, "param error");
            }
        }
    }

    @Override
    public void showAd(Activity activity, IMultiVideoAd.IMultiVideoAdListener showListener,
                       ContextExtra contextExtra) {
        LoggerHelper.getInstance().d("MobvistaVideoAd", "showAd", this);
        // Time from the load result to the show request; a load finishing at 1000 ms and a show at
        // 6000 ms records 5000.
        extraEventInfo.setInvokeShowTime(System.currentTimeMillis() - this.onAdLoadedTime);
        if (rewardListener != null && rewardListener.adEventListener != null) {
            // Reported before the readiness check, so the app's show attempt is counted even when
            // it ends in error 10003 below.
            rewardListener.adEventListener.onAppInvokeShow(this, contextExtra);
        }
        if ((rewardHandler != null && rewardHandler.isReady()) && rewardListener != null) {
            if (ActivityHolder.getInstance().getCurrentContext() != null) {
                WeakReference activityWeakReference =
                        new WeakReference<>(
                                ActivityHolder.getInstance().getCurrentContext());
                LoggerHelper.getInstance().d("MobvistaVideoAd", "activityWeakReference", activityWeakReference);
                // Hands the SDK the current activity behind a WeakReference, so the SDK's dialogs
                // can use it without this code keeping the activity alive.
                MBridgeSDKFactory.getMBridgeSDK().updateDialogWeakActivity(activityWeakReference);
            }
            // Stored before show() because the listener callbacks read these fields to report show
            // events.
            rewardListener.showListener = showListener;
            rewardListener.contextExtra = contextExtra;
            rewardHandler.show();
        } else {
            if (showListener != null) {
                showListener.onShowError(10003, "ad video error");
            }
        }
    }

    @Override
    public boolean needActivityContext() {
        return true;
    }

    /**
     * One instance per load. SDK events arrive here and go out to the show listener set by showAd
     * and the event listener set by loadAd.
     */
    public class RewardListener implements RewardVideoListener {
        public AdEventListener adEventListener;
        public IMultiVideoAd.IMultiVideoAdListener showListener;
        public LoadCallback loadCallback;
        public ContextExtra contextExtra;
        /**
         * Limits the event listener to one click report per load; the show listener still gets
         * every click.
         */
        public boolean clicked = false;
        /**
         * Set by onVideoComplete and read by onAdClose to tell a finished view from an early
         * close.
         */
        public boolean rewarded = false;

        @Override
        public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
            LoggerHelper.getInstance().d("MobvistaVideoAd", "onAdClose", adInfo);
            extraEventInfo.setShowCloseTimeGap(System.currentTimeMillis() - onAdShowTime);
            if (showListener != null) {
                // For example, closing before the video completes gives the show listener
                // onShowSkip and the event listener onShowSkip then onShowClose. After completion,
                // both get only onShowClose.
                if (rewarded) {
                    showListener.onShowClose();
                } else {
                    showListener.onShowSkip();
                }
            }
            if (adEventListener != null) {
                if (!rewarded) {
                    adEventListener.onShowSkip(MobvistaVideoAd.this, contextExtra);
                }
                adEventListener.onShowClose(MobvistaVideoAd.this, contextExtra);
            }
        }

        @Override
        public void onAdShow(MBridgeIds mBridgeIds) {
            LoggerHelper.getInstance().d("MobvistaVideoAd", "onAdShow", adInfo);
            // Stored as the base for the click, complete and close gaps, which are all measured
            // from this moment.
            onAdShowTime = System.currentTimeMillis();
            extraEventInfo.setShowTimeGap(onAdShowTime - onAdLoadedTime);
            if (showListener != null) {
                showListener.onShow(getAdEventInfo());
            }
            if (adEventListener != null) {
                adEventListener.onShow(MobvistaVideoAd.this, contextExtra);
            }
        }

        @Override
        public void onEndcardShow(MBridgeIds mBridgeIds) {
            LoggerHelper.getInstance().d("MobvistaVideoAd", "onEndcardShow");
        }

        /**
         * Only logged; the load result is reported from onVideoLoadSuccess.
         */
        @Override
        public void onLoadSuccess(MBridgeIds mBridgeIds) {
            LoggerHelper.getInstance().d("MobvistaVideoAd", "onLoadSuccess");

        }

        @Override
        public void onShowFail(MBridgeIds mBridgeIds, String errorMsg) {
            LoggerHelper.getInstance().d("MobvistaVideoAd", "onShowFail", errorMsg, adInfo);
            extraEventInfo.setShowErrorTimeGap(System.currentTimeMillis() - onAdLoadedTime);
            if (showListener != null) {
                // The two listeners get different codes for the same failure: 10003 here and 0 to
                // the event listener.
                showListener.onShowError(10003, errorMsg);
            }
            if (adEventListener != null) {
                adEventListener.onShowError(MobvistaVideoAd.this, 0, errorMsg, contextExtra);
            }
        }

        @Override
        public void onVideoAdClicked(MBridgeIds mBridgeIds) {
            LoggerHelper.getInstance().d("MobvistaVideoAd", "onVideoAdClicked");
            extraEventInfo.setClickTimeGap(System.currentTimeMillis() - onAdShowTime);
            if (showListener != null) {
                showListener.onShowClick();
            }
            if (!clicked) {
                clicked = true;
                if (adEventListener != null) {
                    adEventListener.onShowClick(MobvistaVideoAd.this, contextExtra);
                }
            }
        }

        @Override
        public void onVideoComplete(MBridgeIds mBridgeIds) {
            LoggerHelper.getInstance().d("MobvistaVideoAd", "onVideoComplete");
            // Set before the callbacks, so a close arriving afterwards is reported as a close and
            // not a skip.
            rewarded = true;
            extraEventInfo.setCompleteTimeGap(System.currentTimeMillis() - onAdShowTime);
            if (showListener != null) {
                showListener.onShowReward();
            }
            if (adEventListener != null) {
                adEventListener.onShowReward(MobvistaVideoAd.this, contextExtra);
                // The event listener gets reward and complete together, while the show listener
                // gets only the reward.
                adEventListener.onShowComplete(MobvistaVideoAd.this, contextExtra);
            }
        }

        @Override
        public void onVideoLoadFail(MBridgeIds mBridgeIds, String errorMsg) {
            LoggerHelper.getInstance().d("MobvistaVideoAd", "onVideoLoadFail->errorMsg:", errorMsg);
            // onAdLoadedTime is stamped on failure too, so later gaps measured from it start at
            // the failure; a load started at 1000 that fails at 1450 records 450.
            onAdLoadedTime = System.currentTimeMillis();
            extraEventInfo.setLoadFailedTime(onAdLoadedTime - loadStartTime);
            if (loadCallback != null) {
                loadCallback.onLoadFail(errorMsg);
            }
            if (adEventListener != null) {
                adEventListener.onAdLoadError(MobvistaVideoAd.this, 0, errorMsg);
            }
        }

        @Override
        public void onVideoLoadSuccess(MBridgeIds mBridgeIds) {
            LoggerHelper.getInstance().d("MobvistaVideoAd", "onVideoLoadSuccess");
            // A load started at 2000 that succeeds at 2600 records 600. This stamp is also the
            // base for the show-request and show-time gaps.
            onAdLoadedTime = System.currentTimeMillis();
            extraEventInfo.setLoadSuccessTime(onAdLoadedTime - loadStartTime);
            if (loadCallback != null) {
                loadCallback.onLoadSuccess();
            }
            if (adEventListener != null) {
                adEventListener.onAdLoadSuccess(MobvistaVideoAd.this);
            }
        }

    }
}
