/*
 * Declares a per-provider factory. It is initialised with an app key, reports its id and init
 * state, and turns an AdInfo into the matching ad object for splash, video, interstitial, banner
 * or native placements. Several methods return one ad form built on another, such as native served
 * as splash, banner, interstitial or video, or splash served as video.
 */
package com.meta.android.jerry.protocol;

import android.content.Context;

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

/**
 * adapter 工厂接口，创建 splash、 interstitial 、 banner 、 fullVideo 、rewardVideo 和 native 供调用者使用
 */
public interface Wrapper {

    /**
     * The outcome of init is reported through the callback rather than a return value, and
     * isInited allows a synchronous check.
     */
    void init(Context context, String appKey, InitCallback callback);

    boolean isInited();

    void setCurrentContext(Context context);

    JerrySplashAd getSplashAd(AdInfo adInfo);

    JerryNativeToSplashAd getNativeToSplashAd(AdInfo adInfo);

    /**
     * Reward and full-screen video both return JerryVideoAd, so the method called, not the return
     * type, tells the two apart.
     */
    JerryVideoAd getRewardVideoAd(AdInfo adInfo);

    JerryVideoAd getFullScreenVideoAd(AdInfo adInfo);
    /**
     * 返回插屏广告
     */
    JerryInterstitialAd getInterstitialAd(AdInfo adInfo);

    JerryBannerAd getBannerAd(AdInfo adInfo);

    JerryNativeAd getNativeAd(AdInfo adInfo);

    String id();

    JerrySplashToVideoAd getSplashToVideoAd(AdInfo adInfo);

    JerryNativeToVideoAd getNativeToVideoAd(AdInfo adInfo);

    JerryNativeToInterstitialAd getNativeToInterstitialAd(AdInfo adInfo);

    JerryNativeToBannerAd getNativeToBannerAd(AdInfo adInfo);

}
