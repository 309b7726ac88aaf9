/*
 * Wraps one SDK full-screen video ad for the host's ad protocol. loadAd requests the configured
 * unit id. FullVideoLoadListener keeps the first returned ad and parses its video details into
 * extras, then notifies waiting callbacks and the event listener. showAd checks the loaded state,
 * picks the orientation from the activity, and hands FullVideoInteractionListener to the SDK. That
 * listener relays playback events to both listeners and sends one show stat and one click stat
 * built from extras and the show start time. Timings are stored in extraEventInfo throughout.
 */
package com.meta.android.jerry.wrapper.kuaishou.videoad;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.meta.android.jerry.protocol.ContextExtra;
import com.meta.android.jerry.protocol.LoadCallback;
import com.meta.android.jerry.protocol.ad.AdEventListener;
import com.meta.android.jerry.protocol.ad.AdInfo;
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

public class FullVideoAd extends JerryVideoAd {
    public KsFullScreenVideoAd fullScreenAd;
    public KsLoadManager loadManager;
    public FullVideoLoadListener loadListener;
    public final FullVideoInteractionListener interactionListener = new FullVideoInteractionListener();
    public AdEventListener eventListener;
    public ContextExtra contextExtra;
    /**
     * Video details parsed from the loaded ad and sent with the show and click stats; null until a
     * load succeeds.
     */
    public Map<String, String> extras;
    /**
     * Kept on the outer object, so eventListener hears at most one click for the whole life of
     * this ad, across all shows.
     */
    public boolean clickReported;

    public FullVideoAd(AdInfo adInfo, KsLoadManager loadManager) {
        super(adInfo);
        this.loadManager = loadManager;
    }

    @Override
    public void loadAd(Context context, LoadCallback loadCallback, AdEventListener listener) {
        LoggerHelper.getInstance().d("KsFullVideoAd", "loadAd", adInfo);
        loadStartTime = System.currentTimeMillis();
        // A null AdInfo and a blank unit id get the same failure reports, and neither path
        // registers the callback.
        if (getAdInfo() == null) {
            if (loadCallback != null) {
                loadCallback.onLoadFail("ks error : fullScreen is null");
            }
            if (listener != null) {
                listener.onAdLoadError(this, 10008, "param error");
            }
            return;
        }

        if (TextUtils.isEmpty(getAdInfo().getUnitId())) {
            if (loadCallback != null) {
                loadCallback.onLoadFail("ks error : fullScreen is null");
            }
            if (listener != null) {
                listener.onAdLoadError(this, 10008, "param error");
            }
            return;
        }

        // Reused across loads; each registered callback leaves the set once it has heard a result.
        // A callback added twice is notified once.
        if (loadListener == null) {
            loadListener = new FullVideoLoadListener();
        }
        if (loadCallback != null) {
            loadListener.callbacks.add(loadCallback);
        }
        eventListener = listener;
        // The unit id must parse as a decimal long; otherwise Long.parseLong throws
        // NumberFormatException.
        long ksPosId = Long.parseLong(getAdInfo().getUnitId());
        KsScene scene = new KsScene.Builder(ksPosId).build();
        loadManager.loadFullScreenVideoAd(scene, loadListener);
        LoggerHelper.getInstance().d("KsFullVideoAd", "load id", adInfo.getProvider(), adInfo.getUnitId(),
                "ks full video");
        // Signals that the request was sent; the outcome arrives later through loadListener.
        if (eventListener != null) {
            eventListener.onAdLoad(this);
        }
    }

    @Override
    public boolean isAdReady() {
        return fullScreenAd != null && fullScreenAd.isAdEnable();
    }


