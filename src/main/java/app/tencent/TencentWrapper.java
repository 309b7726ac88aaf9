/*
 * Plugs the Tencent ad SDK into the Wrapper protocol. init starts the SDK and sets up the shared
 * EventMonitor only while the static inited flag is false, then reports success; an empty app id
 * reports failure instead. Each factory method wraps the given AdInfo in a new Tencent-backed ad
 * object of the matching kind, or returns null for the two kinds it does not supply. The factories
 * do not read inited, so they build ad objects whether or not init has run.
 */
package app.tencent;

import android.content.Context;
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
import com.meta.android.jerry.wrapper.tencent.banner.TencentBannerAd;
import com.meta.android.jerry.wrapper.tencent.banner.TencentNativeBannerAd;
import com.meta.android.jerry.wrapper.tencent.extra.monitor.EventMonitor;
import com.meta.android.jerry.wrapper.tencent.extra.monitor.MonitorStatsCallback;
import com.meta.android.jerry.wrapper.tencent.interstitialAd.TencentInterstitialAd;
import com.meta.android.jerry.wrapper.tencent.interstitialAd.TencentInterstitialAd2;
import com.meta.android.jerry.wrapper.tencent.splash.NativeSplashAd;
import com.meta.android.jerry.wrapper.tencent.splash.TencentSplashAd;
import com.meta.android.jerry.wrapper.tencent.videoad.TencentFullVideoAd;
import com.meta.android.jerry.wrapper.tencent.videoad.TencentNativeToVideoAd;
import com.meta.android.jerry.wrapper.tencent.videoad.TencentRewardVideoAd;
import com.meta.android.sdk.common.log.LoggerHelper;
import com.meta.android.sdk.common.util.StatsUtil;
import com.qq.e.comm.managers.GDTAdSdk;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class TencentWrapper implements Wrapper {
    /**
     * Log tag passed to LoggerHelper by init.
     */
    public static final String TAG = "a";

    /**
     * Static, so one flag is shared by every TencentWrapper instance; it is set true after the
     * first successful setup and nothing here resets it.
     */
    public static AtomicBoolean inited = new AtomicBoolean(false);

    @Override
    public JerryBannerAd getBannerAd(AdInfo adInfo) {
        return new TencentBannerAd(adInfo);
    }

    @Override
    public JerryNativeToBannerAd getNativeToBannerAd(AdInfo adInfo) {
        return new TencentNativeBannerAd(adInfo);
    }

    @Override
    public JerryVideoAd getRewardVideoAd(AdInfo adInfo) {
        return new TencentRewardVideoAd(adInfo);
    }

    @Override
    public JerryNativeToVideoAd getNativeToVideoAd(AdInfo adInfo) {
        return new TencentNativeToVideoAd(adInfo);
    }

    @Override
    public JerrySplashAd getSplashAd(AdInfo adInfo) {
        return new TencentSplashAd(adInfo);
    }

    @Override
    public JerrySplashToVideoAd getSplashToVideoAd(AdInfo adInfo) {
        // Always null because this wrapper offers no splash-to-video ad, so callers must handle a
        // null result.
        return null;
    }

    @Override
    public JerryNativeToSplashAd getNativeToSplashAd(AdInfo adInfo) {
        return new NativeSplashAd(adInfo);
    }

    @Override
    public JerryInterstitialAd getInterstitialAd(AdInfo adInfo) {
        return new TencentInterstitialAd(adInfo);
    }

    @Override
    public JerryNativeToInterstitialAd getNativeToInterstitialAd(AdInfo adInfo) {
        return new TencentInterstitialAd2(adInfo);
    }

    @Override
    public JerryNativeAd getNativeAd(AdInfo adInfo) {
        // Always null, like getSplashToVideoAd; no raw native ad is produced here.
        return null;
    }

    @Override
    public JerryVideoAd getFullScreenVideoAd(AdInfo adInfo) {
        return new TencentFullVideoAd(adInfo);
    }

    @Override
    public void init(Context context, String appId, InitCallback callback) {
        LoggerHelper.getInstance().d(TAG, "init", appId, context);
        // TextUtils.isEmpty is true for both null and an empty string, so either fails at once
        // with false, leaving the SDK uninitialised and the flag unchanged.
        if (TextUtils.isEmpty(appId)) {
            callback.onInitFinished(false);
            return;
        }

        // Only the first call with a usable app id does the setup; a later call, even with a
        // different app id or context, goes straight to the success callback.
        if (!inited.get()) {
            GDTAdSdk.init(context, appId);
            // Set up the shared event monitor with the context and its stats reporter
            EventMonitor monitor = EventMonitor.Holder.INSTANCE;
            monitor.context = context;
            // The stats reporter gets a callback that wraps the same monitor, so the monitor and
            // its reporter refer to each other.
            monitor.statsUtil = new StatsUtil(new MonitorStatsCallback(monitor));
            // The flag is raised only after the SDK and the monitor are set up, so within one
            // thread isInited returning true means both steps have run.
            inited.set(true);
        }

        // Reached both after first-time setup and when setup was already done; only an empty app
        // id yields false.
        callback.onInitFinished(true);
    }

    @Override
    public boolean isInited() {
        return inited.get();
    }

    @Override
    public void setCurrentContext(Context context) {
        WeakReference<Context> currentContext = new WeakReference<>(context);
    }

    @Override
    public String id() {
        return "tencent";
    }
}
