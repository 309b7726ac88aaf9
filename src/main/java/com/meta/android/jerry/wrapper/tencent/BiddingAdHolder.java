/*
 * Keeps Tencent ads that took part in bidding in one process-wide instance, reached through
 * getInstance, with one map per ad format. Loaders store an ad with a put method once it has
 * loaded. TencentBannerAd does this from onADReceive, keyed by its getId(). Each get method
 * returns the stored ad and also removes it, so a stored ad is handed out at most once. The
 * reportBidding methods take the ad out the same way and, if it is still there, send a loss
 * notification with fixed values. TencentBannerAd.showAd takes its banner out instead to report a
 * win, so whichever path runs first for a key is the only one that finds the ad.
 */
package com.meta.android.jerry.wrapper.tencent;

import androidx.annotation.Keep;


import com.meta.android.sdk.common.log.LoggerHelper;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;

import java.util.HashMap;
import java.util.Map;

@Keep
public class BiddingAdHolder {
    private final String TAG = BiddingAdHolder.class.getSimpleName();

    /**
     * Each map holds at most one ad per key, and a later put with the same key replaces the
     * earlier ad.
     */
    private final Map<String, RewardVideoAD> tencentRewardAd = new HashMap<>();
    /**
     * Full-screen and interstitial ads share the UnifiedInterstitialAD type but live in separate
     * maps, so an ad stored with putFullVideo is found only by getFullVideo.
     */
    private final Map<String, UnifiedInterstitialAD> tencentFullAd = new HashMap<>();

    private final Map<String, UnifiedInterstitialAD> tencentInterAd = new HashMap<>();

    private final Map<String, UnifiedBannerView> tencentBannerAd = new HashMap<>();

    private final Map<String, SplashAD> tencentSplashAd = new HashMap<>();

    /**
     * The JVM creates INSTANCE the first time this nested class is used, which getInstance
     * triggers, so every caller gets the same holder.
     */
    public static class SingletonHolder {
        public final static BiddingAdHolder INSTANCE = new BiddingAdHolder();
    }

    public static BiddingAdHolder getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Reads and then removes the entry, so a second call with the same key returns null until a
     * new put; the other get methods follow the same pattern on their own maps.
     */
    public UnifiedBannerView getBannerAd(String unitId) {
        LoggerHelper.getInstance().d(TAG, "get  unitId", unitId);
        UnifiedBannerView ad = tencentBannerAd.get(unitId);
        tencentBannerAd.remove(unitId);
        return ad;
    }

    public UnifiedInterstitialAD getFullVideo(String unitId) {
        LoggerHelper.getInstance().d(TAG, "get  unitId", unitId);
        UnifiedInterstitialAD ad = tencentFullAd.get(unitId);
        tencentFullAd.remove(unitId);
        return ad;
    }

    public UnifiedInterstitialAD getInterAd(String unitId) {
        LoggerHelper.getInstance().d(TAG, "get  unitId", unitId);
        UnifiedInterstitialAD ad = tencentInterAd.get(unitId);
        tencentInterAd.remove(unitId);
        return ad;
    }

    public RewardVideoAD getRewardVideo(String unitId) {
        LoggerHelper.getInstance().d(TAG, "get  unitId", unitId);
        RewardVideoAD ad = tencentRewardAd.get(unitId);
        tencentRewardAd.remove(unitId);
        return ad;
    }

    public SplashAD getSplashAd(String unitId) {
        LoggerHelper.getInstance().d(TAG, "get  unitId", unitId);
        SplashAD ad = tencentSplashAd.get(unitId);
        tencentSplashAd.remove(unitId);
        return ad;
    }

    /**
     * The put methods are synchronized on the holder instance.
     */
    public synchronized void putBannerAd(String unitId, UnifiedBannerView ad) {
        LoggerHelper.getInstance().d(TAG, "put  unitId", unitId);
        tencentBannerAd.put(unitId, ad);
    }

    public synchronized void putFullVideo(String unitId, UnifiedInterstitialAD ad) {
        LoggerHelper.getInstance().d(TAG, "put  unitId", unitId);
        tencentFullAd.put(unitId, ad);
    }

    public synchronized void putInterAd(String unitId, UnifiedInterstitialAD ad) {
        LoggerHelper.getInstance().d(TAG, "put  unitId", unitId);
        tencentInterAd.put(unitId, ad);
    }

