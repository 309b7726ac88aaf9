/*
 * Wraps one rewarded video ad from the ad SDK as a JerryVideoAd, following the same load-once,
 * show-once flow as the full-screen variant but through the SDK's reward calls. loadAd sends one
 * request with a RewardLoadListener. Its onAdLoaded keeps the returned ad in rewardAd, attaches
 * RewardVideoInteractionListener and RewardApkDownloadListener, and reports success or failure.
 * showAd plays only when rewardAd exists, is still ready and has not been played; otherwise it
 * reports an error code to the caller.
 */
package app.ads.video;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.meta.android.bobtail.BobtailApi;
import com.meta.android.bobtail.ads.api.ad.IRewardVideoAd;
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

public final class RewardVideoAd extends JerryVideoAd {

    public static final String TAG = RewardVideoAd.class.getSimpleName();

    public AdEventListener eventListener;
    /**
     * Null until the SDK returns an ad; both showAd and isAdReady depend on it.
     */
    public IRewardVideoAd rewardAd;
    public RewardLoadListener loadListener;
    public ContextExtra contextExtra;

    public boolean clickReported;

    /**
     * Becomes true when playback begins and is never reset, so each instance plays at most once.
     */
    public boolean shown;

    public JSONObject ttInfo = null;

    public RewardVideoAd(AdInfo adInfo) {
        super(adInfo);
    }

    @Override
    public boolean isAdReady() {
        // False when no ad has arrived or when the SDK ad reports not ready; the null case logs
        // the text rewardAd null.
        if (rewardAd != null) {
            boolean ready = rewardAd.isAdReady();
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
        // Updated on each call, including ignored repeats.
        loadStartTime = System.currentTimeMillis();
        // 每个实例只发起一次加载
        if (this.loadListener == null) {
            // Only the first call's callback and event listener are kept; later calls return
            // without any notification.
            this.loadListener = new RewardLoadListener();
            this.loadListener.callbacks.add(loadCallback);
            this.eventListener = eventListener;
            LoggerHelper.getInstance().d(TAG, "loadAd", adInfo.getProvider(), adInfo.getUnitId(), adInfo.getType());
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
            // The SDK answers later through onAdLoaded or onError on the load listener.
            BobtailApi.get().getRequestManager().loadRewardVideoAd(builder.build(), loadListener);
            if (this.eventListener != null) {
                this.eventListener.onAdLoad(this);
            }
        }
    }

    @Override
    public void showAd(Activity activity, IMultiVideoAd.IMultiVideoAdListener multiVideoAdListener, ContextExtra contextExtra) {
        this.contextExtra = contextExtra;
        // Example: an ad loaded at 2000 ms and shown at 7000 ms records 5000 ms, even if the show
        // then fails.
        extraEventInfo.setInvokeShowTime(System.currentTimeMillis() - onAdLoadedTime);
        // A null load listener means loadAd never ran, and a null rewardAd means no ad has arrived
        // yet; both cases give 10000.
        if (rewardAd == null || loadListener == null) {
            if (multiVideoAdListener != null) {
                multiVideoAdListener.onShowError(10000, "ad not load");
            }
        } else if (isAdReady()) {
            // 同一实例只允许播放1次
            if (!shown) {
                // Set before playback so playback callbacks reach this caller rather than an
                // earlier one.
                loadListener.showListener = multiVideoAdListener;
                AdVideoPlayParam.Builder builder = new AdVideoPlayParam.Builder();
                if (contextExtra != null) {
                    HashMap<String, Object> stringObjectMap = new HashMap<>();
                    stringObjectMap.put("pos", contextExtra.getPos());
                    builder.setGamePackageName(contextExtra.getGame()).setExtraInfo(stringObjectMap);
                }
                rewardAd.showAd(activity, builder.build());
                LoggerHelper.getInstance().d("IVideoAd", "showAd", adInfo.getProvider(), adInfo.getUnitId());
                shown = true;
            } else {
                // Reached when a second show is requested on an instance that already played.
                if (multiVideoAdListener != null) {
                    multiVideoAdListener.onShowError(10003, "ad video error");
                }
            }
        } else {
            // The ad was loaded but no longer reports ready; the log calls this case expired.
            if (multiVideoAdListener != null) {
                multiVideoAdListener.onShowError(10001, "ad not ready");
            }
        }
        // The event listener learns of every show request, whether or not it succeeded.
        if (eventListener != null) {
            eventListener.onAppInvokeShow(this, contextExtra);
        }
    }

    public class RewardLoadListener implements IRewardVideoAd.RewardVideoListener {
        public IMultiVideoAd.IMultiVideoAdListener showListener;
        public Set<LoadCallback> callbacks = new HashSet<>();
        // 供交互监听器访问所属的广告实例
        public final RewardVideoAd outerAd = RewardVideoAd.this;

        @Override
        public void onAdLoaded(@Nullable IBaseAdInfo iBaseAdInfo) {
            // Annotated nullable; a null ad skips listener setup and reports sdk load fail with
            // code 0.
            IRewardVideoAd adInfo = (IRewardVideoAd) iBaseAdInfo;
            LoggerHelper.getInstance().d(TAG, "onRewardVideoLoad", adInfo);
            onAdLoadedTime = System.currentTimeMillis();
            extraEventInfo.setLoadSuccessTime(onAdLoadedTime - loadStartTime);
            if (adInfo != null) {
                adInfo.setInteractionListener(new RewardVideoInteractionListener(this));
                adInfo.setApkDownLoadListener(new RewardApkDownloadListener(this));
                rewardAd = adInfo;
                // Load callbacks are told first, then onAdCached fires when the ad is already
                // ready, then onAdLoadSuccess.
                if (callbacks.size() > 0) {
                    for (LoadCallback callback : callbacks) {
                        callback.onLoadSuccess();
                    }
                }
                if (rewardAd.isAdReady()) {
                    if (eventListener != null) {
                        eventListener.onAdCached(RewardVideoAd.this);
                    }
                }
                if (eventListener != null) {
                    eventListener.onAdLoadSuccess(RewardVideoAd.this);
                }
            } else {
                if (callbacks.size() > 0) {
                    for (LoadCallback callback : callbacks) {
                        callback.onLoadFail("sdk load fail");
                    }
                }
                if (eventListener != null) {
                    eventListener.onAdLoadError(RewardVideoAd.this, 0, "sdk load fail");
                }
            }
        }

        @Override
        public void onError(int code, String message) {
            LoggerHelper.getInstance().d(TAG, "onError", code, message);
            // A failure also sets onAdLoadedTime, which later show gaps are measured from.
            onAdLoadedTime = System.currentTimeMillis();
            extraEventInfo.setLoadFailedTime(onAdLoadedTime - loadStartTime);
            // Every stored callback receives the SDK message, while the event listener also gets
            // the code.
            if (callbacks.size() > 0) {
                for (LoadCallback callback : callbacks) {
                    callback.onLoadFail(message);
                }
            }
            if (eventListener != null) {
                eventListener.onAdLoadError(RewardVideoAd.this, code, message);
            }
        }
    }
}
