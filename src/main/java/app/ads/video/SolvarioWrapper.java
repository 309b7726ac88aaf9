/*
 * Registers this provider with the mediation layer: init starts the ad SDK once with the host
 * app's key, channel, version and device identifiers, and each get*Ad factory either builds a new
 * adapter around the given AdInfo or returns null for a format this provider does not serve.
 * isInited reports the shared initialized flag that init sets after the SDK init call.
 */
package app.ads.video;

import android.app.Application;
import android.content.Context;

import com.meta.android.bobtail.BobtailApi;
import com.meta.android.bobtail.ads.api.param.SdkConfig;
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
import com.meta.android.jerry.protocol.base.MetaApp;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Adapter entry point for the "solvario" provider id. It returns banner, full-screen video, splash
 * and reward video ads, and null for every other format.
 */
public final class SolvarioWrapper implements Wrapper {
    /**
     * Set only after the BobtailApi init call returns, so isInited stays false if that call
     * throws.
     */
    public AtomicBoolean initialized = new AtomicBoolean(false);

    @Override
    public JerryNativeToVideoAd getNativeToVideoAd(AdInfo adInfo) {
        return null;
    }

    @Override
    public JerryBannerAd getBannerAd(AdInfo adInfo) {
        // Each factory call returns a new adapter, so ads never share load or show state.
        return new BannerAd(adInfo);
    }

    @Override
    public JerryInterstitialAd getInterstitialAd(AdInfo adInfo) {
        return null;
    }

    @Override
    public JerryNativeToInterstitialAd getNativeToInterstitialAd(AdInfo adInfo) {
        return null;
    }

    @Override
    public String id() {
        return "solvario";
    }

    @Override
    public JerryVideoAd getFullScreenVideoAd(AdInfo adInfo) {
        return new FullScreenVideoAd(adInfo);
    }

    @Override
    public JerryNativeAd getNativeAd(AdInfo adInfo) {
        return null;
    }

    @Override
    public JerrySplashAd getSplashAd(AdInfo adInfo) {
        return new SolvarioSplashAd(adInfo);
    }

    @Override
    public JerryNativeToSplashAd getNativeToSplashAd(AdInfo adInfo) {
        return null;
    }

    @Override
    public JerryNativeToBannerAd getNativeToBannerAd(AdInfo adInfo) {
        return null;
    }

    @Override
    public JerrySplashToVideoAd getSplashToVideoAd(AdInfo adInfo) {
        return null;
    }

    @Override
    public void setCurrentContext(Context context) {
        new WeakReference<>(context);
    }

    @Override
    public boolean isInited() {
        return initialized.get();
    }

    @Override
    public void init(Context context, String appKey, InitCallback initCallback) {
        // A second call skips SDK init but still reports success below.
        if (!initialized.get()) {
            // The context must be an Application; any other Context type throws
            // ClassCastException. The SDK config carries the host's identifiers and
            // showNotification(true).
            BobtailApi.get().init((Application) context, new SdkConfig.Builder(appKey, MetaApp.getChannel())
                    .setAppVersionName(MetaApp.getVersionName())
                    .setAppVersionCode(MetaApp.getVersionCode())
                    .setSmid(MetaApp.getSmid())
                    .setOaid(MetaApp.getOaid())
                    .showNotification(true)
                    .build());
            initialized.set(true);
        }
        // Reports true on every call, including repeated ones; initCallback must be non-null.
        initCallback.onInitFinished(true);
    }

    @Override
    public JerryVideoAd getRewardVideoAd(AdInfo adInfo) {
        // Reward video ads use RewardVideoAd, whose load listener is what the reward interaction
        // and download listeners hold.
        return new RewardVideoAd(adInfo);
    }
}
