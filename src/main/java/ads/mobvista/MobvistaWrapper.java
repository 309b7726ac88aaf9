/*
 * Entry point the framework uses for the Mobvista network. It names the network and hands out a
 * new Mobvista-backed ad object for banner, interstitial, splash, reward-video and
 * full-screen-video requests, returning null for the native and conversion ad types. init
 * validates the context and an underscore-joined key, then posts SDK startup to the main thread.
 * The inited flag, set true by MobvistaInitListener on success, lets repeat init calls answer true
 * at once and backs isInited.
 */
package ads.mobvista;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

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

import java.util.concurrent.atomic.AtomicBoolean;

public class MobvistaWrapper implements Wrapper {
    public static final String UM_NAME = "Mobvista";
    /**
     * Static, so every wrapper instance posts to the same main-thread handler.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set only by MobvistaInitListener.onInitSuccess and read by init and isInited.
     */
    public AtomicBoolean inited = new AtomicBoolean(false);

    @Override
    public String id() {
        return UM_NAME;
    }

    @Override
    public JerryBannerAd getBannerAd(AdInfo adInfo) {
        return new BannerAd(adInfo);
    }

    @Override
    public JerryNativeToBannerAd getNativeToBannerAd(AdInfo adInfo) {
        // Unsupported ad types return null, so callers must check the result before use.
        return null;
    }

    @Override
    public JerryInterstitialAd getInterstitialAd(AdInfo adInfo) {
        return new MobvistaInterstitialAd(adInfo);
    }

    @Override
    public JerryNativeToInterstitialAd getNativeToInterstitialAd(AdInfo adInfo) {
        return null;
    }

    @Override
    public JerrySplashAd getSplashAd(AdInfo adInfo) {
        return new MobvistaSplashAd(adInfo);
    }

    @Override
    public JerryNativeToSplashAd getNativeToSplashAd(AdInfo adInfo) {
        return null;
    }

    @Override
    public JerrySplashToVideoAd getSplashToVideoAd(AdInfo adInfo) {
        return null;
    }

    @Override
    public JerryVideoAd getRewardVideoAd(AdInfo adInfo) {
        return new MobvistaVideoAd(adInfo);
    }

    @Override
    public JerryNativeToVideoAd getNativeToVideoAd(AdInfo adInfo) {
        return null;
    }

    @Override
    public JerryVideoAd getFullScreenVideoAd(AdInfo adInfo) {
        return new FullVideoAd(adInfo);
    }

    @Override
    public JerryNativeAd getNativeAd(AdInfo adInfo) {
        return null;
    }

    @Override
    public void setCurrentContext(Context context) {
    }

    @Override
    public void init(Context context, String appKey, InitCallback initCallback) {
        LoggerHelper.getInstance().d("MobvistaWrapper", "Mobvista init", appKey);
        // When a previous init already succeeded, this answers success at once, synchronously and
        // with no SDK call.
        if (inited.get()) {
            initCallback.onInitFinished(true);
            return;
        }
        if (context == null || TextUtils.isEmpty(appKey)) {
            LoggerHelper.getInstance().d("MobvistaWrapper", "Mobvista init fail; param is null");
            initCallback.onInitFinished(false);
            return;
        }
        // the config string carries at least two '_'-separated parts
        String[] appIds = appKey.split("_");
        // String.split drops trailing empty parts, so a key with no '_' or with only a trailing
        // one, such as "abc_", gives one element and fails; "abc_def" gives two and passes.
        if (appIds.length < 2) {
            LoggerHelper.getInstance().d("MobvistaWrapper", "Mobvista init fail; appId is error");
            initCallback.onInitFinished(false);
            return;
        }
        // Startup runs later on the main looper, so init returns before the outcome is known; the
        // callback is handed to the posted task instead of being answered here.
        mainHandler.post(new SdkInitTask(this, appIds, context, initCallback));
    }

    @Override
    public boolean isInited() {
        return inited.get();
    }
}
