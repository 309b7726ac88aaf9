/*
 * Wraps the SDK's interstitial video handler in the Jerry video-ad contract. loadAd validates an
 * Activity context, reuses or creates the handler, swaps in a fresh VideoListener and starts a
 * load. showAd checks the handler's readiness, points SDK dialogs at the current activity,
 * attaches the caller's video listener and plays. VideoListener records timings in the inherited
 * extraEventInfo and forwards SDK events to the load callback, the ad event listener and the
 * per-show video listener, using a rewarded flag to decide at close whether the viewer finished or
 * skipped.
 */
package ads.mobvista;

import android.app.Activity;
import android.content.Context;

import com.mbridge.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.RewardInfo;
import com.meta.android.jerry.protocol.ContextExtra;
import com.meta.android.jerry.protocol.LoadCallback;
import com.meta.android.jerry.protocol.ad.AdEventListener;
import com.meta.android.jerry.protocol.ad.AdInfo;
import com.meta.android.jerry.protocol.ad.IMultiVideoAd;
import com.meta.android.jerry.protocol.ad.multivideo.JerryVideoAd;
import com.meta.android.jerry.protocol.util.ActivityHolder;
import com.meta.android.sdk.common.log.LoggerHelper;

import java.lang.ref.WeakReference;

public class FullVideoAd extends JerryVideoAd {

    /**
     * Created by the first loadAd that passes validation and reused by later loads, so it stays
     * bound to that first context and unit id.
     */
    public MBInterstitialVideoHandler videoHandler;
    /**
     * Replaced on every loadAd, which resets the clicked and rewarded flags.
     */
    public VideoListener listener;
    @Override
    public boolean needActivityContext() {
        return true;
    }

    public FullVideoAd(AdInfo adInfo) {
        super(adInfo);
    }

    @Override
    public boolean isAdReady() {
        // Unlike the banner, readiness is the SDK's own answer, so it stays false until a video
        // has actually loaded.
        return (videoHandler != null && videoHandler.isReady());
    }

    @Override
    public void loadAd(Context context, LoadCallback loadCallback, AdEventListener adEventListener) {
        LoggerHelper.getInstance().d("MobvistaFullVideoAd", "loadAd", this.adInfo);
        // Invalid input fails through both receivers before any field changes, so an earlier
        // handler and listener stay in place.
        if (context == null || !(context instanceof Activity) || getAdInfo() == null) {
            LoggerHelper.getInstance().d("MobvistaFullVideoAd", "loadAd", "context is null or is not activity");
            if (loadCallback != null) {
                loadCallback.onLoadFail("param error");
            }
            if (adEventListener != null) {
                adEventListener.onAdLoadError(this, 10008, "param error");
            }
            return;
        }

        loadStartTime = System.currentTimeMillis();
        listener = new VideoListener();
        listener.adEventListener = adEventListener;
        listener.loadCallback = loadCallback;

        if (videoHandler == null) {
            videoHandler = new MBInterstitialVideoHandler(context, "", adInfo.getUnitId());
        }
        // Set on every load so a reused handler reports to this load's new listener.
        videoHandler.setInterstitialVideoListener(listener);
        videoHandler.load();

        // Signals only that a load was requested; the result arrives through VideoListener.
        if (adEventListener != null) {
            adEventListener.onAdLoad(this);
        }
    }

    @Override
    public void showAd(Activity activity, IMultiVideoAd.IMultiVideoAdListener videoAdListener, ContextExtra ext) {
        LoggerHelper.getInstance().d("MobvistaFullVideoAd", "showAd", this);
        // Gap between the latest load result and this show request.
        extraEventInfo.setInvokeShowTime(System.currentTimeMillis() - onAdLoadedTime);
        if (listener != null && listener.adEventListener != null) {
            listener.adEventListener.onAppInvokeShow(this, ext);
        }
        // The show fails with code 10003 when the video is not ready or no load has created a
        // listener; the show request above has been reported either way.
        boolean res = videoHandler != null && videoHandler.isReady();
        if (!res || listener == null) {
            if (videoAdListener != null) {
                videoAdListener.onShowError(10003, "ad video error");
            }
            return;
        }

        // point the SDK's dialogs at the current activity
        if (ActivityHolder.getInstance().getCurrentContext() != null) {
            // Kept only locally: unlike the banner, this class stores no activity and registers no
            // lifecycle callbacks.
            WeakReference<Activity> activityWeakReference = new WeakReference<>(ActivityHolder.getInstance().getCurrentContext());
            LoggerHelper.getInstance().d("MobvistaFullVideoAd", "activityWeakReference", activityWeakReference);
            MBridgeSDKFactory.getMBridgeSDK().updateDialogWeakActivity(activityWeakReference);
        }

        // Set right before show so SDK callbacks during playback reach this show's listener and
        // context.
        listener.videoListener = videoAdListener;
        listener.contextExtra = ext;

        videoHandler.show();
    }

    /**
     * Per-load bridge from SDK video callbacks to the Jerry receivers; its clicked and rewarded
     * flags cover one load only.
     */
    public class VideoListener implements InterstitialVideoListener {
        public boolean clicked = false;
        public boolean rewarded = false;

        public AdEventListener adEventListener;
        public LoadCallback loadCallback;

        public IMultiVideoAd.IMultiVideoAdListener videoListener;
        public ContextExtra contextExtra;

        @Override
        public void onLoadSuccess(MBridgeIds mbridgeIds) {
            // video source is loaded successed
            LoggerHelper.getInstance().d("MobvistaFullVideoAd", "onLoadSuccess");
        }