    public synchronized void putRewardVideo(String unitId, RewardVideoAD ad) {
        LoggerHelper.getInstance().d(TAG, "put  unitId", unitId);
        tencentRewardAd.put(unitId, ad);
    }

    public synchronized void putSplashAd(String unitId, SplashAD ad) {
        LoggerHelper.getInstance().d(TAG, "put  unitId", unitId);
        tencentSplashAd.put(unitId, ad);
    }



    // Banner
    public void reportBiddingBannerResult(String id) {
        LoggerHelper.getInstance().d(TAG, "调用reportBiddingBannerResult---" + id);
        // The banner is taken out before reporting, so a repeat call, or a later win report in
        // showAd for the same key, finds nothing.
        UnifiedBannerView unifiedBannerView = getBannerAd(id);
        if (unifiedBannerView != null){
            LoggerHelper.getInstance().d(TAG, "竞价失败上报腾讯",unifiedBannerView.getECPM());
            // Fixed arguments are sent here rather than the ad's own ECPM, which is only logged
            // above; every reportBidding method uses the same three values.
            unifiedBannerView.sendLossNotification(20000, 1, "WinAdnID"); // 上报
            unifiedBannerView.setBidECPM(20000); // 设置胜出价格
        }else {
            LoggerHelper.getInstance().d(TAG, "banner AD 不存在");
        }
    }

    // 全屏
    public void reportBiddingFullResult(String id) {
        LoggerHelper.getInstance().d(TAG, "调用reportBiddingFullResult---" + id);
        // Searches only the full-screen map, not the interstitial one.
        UnifiedInterstitialAD fullVideo = getFullVideo(id);
        if (fullVideo != null){
            LoggerHelper.getInstance().d(TAG, "竞价失败上报腾讯",fullVideo.getECPM());
            fullVideo.sendLossNotification(20000, 1, "WinAdnID"); // 上报
            fullVideo.setBidECPM(20000); // 设置胜出价格
        }else {
            LoggerHelper.getInstance().d(TAG, "fullVideo AD 不存在");
        }
    }

    // 插屏
    public void reportBiddingInterResult(String id) {
        LoggerHelper.getInstance().d(TAG, "调用reportBiddingInterResult---" + id);
        // Searches only the interstitial map, so an ad stored with putFullVideo is not found here.
        UnifiedInterstitialAD interAd = getInterAd(id);
        if (interAd != null){
            LoggerHelper.getInstance().d(TAG, "竞价失败上报腾讯",interAd.getECPM());
            interAd.sendLossNotification(20000, 1, "WinAdnID"); // 上报
            interAd.setBidECPM(20000); // 设置胜出价格
        }else {
            LoggerHelper.getInstance().d(TAG, "插屏 AD 不存在");
        }
    }


    // 激励
    public void reportBiddingRewardResult(String id) {
        LoggerHelper.getInstance().d(TAG, "调用reportBiddingRewardResult---" + id);
        // Same take-out-then-report flow as the banner case, applied to the reward video map.
        RewardVideoAD rewardVideo = getRewardVideo(id);
        if (rewardVideo != null){
            LoggerHelper.getInstance().d(TAG, "竞价失败上报腾讯",rewardVideo.getECPM());
            rewardVideo.sendLossNotification(20000, 1, "WinAdnID"); // 上报
            rewardVideo.setBidECPM(20000); // 设置胜出价格
        }else {
            LoggerHelper.getInstance().d(TAG, "rewardVideo Ad 不存在");
        }

    }

    // 开屏
    public void reportBiddingSplashResult(String id) {
        LoggerHelper.getInstance().d(TAG, "调用reportBiddingSplashResult---" + id);
        // Same flow as the other reports: take the ad out, log its ECPM, send the loss, or log
        // that it is missing.
        SplashAD splashAd = getSplashAd(id);
        if (splashAd != null){
            LoggerHelper.getInstance().d(TAG, "竞价失败上报腾讯",splashAd.getECPM());
            splashAd.sendLossNotification(20000, 1, "WinAdnID"); // 上报
            splashAd.setBidECPM(20000); // 设置胜出价格
        }else {
            LoggerHelper.getInstance().d(TAG, "splash AD不存在");
        }
    }

}