    @Override
    public void showAd(Activity activity, IMultiVideoAd.IMultiVideoAdListener adListener,
                       ContextExtra contextExtra) {
        LoggerHelper.getInstance().d("KsFullVideoAd", "showAd", adInfo);
        // Gap from load result to show request, e.g. loaded at 2,000 ms and shown at 2,600 ms
        // gives 600.
        extraEventInfo.setInvokeShowTime(System.currentTimeMillis() - onAdLoadedTime);
        this.contextExtra = contextExtra;
        // Code 10000 means no ad has been loaded yet; a loaded ad the SDK no longer enables gets
        // 10001 below.
        if (fullScreenAd == null || loadListener == null || interactionListener == null) {
            if (adListener != null) {
                adListener.onShowError(10000, "ad not load");
            }
        } else if (!isAdReady()) {
            LoggerHelper.getInstance().d("KsFullVideoAd", "showAd", "AD_NOT_READY");
            if (adListener != null) {
                adListener.onShowError(10001, "ad not ready");
            }
        } else {
            interactionListener.listener = adListener;
            // This timestamp goes into both the show stat and the click stat.
            interactionListener.showStartTime = System.currentTimeMillis();
            // The listener is attached before the show call, so the first playback events already
            // reach it.
            fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
            KsVideoPlayConfig.Builder builder = new KsVideoPlayConfig.Builder();
            // Landscape is requested only when the activity is currently landscape; a null
            // activity keeps the defaults and is still passed to the SDK.
            if (activity != null) {
                Configuration conf = activity.getResources().getConfiguration();
                if (conf != null && conf.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    builder.showLandscape(true);
                }
            }
            fullScreenAd.showFullScreenVideoAd(activity, builder.build());
            setShown(true);
            LoggerHelper.getInstance().d("KsFullVideoAd", "showAd", this.toString(), getId(),
                    adListener, adInfo.getProvider(), adInfo.getUnitId());

        }
        // The host hears of the show request whether or not the show went ahead.
        if (eventListener != null) {
            eventListener.onAppInvokeShow(this, contextExtra);
        }
    }

    /**
     * Delivers the SDK's load outcome to every waiting callback and to the current eventListener.
     */
    public class FullVideoLoadListener implements KsLoadManager.FullScreenVideoAdListener {
        public final Set<LoadCallback> callbacks = new HashSet<>();

        @Override
        public void onError(int code, String msg) {
            LoggerHelper.getInstance().d("KsFullVideoAd", "onError", code, msg);
            onAdShowTime = System.currentTimeMillis();
            extraEventInfo.setShowErrorTimeGap(onAdShowTime - onAdLoadedTime);
            if (callbacks.size() > 0) {
                for (LoadCallback cb : callbacks) {
                    cb.onLoadFail(msg);
                }
                // Cleared after the loop, so each callback gets one result per registration.
                callbacks.clear();
            }
            if (eventListener != null) {
                eventListener.onAdLoadError(FullVideoAd.this, code, msg);
            }
        }

        @Override
        public void onRequestResult(int adNumber) {
            LoggerHelper.getInstance().d("KsFullVideoAd", "onRequestResult", adNumber);
        }

