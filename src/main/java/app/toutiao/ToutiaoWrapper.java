/*
 * Plugs the Toutiao ad SDK into the Wrapper protocol. init posts an InitTask to the main thread,
 * which stores the context in contextRef and starts the SDK; its InitListener2 later fills
 * adManager and sets inited. Each factory method that supplies an ad kind needs inited to be true,
 * an ad manager and a still-reachable context. It then creates a fresh TTAdNative for that context
 * and wraps it with the AdInfo in the matching ad class, returning null if any check fails.
 * Splash-to-video and raw native ads always return null.
 */
package app.toutiao;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.banner.express.ExpressBannerAd;
import ads.banner.express.ToutiaoNativeBanner;
import toutiao.interstitial.NativeToInterstitialAd;
import toutiao.interstitial.TtInterstitialAd;
import ad.splash.toutiao.ToutiaoNativeSplashAd;
import ad.splash.toutiao.ToutiaoSplashAd;
import ad.multivideo.impl.NativeToVideoAd;
import ad.multivideo.impl.fullscreen.FullScreenVideoAd;
import adapter.bytedance.rewardvideo.BytedanceRewardVideoAd;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.meta.android.jerry.protocol.InitCallback;
import com.meta.android.jerry.protocol.Wrapper;
import com.meta.android.jerry.protocol.ad.AdInfo;
import com.meta.android.jerry.protocol.ad.multibanner.JerryBannerAd;
import com.meta.android.jerry.protocol.ad.multibanner.JerryNativeToBannerAd;
import com.meta.android.jerry.protocol.ad.multiinterstitial.JerryInterstitialAd;
import com.meta.android.jerry.protocol.ad.multiinterstitial.JerryNativeToInterstitialAd;
import com.meta.android.jerry.protocol.ad.multisplash.JerryNativeToSplashAd;
import com.meta.android.jerry.protocol.ad.multisplash.JerrySplashAd;
import com.meta.android.jerry.protocol.ad.multivideo.JerryVideoAd;
import com.meta.android.jerry.protocol.ad.multivideo.multireward.JerryNativeToVideoAd;
import com.meta.android.jerry.protocol.ad.multivideo.multireward.JerrySplashToVideoAd;
import com.meta.android.jerry.protocol.ad.rawnative.JerryNativeAd;
import com.meta.android.sdk.common.log.LoggerHelper;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ToutiaoWrapper implements Wrapper {
    /**
     * Log tag shared with InitListener2.
     */
    public static final String TAG = "c";
    /**
     * Filled by InitListener2 on success or lazily by getAdManager; read by every factory method
     * that supplies an ad.
     */
    public TTAdManager adManager;
    /**
     * Set only by InitTask and held weakly, so once the context is collected the factory methods
     * return null; init does not post a new InitTask while inited stays true.
     */
    public WeakReference<Context> contextRef;
    /**
     * Per instance, unlike the static flag in TencentWrapper; InitListener2 sets it true or false.
     */
    public AtomicBoolean inited = new AtomicBoolean(false);
    /**
     * Bound to the main looper so InitTask runs on the main thread whatever thread calls init.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void init(Context context, String appId, InitCallback callback) {
        LoggerHelper.getInstance().d(TAG, "init", appId);
        // When not yet inited, the callback is answered later from InitListener2, and each call
        // made before the first init succeeds posts another task. When already inited, the
        // callback is answered at once on the calling thread.
        if (!inited.get()) this.mainHandler.post(new InitTask(this, context, appId, callback));
        else callback.onInitFinished(true);
    }

    @Override
    public boolean isInited() {
        return inited.get();
    }

    @Override
    public void setCurrentContext(Context context) {
        WeakReference<Context> currentContext = new WeakReference<>(context);
    }

    /**
     * Returns the cached manager when it is set; otherwise it fetches one from TTAdSdk, logs it
     * and caches it. The fetched value may itself be null, in which case the next call fetches
     * again.
     */
    public final TTAdManager getAdManager() {
        if (adManager == null) {
            LoggerHelper.getInstance().d(TAG, "ttAdManager == null", TTAdSdk.getAdManager());
            adManager = TTAdSdk.getAdManager();
        } else {
            return adManager;
        }
        return adManager;
    }

    @Override
    public JerryBannerAd getBannerAd(AdInfo adInfo) {
        // Example: with inited true and a manager present but the context collected, the result is
        // null, so callers must expect null from every factory.
        if (inited.get()) {
            if (getAdManager() != null) {
                if (contextRef != null && contextRef.get() != null) {
                    // A new TTAdNative is created on each call, bound to the context stored by
                    // InitTask.
                    TTAdNative ttAdNative = getAdManager().createAdNative(contextRef.get());
                    return new ExpressBannerAd(adInfo, ttAdNative);
                }
            }
        }
        return null;
    }

    @Override
    public JerryNativeToBannerAd getNativeToBannerAd(AdInfo adInfo) {
        // Same three checks as getBannerAd, applied to the native-to-banner kind.
        if (inited.get()) {
            if (getAdManager() != null) {
                if (contextRef != null && contextRef.get() != null) {
                    TTAdNative ttAdNative = getAdManager().createAdNative(contextRef.get());
                    return new ToutiaoNativeBanner(adInfo, ttAdNative);
                }
            }
        }
        return null;
    }

    @Override
    public JerryVideoAd getRewardVideoAd(AdInfo adInfo) {
        // Reward and full-screen video both return JerryVideoAd but use different ad classes,
        // chosen by which factory method is called.
        if (inited.get()) {
            if (getAdManager() != null) {
                if (contextRef != null && contextRef.get() != null) {
                    TTAdNative ttAdNative = getAdManager().createAdNative(contextRef.get());
                    return new BytedanceRewardVideoAd(adInfo, ttAdNative);
                }
            }
        }
        return null;
    }

    @Override
    public JerryVideoAd getFullScreenVideoAd(AdInfo adInfo) {
        if (inited.get()) {
            if (getAdManager() != null) {
                if (contextRef != null && contextRef.get() != null) {
                    TTAdNative ttAdNative = getAdManager().createAdNative(contextRef.get());
                    return new FullScreenVideoAd(adInfo, ttAdNative);
                }
            }
        }
        return null;
    }

    @Override
    public JerryNativeToVideoAd getNativeToVideoAd(AdInfo adInfo) {
        if (inited.get()) {
            if (getAdManager() != null) {
                if (contextRef != null && contextRef.get() != null) {
                    TTAdNative ttAdNative = getAdManager().createAdNative(contextRef.get());
                    return new NativeToVideoAd(adInfo, ttAdNative);
                }
            }
        }
        return null;
    }

    @Override
    public JerrySplashAd getSplashAd(AdInfo adInfo) {
        // Splash ads also need a finished init, so a splash requested before InitListener2
        // succeeds yields null rather than waiting.
        if (inited.get()) {
            if (getAdManager() != null) {
                if (contextRef != null && contextRef.get() != null) {
                    TTAdNative ttAdNative = getAdManager().createAdNative(contextRef.get());
                    return new ToutiaoSplashAd(adInfo, ttAdNative);
                }
            }
        }
        return null;
    }

    @Override
    public JerrySplashToVideoAd getSplashToVideoAd(AdInfo adInfo) {
        // Always null: no splash-to-video ad is supplied.
        return null;
    }

    @Override
    public JerryNativeToSplashAd getNativeToSplashAd(AdInfo adInfo) {
        if (inited.get()) {
            if (getAdManager() != null) {
                if (contextRef != null && contextRef.get() != null) {
                    TTAdNative ttAdNative = getAdManager().createAdNative(contextRef.get());
                    return new ToutiaoNativeSplashAd(adInfo, ttAdNative);
                }
            }
        }
        return null;
    }


    @Override
    public JerryInterstitialAd getInterstitialAd(AdInfo adInfo) {
        if (inited.get()) {
            if (getAdManager() != null) {
                if (contextRef != null && contextRef.get() != null) {
                    TTAdNative ttAdNative = getAdManager().createAdNative(contextRef.get());
                    return new TtInterstitialAd(adInfo, ttAdNative);
                }
            }
        }
        return null;
    }

    @Override
    public JerryNativeToInterstitialAd getNativeToInterstitialAd(AdInfo adInfo) {
        if (inited.get()) {
            if (getAdManager() != null) {
                if (contextRef != null && contextRef.get() != null) {
                    TTAdNative ttAdNative = getAdManager().createAdNative(contextRef.get());
                    return new NativeToInterstitialAd(adInfo, ttAdNative);
                }
            }
        }
        return null;
    }

    @Override
    public JerryNativeAd getNativeAd(AdInfo adInfo) {
        // Always null: no raw native ad is supplied.
        return null;
    }


    @Override
    public String id() {
        // Identifier of this wrapper, distinct from TencentWrapper's.
        return "toutiao";
    }
}
