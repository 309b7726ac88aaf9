/*
 * Wraps a Kuaishou rewarded video behind the JerryVideoAd interface. loadAd asks the KsLoadManager
 * for an ad, and the inner load listener keeps the first returned ad and passes the result on to
 * the waiting LoadCallbacks and the AdEventListener. showAd then attaches the shared interaction
 * listener and starts playback, so a show can only succeed after a load has delivered an ad. Both
 * inner classes read and write the outer ad's timestamps and extraEventInfo, so loadStartTime,
 * onAdLoadedTime and onAdShowTime feed the gaps recorded at each stage. Show and click are also
 * sent once each to the Kuaishou stats reporter, together with parameters parsed from the loaded
 * ad.
 */
package com.meta.android.jerry.wrapper.kuaishou.videoad;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.meta.android.jerry.protocol.ContextExtra;
import com.meta.android.jerry.protocol.LoadCallback;
import com.meta.android.jerry.protocol.ad.AdEventListener;
import com.meta.android.jerry.protocol.ad.AdInfo;
import com.meta.android.jerry.protocol.ad.BaseAd;
import com.meta.android.jerry.protocol.ad.IMultiAdListener;
import com.meta.android.jerry.protocol.ad.IMultiVideoAd;
import com.meta.android.jerry.protocol.ad.multivideo.JerryVideoAd;
import com.meta.android.jerry.wrapper.kuaishou.extra.hook.KsVideoInfoParser;
import com.meta.android.jerry.wrapper.kuaishou.extra.monitor.KsAdEvent;
import com.meta.android.jerry.wrapper.kuaishou.extra.monitor.KsStatsReporter;
import com.meta.android.sdk.common.log.LoggerHelper;
import com.meta.android.sdk.common.util.StatsUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class KsJerryVideoAd extends JerryVideoAd {
    /**
     * Null until the first non-empty load result, then replaced by the first element of each later
     * non-empty result.
     */
    public KsRewardVideoAd rewardVideoAd;
    public KsLoadManager loadManager;
    public RewardVideoAdLoadListener rewardListener;
    /**
     * Created once and reused for every show. Each successful showAd overwrites its listener
     * field, and its report flags are never reset, so stats go out once per ad object.
     */
    public final RewardInteractionListener interactionListener = new RewardInteractionListener();
    /**
     * Parsed from the loaded ad and attached to the show and click stats events; stays null until
     * a non-empty load.
     */
    public Map<String, String> extraParams;
    /**
     * Replaced by each loadAd call that passes the parameter check, even when the new value is
     * null.
     */
    public AdEventListener adEventListener;
    public ContextExtra contextExtra;
    // Ensures the click is forwarded to the AdEventListener only once
    public boolean clickNotified;

    public KsJerryVideoAd(AdInfo adInfo, KsLoadManager adManager) {
        super(adInfo);
        this.loadManager = adManager;
    }

    @Override
    public boolean isAdReady() {
        if (rewardVideoAd == null) {
            return false;
        } else {
            return rewardVideoAd.isAdEnable();
        }
    }

    @Override
    public void loadAd(Context context, LoadCallback callback, AdEventListener adEventListener) {
        LoggerHelper.getInstance().d("KsVideoAd", "loadAd", adInfo);
        // Taken before validation; both the load-success and load-failure gaps subtract this
        // value.
        loadStartTime = System.currentTimeMillis();
        // A missing info object or a blank unit id fails at once with code 10008 and never reaches
        // the SDK. The passed listener is notified, not the stored field.
        if (getAdInfo() == null || TextUtils.isEmpty(getAdInfo().getUnitId())) {
            if (callback != null) {
                callback.onLoadFail("ks error : video is null");
            }
            if (adEventListener != null) {
                adEventListener.onAdLoadError(this, 10008, "param error");
            }
            return;
        }
        // One load listener is reused for every load. Callbacks collect in a set and each leaves it
        // once it has heard a result. A callback added twice is notified once.
        if (rewardListener == null) {
            rewardListener = new RewardVideoAdLoadListener();
        }
        if (callback != null) {
            rewardListener.callbacks.add(callback);
        }
        this.adEventListener = adEventListener;

        // The unit id must be a decimal number; for example "12345" becomes position id 12345.
        // Anything else throws NumberFormatException out of loadAd.
        long posId = Long.parseLong(adInfo.getUnitId());
        KsScene scene = new KsScene.Builder(posId).build();
        loadManager.loadRewardVideoAd(scene, rewardListener);
        LoggerHelper.getInstance().d("KsVideoAd", "load id : ", adInfo.getProvider(), adInfo.getUnitId(), "ks video");

        // Fired as soon as the request is submitted, before any result arrives.
        if (adEventListener != null) {
            adEventListener.onAdLoad(this);
        }
    }

    @Override
    public void showAd(Activity activity, IMultiVideoAd.IMultiVideoAdListener listener, ContextExtra contextExtra) {
        LoggerHelper.getInstance().d("KsVideoAd", "showAd", this);
        // Measured from the last load result, success or failure, since both set onAdLoadedTime.
        extraEventInfo.setInvokeShowTime(System.currentTimeMillis() - onAdLoadedTime);
        this.contextExtra = contextExtra;
        // interactionListener is final, so this requires a delivered ad and an earlier loadAd.
        // Code 10000 means nothing is loaded; 10001 means an ad is loaded but the SDK reports it
        // not enabled.
        if (rewardVideoAd != null && rewardListener != null && interactionListener != null) {
            if (rewardVideoAd.isAdEnable()) {
                interactionListener.listener = listener;
                interactionListener.showStartTime = System.currentTimeMillis();
                // Attached before showRewardVideoAd so that playback callbacks already reach the
                // new listener.
                rewardVideoAd.setRewardAdInteractionListener(interactionListener);
                KsVideoPlayConfig.Builder builder = new KsVideoPlayConfig.Builder();
                if (activity != null) {
                    Configuration configuration = activity.getResources().getConfiguration();
                    // A landscape activity gets landscape playback; otherwise the builder's
                    // default is kept.
                    if (configuration != null && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        builder.showLandscape(true);
                    }
                }
                rewardVideoAd.showRewardVideoAd(activity, builder.build());
                // Marked shown only on the path that actually starts playback.
                setShown(true);
                LoggerHelper.getInstance().d("KsVideoAd", "showAd", this.toString(), this.getId(), listener,
                        adInfo.getProvider(), adInfo.getUnitId());
            } else {
                if (listener != null) {
                    listener.onShowError(10001, "ad not ready");
                }
            }
        } else {
            if (listener != null) {
                listener.onShowError(10000, "ad not load");
            }
        }
        // Sent on every call, including the error paths above.
        if (adEventListener != null) {
            adEventListener.onAppInvokeShow(this, contextExtra);
        }
    }

    public class RewardInteractionListener implements KsRewardVideoAd.RewardAdInteractionListener {
        public IMultiVideoAd.IMultiVideoAdListener listener;
        public boolean clickReported;
        public boolean showReported;
        public long showStartTime;

        @Override
        public void onAdClicked() {
            LoggerHelper.getInstance().d("KsVideoAd", "onAdClicked");
            // Measured from onAdShowTime, which onVideoPlayStart sets.
            extraEventInfo.setClickTimeGap(System.currentTimeMillis() - onAdShowTime);
            IMultiAdListener listener = this.listener;
            if (listener != null) {
                listener.onShowClick();
            }
            // The show listener hears every click. The event listener hears only the first click
            // for this ad, and the stats reporter only the first click for this interaction
            // listener.
            if (adEventListener != null && !clickNotified) {
                clickNotified = true;
                adEventListener.onShowClick(KsJerryVideoAd.this, contextExtra);
            }

            if (!clickReported) {
                clickReported = true;
                KsStatsReporter reporter = KsStatsReporter.Holder.INSTANCE;
                KsAdEvent event = KsAdEvent.ON_CLICK;
                // ON_CLICK is a shared enum constant; withShowParams fills its params, which are
                // then sent.
                event.withShowParams(adInfo.getType(), adInfo.getUnitId(), showStartTime, extraParams);
                StatsUtil statsUtil = reporter.statsUtil;
                // Without a StatsUtil nothing is sent, yet clickReported is already set, so no
                // later click retries.
                if (statsUtil != null) {
                    statsUtil.send(event.params);
                }
            }
        }

        @Override
        public void onPageDismiss() {
            LoggerHelper.getInstance().d("KsVideoAd", "onPageDismiss", listener);
            // Gap from play start to the page closing.
            extraEventInfo.setShowCloseTimeGap(System.currentTimeMillis() - onAdShowTime);
            IMultiAdListener listener = this.listener;
            if (listener != null) {
                listener.onShowClose();
            }
            if (adEventListener != null) {
                adEventListener.onShowClose(KsJerryVideoAd.this, contextExtra);
            }
        }

        @Override
        public void onRewardStepVerify(int taskType, int currentTaskStatus) {
            LoggerHelper.getInstance().d("KsVideoAd", "onRewardStepVerify");
        }

        @Override
        public void onRewardVerify() {
            LoggerHelper.getInstance().d("KsVideoAd", "onRewardVerify", adInfo.getProvider(), adInfo.getUnitId());
            // Gap from play start to reward verification; both listeners are then told of the
            // reward.
            extraEventInfo.setRewardTimeGap(System.currentTimeMillis() - onAdShowTime);
            if (listener != null) {
                listener.onShowReward();
            }
            if (adEventListener != null) {
                adEventListener.onShowReward(KsJerryVideoAd.this, contextExtra);
            }
        }

        @Override
        public void onVideoPlayEnd() {
            LoggerHelper.getInstance().d("KsVideoAd", "onVideoPlayEnd");
            extraEventInfo.setCompleteTimeGap(System.currentTimeMillis() - onAdShowTime);
            // Only the event listener is told of completion; the show listener gets no call here.
            if (adEventListener != null) {
                adEventListener.onShowComplete(KsJerryVideoAd.this, contextExtra);
            }
        }

        @Override
        public void onVideoPlayError(int code, int extra) {
            LoggerHelper.getInstance().d("KsVideoAd", "onVideoPlayError", listener, code, extra);
            extraEventInfo.setShowErrorTimeGap(System.currentTimeMillis() - onAdShowTime);
            IMultiAdListener listener = this.listener;
            if (listener != null) {
                // The show listener gets the SDK code with a fixed message, while the event
                // listener gets the extra value as its message text.
                listener.onShowError(code, "ad video error");
            }
            if (adEventListener != null) {
                adEventListener.onShowError(KsJerryVideoAd.this, code, String.valueOf(extra), contextExtra);
            }
        }

        @Override
        public void onVideoPlayStart() {
            LoggerHelper.getInstance().d("KsVideoAd", "onVideoPlayStart", adInfo.getProvider(), adInfo.getUnitId());
            // Every later gap measures from this time. For example, loaded at 1000 and started at
            // 4000 gives a show gap of 3000.
            onAdShowTime = System.currentTimeMillis();
            BaseAd ad = KsJerryVideoAd.this;
            ad.extraEventInfo.setShowTimeGap(ad.onAdShowTime - ad.onAdLoadedTime);
            IMultiAdListener listener = this.listener;
            if (listener != null) {
                listener.onShow(getAdEventInfo());
            }
            if (adEventListener != null) {
                adEventListener.onShow(KsJerryVideoAd.this, contextExtra);
            }

            // Sent once per ad object, even if playback starts again.
            if (!showReported) {
                showReported = true;
                KsStatsReporter reporter = KsStatsReporter.Holder.INSTANCE;
                KsAdEvent event = KsAdEvent.ON_SHOW;
                event.withShowParams(adInfo.getType(), adInfo.getUnitId(), showStartTime, extraParams);
                StatsUtil statsUtil = reporter.statsUtil;
                if (statsUtil != null) {
                    statsUtil.send(event.params);
                }
            }
        }

        @Override
        public void onVideoSkipToEnd(long playDuration) {
            LoggerHelper.getInstance().d("KsVideoAd", "onVideoSkipToEnd");
        }
    }

    public class RewardVideoAdLoadListener implements KsLoadManager.RewardVideoAdListener {
        /**
         * Cleared after each result, so every callback hears exactly one outcome of the load it
         * joined.
         */
        public final Set<LoadCallback> callbacks = new HashSet<LoadCallback>();

        @Override
        public void onError(int code, String msg) {
            LoggerHelper.getInstance().d("KsVideoAd", "onError", code, msg);
            // A failure also sets onAdLoadedTime, so a later showAd measures its invoke gap from
            // the failure.
            onAdLoadedTime = System.currentTimeMillis();
            BaseAd ad = KsJerryVideoAd.this;
            ad.extraEventInfo.setLoadFailedTime(ad.onAdLoadedTime - ad.loadStartTime);
            if (callbacks.size() > 0) {
                for (LoadCallback callback : callbacks) {
                    callback.onLoadFail(msg);
                }
                callbacks.clear();
            }
            if (adEventListener != null) {
                adEventListener.onAdLoadError(KsJerryVideoAd.this, code, msg);
            }
        }

        @Override
        public void onRequestResult(int adNumber) {
            LoggerHelper.getInstance().d("KsVideoAd", "onRequestResult", adNumber);
        }

        @Override
        public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
            LoggerHelper.getInstance().d("KsVideoAd", "onRewardVideoAdLoad");
            onAdLoadedTime = System.currentTimeMillis();
            BaseAd ad = KsJerryVideoAd.this;
            // Recorded before the list is checked, so an empty result stores a success time and
            // then, through onError, a failure time as well.
            ad.extraEventInfo.setLoadSuccessTime(ad.onAdLoadedTime - ad.loadStartTime);
            // A null or empty list is reported as a load failure, and any earlier rewardVideoAd
            // stays in place.
            if (list != null && list.size() > 0) {
                // Only the first ad is kept; any others in the list are ignored.
                rewardVideoAd = list.get(0);
                String tag = KsVideoInfoParser.TAG;
                extraParams = KsVideoInfoParser.Holder.KsHookInstance.parseKsVideo(rewardVideoAd);
                if (callbacks.size() > 0) {
                    for (LoadCallback callback : callbacks) {
                        callback.onLoadSuccess();
                    }
                    callbacks.clear();
                }
                if (adEventListener != null) {
                    // Success and cached are both reported, one after the other.
                    adEventListener.onAdLoadSuccess(KsJerryVideoAd.this);
                    adEventListener.onAdCached(KsJerryVideoAd.this);
                }
            } else {
                // An empty result is turned into a failure with code 10000.
                onError(10000, "ad not load");
            }
        }
    }


}