        @Override
        public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
            LoggerHelper.getInstance().d("KsFullVideoAd", "onFullScreenVideoAdLoad");
            onAdLoadedTime = System.currentTimeMillis();
            // Recorded before the list is checked, so an empty result still sets a success time
            // before onError runs.
            extraEventInfo.setLoadSuccessTime(onAdLoadedTime - loadStartTime);
            // Only the first ad in the list is used. A null or empty list is reported as a load
            // failure.
            if (list != null && list.size() > 0) {
                String parserTag = KsVideoInfoParser.TAG;
                // extras and fullScreenAd both come from the first element; any other ads in the
                // list are ignored.
                extras = KsVideoInfoParser.Holder.INSTANCE.parseKsVideo(list.get(0));
                fullScreenAd = list.get(0);
                if (callbacks.size() > 0) {
                    for (LoadCallback cb : callbacks) {
                        cb.onLoadSuccess();
                    }
                    callbacks.clear();
                }
                if (eventListener != null) {
                    eventListener.onAdLoadSuccess(FullVideoAd.this);
                    // Both reports follow the assignment of fullScreenAd, so listeners can already
                    // show the ad.
                    eventListener.onAdCached(FullVideoAd.this);
                }
            } else {
                // Uses the same code and text that showAd uses when no ad is loaded.
                onError(10000, "ad not load");
            }
        }
    }

    /**
     * There is one such listener per ad object because the field is final, so its report flags
     * last for the ad's whole life.
     */
    public class FullVideoInteractionListener implements KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {
        public IMultiVideoAd.IMultiVideoAdListener listener;
        public boolean clickStatsReported;
        public boolean showReported;
        public long showStartTime;

        @Override
        public void onAdClicked() {
            LoggerHelper.getInstance().d("KsFullVideoAd", "onAdClicked", adInfo);
            extraEventInfo.setClickTimeGap(System.currentTimeMillis() - onAdShowTime);
            // The show listener hears every click; the event listener and the stats are limited to
            // the first.
            if (listener != null) {
                listener.onShowClick();
            }
            if (eventListener != null && !clickReported) {
                clickReported = true;
                eventListener.onShowClick(FullVideoAd.this, contextExtra);
            }
            if (!clickStatsReported) {
                this.clickStatsReported = true;
                KsStatsReporter reporter = KsStatsReporter.Holder.INSTANCE;
                KsAdEvent event = KsAdEvent.ON_CLICK;
                // The event gets type, unit id, show start time and extras, and is sent only when
                // the reporter has a StatsUtil; otherwise that click stat is lost, because the
                // flag is already set.
                event.withShowParams(adInfo.getType(), adInfo.getUnitId(), showStartTime, extras);
                StatsUtil statsUtil = reporter.statsUtil;
                if (statsUtil != null) {
                    statsUtil.send(event.params);
                }
            }
        }

        @Override
        public void onPageDismiss() {
            LoggerHelper.getInstance().d("KsFullVideoAd", "onPageDismiss", adInfo);
            extraEventInfo.setShowCloseTimeGap(System.currentTimeMillis() - onAdShowTime);
            if (listener != null) {
                listener.onShowClose();
            }
            if (eventListener != null) {
                eventListener.onShowClose(FullVideoAd.this, contextExtra);
            }
        }

        @Override
        public void onVideoPlayError(int errorCode, int extraCode) {
            LoggerHelper.getInstance().d("KsFullVideoAd", "onVideoPlayError", errorCode, extraCode, adInfo);
            onAdShowTime = System.currentTimeMillis();
            extraEventInfo.setShowErrorTimeGap(onAdShowTime - onAdLoadedTime);

            if (listener != null) {
                // The show listener gets a fixed message, while eventListener receives extraCode
                // as a string.
                listener.onShowError(errorCode, "ad video error");
            }
            if (eventListener != null) {
                eventListener.onShowError(FullVideoAd.this, errorCode, String.valueOf(extraCode), contextExtra);
            }

        }

        @Override
        public void onVideoPlayEnd() {
            LoggerHelper.getInstance().d("KsFullVideoAd", "onVideoPlayEnd onShowReward", adInfo);
            extraEventInfo.setShowCloseTimeGap(System.currentTimeMillis() - onAdShowTime);
            // Reaching the end of the video counts as the reward; eventListener then also gets
            // complete.
            if (listener != null) {
                listener.onShowReward();
            }
            if (eventListener != null) {
                eventListener.onShowReward(FullVideoAd.this, contextExtra);
                eventListener.onShowComplete(FullVideoAd.this, contextExtra);
            }
        }

        @Override
        public void onVideoPlayStart() {
            onAdShowTime = System.currentTimeMillis();
            // Show gap from the load result, e.g. loaded at 5,000 ms and playback starting at
            // 5,400 ms gives 400.
            extraEventInfo.setShowTimeGap(onAdShowTime - onAdLoadedTime);
            LoggerHelper.getInstance().d("KsFullVideoAd", "onVideoPlayStart", adInfo.getProvider(),
                    adInfo.getUnitId());
            if (listener != null) {
                listener.onShow(getAdEventInfo());
            }
            if (eventListener != null) {
                eventListener.onShow(FullVideoAd.this, contextExtra);
            }
            // The show stat goes out once per ad object, on the first playback start, even if the
            // ad is shown again.
            if (!showReported) {
                this.showReported = true;
                KsStatsReporter reporter = KsStatsReporter.Holder.INSTANCE;
                KsAdEvent event = KsAdEvent.ON_SHOW;
                event.withShowParams(adInfo.getType(), adInfo.getUnitId(), showStartTime, extras);
                StatsUtil statsUtil = reporter.statsUtil;
                if (statsUtil != null) {
                    statsUtil.send(event.params);
                }
            }
        }

        @Override
        public void onSkippedVideo() {
            LoggerHelper.getInstance().d("KsFullVideoAd", "onSkippedVideo", adInfo);
            // Skip gap is counted from the playback start recorded above.
            extraEventInfo.setSkipTimeGap(System.currentTimeMillis() - onAdShowTime);
            if (listener != null) {
                listener.onShowSkip();
            }
            if (eventListener != null) {
                eventListener.onShowSkip(FullVideoAd.this, contextExtra);
            }
        }
    }
}
