/*
 * Wraps one full-screen video ad from the ad SDK as a JerryVideoAd that is loaded once and shown
 * once. loadAd builds a request and hands a FullScreenLoadListener to the SDK. When the SDK
 * answers, that listener stores the returned ad, attaches the interaction and download listeners,
 * and notifies the load callbacks and the event listener. showAd checks that the ad exists and is
 * still ready, stores the caller's listener on the load listener so playback callbacks reach it,
 * and starts playback.
 */
package app.ads.video;

import android.app.Activity;
import android.content.Context;

import com.meta.android.bobtail.BobtailApi;
import com.meta.android.bobtail.ads.api.ad.IFullScreenVideoAd;
import com.meta.android.bobtail.ads.api.base.IBaseAdInfo;
import com.meta.android.bobtail.ads.api.param.AdRequestParam;
import com.meta.android.bobtail.ads.api.param.AdVideoPlayParam;
import com.meta.android.jerry.protocol.ContextExtra;
import com.meta.android.jerry.protocol.LoadCallback;
import com.meta.android.jerry.protocol.ad.AdEventListener;
import com.meta.android.jerry.protocol.ad.AdInfo;
import com.meta.android.jerry.protocol.ad.IMultiVideoAd;
import com.meta.android.jerry.protocol.ad.multivideo.JerryVideoAd;
import com.meta.android.jerry.protocol.base.MetaApp;
import com.meta.android.sdk.common.log.LoggerHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

public final class FullScreenVideoAd extends JerryVideoAd {

    public static final String TAG = FullScreenVideoAd.class.getSimpleName();

    public AdEventListener eventListener;
    public IFullScreenVideoAd fullScreenAd;
    public FullScreenLoadListener loadListener;
    public ContextExtra contextExtra;

    /**
     * Set by the interaction listener on the first click, so the event listener sees at most one
     * click.
     */
    public boolean clickReported;

    /**
     * Set once playback starts; a later showAd on the same instance fails with 10003.
     */
    public boolean shown;

    public JSONObject ttInfo = null;

    public FullScreenVideoAd(AdInfo adInfo) {
        super(adInfo);
    }

    @Override
    public boolean isAdReady() {
        if (fullScreenAd != null) {
            boolean ready = fullScreenAd.isAdReady();
            if (ready) {
                LoggerHelper.getInstance().d(TAG, "isAdReady", true);
                return true;
            } else {
                LoggerHelper.getInstance().d(TAG, "isAdReady", "expired");
                return false;
            }
        } else {
            LoggerHelper.getInstance().d(TAG, "isAdReady", "rewardAd null");
            return false;
        }
    }

    @Override
    public void loadAd(Context context, LoadCallback loadCallback, AdEventListener eventListener) {
        // Stamped on every call, even a repeated one that sends no request, so a second call moves
        // the start point used by the load-time gaps.
        loadStartTime = System.currentTimeMillis();
        // 每个实例只发起一次加载
        if (this.loadListener == null) {
            // A non-null load listener marks the request as sent; later calls drop their callback
            // and event listener without notifying them.
            this.loadListener = new FullScreenLoadListener();
            this.loadListener.callbacks.add(loadCallback);
            this.eventListener = eventListener;
            LoggerHelper.getInstance().d(TAG, "loadAd", adInfo.getProvider(), adInfo.getUnitId(), adInfo.getType());
            // The user id, the ttInfo payload and the unit id are each added only when present.
            AdRequestParam.Builder builder = new AdRequestParam.Builder();
            if (MetaApp.getUid() != null) {
                builder.setUid(MetaApp.getUid());
            }
            if (ttInfo != null) {
                builder.setTTInfo(ttInfo);
            }
            if (adInfo != null) {
                builder.setUnitId(adInfo.getUnitId());
            }
            BobtailApi.get().getRequestManager().loadFullScreenVideoAd(builder.build(), loadListener);
            if (this.eventListener != null) {
                this.eventListener.onAdLoad(this);
            }
        }
    }

