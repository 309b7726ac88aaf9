/*
 * Plugs the ElnoTo network into Jerry's Wrapper interface. init starts GMMediationAdSdk once per
 * process, guarded by SdkSettings.initialized, and stores the appId and publisherDid in
 * SdkSettings, where splashAdLoad later reads appId. The factory methods return a new adapter on
 * each call for banner, interstitial, splash, full-screen video and reward video. Every
 * native-derived type and the splash-to-video type give null.
 */
package app.ads.elnoto;

import android.content.Context;

import app.ad.manager2.AppPrivacyConfig;
import elnoto.fullvideo.ElnoToFullVideoAd;
import elnoto.reward.ElnoToRewardVideoAd;
import app.shared.ads.sdk.config.SdkSettings;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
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
import com.meta.android.sdk.common.util.DeviceUtil;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Creates ElnoTo ad adapters for the Jerry protocol. Native-derived ad types return null here.
 */
public class ElnoToWrapper implements Wrapper {

    /**
     * Read by init ahead of the shared SdkSettings flag.
     */
    public final AtomicBoolean initialized = new AtomicBoolean(false);

    @Override
    public String id() {
        return null;
    }

    @Override
    public boolean isInited() {
        return false;
    }

    @Override
    public void setCurrentContext(Context context) {

    }

    /**
     * onInitFinished(true) is called on every path, including when the SDK was already started; no
     * failure is reported from here.
     */
    @Override
    public void init(Context context, String appId, InitCallback initCallback) {
        if (!initialized.get()) {
            if (!SdkSettings.initialized) {
                // Stored before initialize so that splash loading can build its Pangle request
                // info from it.
                SdkSettings.appId = appId;
                GMMediationAdSdk.initialize(context, new GMAdConfig
                    .Builder()
                    //媒体的appid
                    .setAppId(appId)
                    //媒体名称
                    .setAppName(MetaApp.getName())
                    //false 为关闭debug模式
                    .setDebug(false)
                    .setPublisherDid(SdkSettings.publisherDid = DeviceUtil.getAndroidId(context, false))
                    .setOpenAdnTest(false)
                    .setPangleOption(new GMPangleOption.Builder()
                        .setIsPaid(false)
                        .setTitleBarTheme(1)
                        .setAllowShowNotify(true)
                        .setAllowShowPageWhenScreenLock(true)
                        .setDirectDownloadNetworkType(4, 5, 3)
                        .setIsUseTextureView(true)
                        .setNeedClearTaskReset()
                        .setKeywords("")
                        .build())
                    //隐私权限设置
                    .setPrivacyConfig(new AppPrivacyConfig())
                    .build());
                // Set only after initialize returns, so any later init call on any wrapper skips
                // SDK setup.
                SdkSettings.initialized = true;
            }
        }
        initCallback.onInitFinished(true);
    }

    @Override
    public JerryBannerAd getBannerAd(AdInfo input) {
        // There is no caching: each request gets its own adapter with its own state.
        return new ElnoToBannerAd(input);
    }

    @Override
    public JerryInterstitialAd getInterstitialAd(AdInfo input) {
        return new ElnoToInterstitialAd(input);
    }

    @Override
    public JerrySplashAd getSplashAd(AdInfo input) {
        return new ElnoToSplashAd(input);
    }

    @Override
    public JerryVideoAd getFullScreenVideoAd(AdInfo input) {
        return new ElnoToFullVideoAd(input);
    }

    @Override
    public JerryVideoAd getRewardVideoAd(AdInfo input) {
        return new ElnoToRewardVideoAd(input);
    }

    @Override
    public JerryNativeAd getNativeAd(AdInfo input) {
        return null;
    }

    /**
     * Splash-to-video is unsupported too, not only the native-derived types.
     */
    @Override
    public JerrySplashToVideoAd getSplashToVideoAd(AdInfo input) {
        return null;
    }

    @Override
    public JerryNativeToVideoAd getNativeToVideoAd(AdInfo input) {
        return null;
    }

    @Override
    public JerryNativeToInterstitialAd getNativeToInterstitialAd(AdInfo input) {
        return null;
    }

    @Override
    public JerryNativeToSplashAd getNativeToSplashAd(AdInfo input) {
        return null;
    }

    @Override
    public JerryNativeToBannerAd getNativeToBannerAd(AdInfo input) {
        return null;
    }
}