        @Override
        public void onVideoLoadSuccess(MBridgeIds mbridgeIds) {
            // video resource is loaded successed
            LoggerHelper.getInstance().d("MobvistaFullVideoAd", "onVideoLoadSuccess");
            // Base time for the show-request, impression and show-error gaps.
            onAdLoadedTime = System.currentTimeMillis();
            extraEventInfo.setLoadSuccessTime(onAdLoadedTime - loadStartTime);

            if (loadCallback != null) {
                loadCallback.onLoadSuccess();
            }
            if (adEventListener != null) {
                adEventListener.onAdLoadSuccess(FullVideoAd.this);
            }
        }

        @Override
        public void onVideoLoadFail(MBridgeIds mbridgeIds, String errorMsg) {
            // load failed
            LoggerHelper.getInstance().d("MobvistaFullVideoAd", "onVideoLoadFail->errorMsg:", errorMsg);
            // Set on failure too, so later gaps start from whichever load result came last.
            onAdLoadedTime = System.currentTimeMillis();
            extraEventInfo.setLoadFailedTime(onAdLoadedTime - loadStartTime);

            if (loadCallback != null) {
                loadCallback.onLoadFail(errorMsg);
            }

            if (adEventListener != null) {
                adEventListener.onAdLoadError(FullVideoAd.this, 0, errorMsg);
            }
        }

        @Override
        public void onAdShow(MBridgeIds mbridgeIds) {
            // the callback will be triggered when ad video is displayed ed
            LoggerHelper.getInstance().d("MobvistaFullVideoAd", "onAdShow", adInfo);
            onAdShowTime = System.currentTimeMillis();
            extraEventInfo.setShowTimeGap(onAdShowTime - onAdLoadedTime);

            if (videoListener != null) {
                videoListener.onShow(getAdEventInfo());
            }
            if (adEventListener != null) {
                adEventListener.onShow(FullVideoAd.this, contextExtra);
            }
        }

        @Override
        public void onShowFail(MBridgeIds mbridgeIds, String errorMsg) {
            // called in this method when plaing failed
            LoggerHelper.getInstance().d("MobvistaFullVideoAd", "onShowFail", errorMsg, adInfo);
            // Measured from the latest load result.
            extraEventInfo.setShowErrorTimeGap(System.currentTimeMillis() - onAdLoadedTime);

            if (videoListener != null) {
                // The video listener gets code 10003 and the ad event listener code 0, both with
                // the SDK's message.
                videoListener.onShowError(10003, errorMsg);
            }
            if (adEventListener != null) {
                adEventListener.onShowError(FullVideoAd.this, 0, errorMsg, contextExtra);
            }
        }

        @Override
        public void onVideoAdClicked(MBridgeIds mbridgeIds) {
            LoggerHelper.getInstance().d("MobvistaFullVideoAd", "onVideoAdClicked");
            extraEventInfo.setClickTimeGap(System.currentTimeMillis() - onAdShowTime);

            // onAdClicked
            if (videoListener != null) {
                // The video listener gets every click, while the ad event listener below gets only
                // the first click of this load.
                videoListener.onShowClick();
            }
            if (!clicked) {
                clicked = true;
                if (adEventListener != null) {
                    adEventListener.onShowClick(FullVideoAd.this, contextExtra);
                }
            }
        }

        @Override
        public void onVideoComplete(MBridgeIds mbridgeIds) {
            // called in this method when video playing is completed
            LoggerHelper.getInstance().d("MobvistaFullVideoAd", "onVideoComplete");
            // Completion counts as earning the reward; onAdClose reads this flag to choose between
            // close and skip.
            rewarded = true;
            extraEventInfo.setCompleteTimeGap(System.currentTimeMillis() - onAdShowTime);

            if (videoListener != null) {
                videoListener.onShowReward();
            }
            if (adEventListener != null) {
                adEventListener.onShowReward(FullVideoAd.this, contextExtra);
                // Reward and complete are sent together, reward first.
                adEventListener.onShowComplete(FullVideoAd.this, contextExtra);
            }
        }

        @Override
        public void onEndcardShow(MBridgeIds mbridgeIds) {
            LoggerHelper.getInstance().d("MobvistaFullVideoAd", "onEndcardShow");
        }

        @Override
        public void onAdCloseWithIVReward(MBridgeIds mbridgeIds, RewardInfo rewardInfo) {
            // Only logs; the RewardInfo given here and to onAdClose is never read.
            LoggerHelper.getInstance().d("MobvistaFullVideoAd", "onAdCloseWithIVReward");
        }

        @Override
        public void onAdClose(MBridgeIds mbridgeIds, RewardInfo rewardInfo) {
            LoggerHelper.getInstance().d("MobvistaFullVideoAd", "onAdClose", adInfo);
            // Measured from the latest impression.
            extraEventInfo.setShowCloseTimeGap(System.currentTimeMillis() - onAdShowTime);

            // be called when closing the ad video
            if (videoListener != null) {
                // If onVideoComplete fired, the video listener gets onShowClose and the ad event
                // listener only onShowClose; if the viewer closed early, the video listener gets
                // onShowSkip and the ad event listener gets onShowSkip followed by onShowClose.
                if (rewarded) {
                    videoListener.onShowClose();
                } else {
                    videoListener.onShowSkip();
                }
            }
            if (adEventListener != null) {
                if (!rewarded) {
                    adEventListener.onShowSkip(FullVideoAd.this, contextExtra);
                }
                adEventListener.onShowClose(FullVideoAd.this, contextExtra);
            }
        }
    }
}