    @Override
    public void showAd(Activity activity, IMultiVideoAd.IMultiVideoAdListener multiVideoAdListener, ContextExtra contextExtra) {
        this.contextExtra = contextExtra;
        // Time from the load result to the show request, recorded even when the show then fails;
        // if loading failed, it counts from the failure time.
        extraEventInfo.setInvokeShowTime(System.currentTimeMillis() - onAdLoadedTime);
        // Error codes: 10000 when nothing was loaded, 10001 when the loaded ad is no longer ready,
        // and 10003 when this instance already played.
        if (fullScreenAd == null || loadListener == null) {
            if (multiVideoAdListener != null) {
                multiVideoAdListener.onShowError(10000, "ad not load");
            }
        } else if (isAdReady()) {
            // 同一实例只允许播放1次
            if (!shown) {
                // Stored before playback starts so the interaction listener forwards this show's
                // callbacks to this caller.
                loadListener.showListener = multiVideoAdListener;
                AdVideoPlayParam.Builder builder = new AdVideoPlayParam.Builder();
                if (contextExtra != null) {
                    // The placement position goes to the SDK under the key pos, with the game
                    // package name set alongside it.
                    HashMap<String, Object> stringObjectMap = new HashMap<>();
                    stringObjectMap.put("pos", contextExtra.getPos());
                    builder.setGamePackageName(contextExtra.getGame()).setExtraInfo(stringObjectMap);
                }
                fullScreenAd.showAd(activity, builder.build());
                LoggerHelper.getInstance().d("IVideoAd", "showAd", adInfo.getProvider(), adInfo.getUnitId());
                shown = true;
            } else {
                if (multiVideoAdListener != null) {
                    multiVideoAdListener.onShowError(10003, "ad video error");
                }
            }
        } else {
            if (multiVideoAdListener != null) {
                multiVideoAdListener.onShowError(10001, "ad not ready");
            }
        }
        if (eventListener != null) {
            eventListener.onAppInvokeShow(this, contextExtra);
        }
    }

    public class FullScreenLoadListener implements IFullScreenVideoAd.FullScreenVideoListener {
        public IMultiVideoAd.IMultiVideoAdListener showListener;
        /**
         * Holds the callbacks passed to loadAd; because loadAd sends its request once per
         * instance, the set holds at most one entry.
         */
        public Set<LoadCallback> callbacks = new HashSet<>();
        // 供交互监听器访问所属的广告实例
        public final FullScreenVideoAd outer = FullScreenVideoAd.this;

        @Override
        public void onAdLoaded(IBaseAdInfo iBaseAdInfo) {
            // A null result counts as a load failure with code 0.
            IFullScreenVideoAd adInfo = (IFullScreenVideoAd) iBaseAdInfo;
            LoggerHelper.getInstance().d(TAG, "onRewardVideoLoad", adInfo);
            onAdLoadedTime = System.currentTimeMillis();
            extraEventInfo.setLoadSuccessTime(onAdLoadedTime - loadStartTime);
            if (adInfo != null) {
                adInfo.setInteractionListener(new FullScreenInteractionListener(this));
                adInfo.setApkDownLoadListener(new ApkDownloadLogger(this));
                fullScreenAd = adInfo;
                // Order: load callbacks succeed first, then onAdCached fires only if the ad is
                // already ready, then onAdLoadSuccess.
                if (callbacks.size() > 0) {
                    for (LoadCallback callback : callbacks) {
                        callback.onLoadSuccess();
                    }
                }
                if (fullScreenAd.isAdReady()) {
                    if (eventListener != null) {
                        eventListener.onAdCached(FullScreenVideoAd.this);
                    }
                }
                if (eventListener != null) {
                    eventListener.onAdLoadSuccess(FullScreenVideoAd.this);
                }
            } else {
                if (callbacks.size() > 0) {
                    for (LoadCallback callback : callbacks) {
                        callback.onLoadFail("sdk load fail");
                    }
                }
                if (eventListener != null) {
                    eventListener.onAdLoadError(FullScreenVideoAd.this, 0, "sdk load fail");
                }
            }
        }

        @Override
        public void onError(int code, String message) {
            LoggerHelper.getInstance().d(TAG, "onError", code, message);
            onAdLoadedTime = System.currentTimeMillis();
            extraEventInfo.setLoadFailedTime(onAdLoadedTime - loadStartTime);
            if (callbacks.size() > 0) {
                for (LoadCallback callback : callbacks) {
                    callback.onLoadFail(message);
                }
            }
            if (eventListener != null) {
                eventListener.onAdLoadError(FullScreenVideoAd.this, code, message);
            }
        }
    }
}
