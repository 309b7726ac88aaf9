/*
 * Loads an interstitial ad for an Activity through the mediation SDK. The constructor keeps a weak
 * Activity reference and the caller's load callback. loadAd creates the ad, builds a slot that
 * asks for a 300x300 template at half volume, and passes the callback to the SDK. configCallback
 * reruns loadAd with the adSlotId field once SDK settings arrive.
 */
package app.ad.manager2;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;
import com.meta.android.sdk.common.log.LoggerHelper;

import java.lang.ref.WeakReference;

public class InterstitialAdManager {

    public GMInterstitialAd interstitialAd;
    public GMInterstitialAdLoadCallback loadCallback;

    public WeakReference<Activity> activityRef;
    public String adSlotId;

    public InterstitialAdManager(Activity activity, GMInterstitialAdLoadCallback loadCallback) {
        activityRef = new WeakReference<>(activity);
        this.loadCallback = loadCallback;
    }

    /**
     * Uses the public adSlotId field rather than the argument of any earlier loadAd call, so that
     * field must be assigned before the SDK fires this.
     */
    public GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            LoggerHelper.getInstance().d("AdInterstitialManager", "load ad 在config 回调中加载广告");
            //config配置拉取成功，开始加载广告
            loadAd(adSlotId);
        }
    };
    public final void loadAd(String adSlotId) {
        // If the Activity has been collected, the callback gets error 10008 and interstitialAd
        // keeps its previous value.
        if (activityRef == null || activityRef.get() == null) {
            if (loadCallback != null) {
                loadCallback.onInterstitialLoadFail(new AdError(10008, "param error"));
            }
            LoggerHelper.getInstance().d("AdInterstitialManager", "loadAd", "onInterstitialLoadFail");
            return;
        }
        //创建插屏广告
        interstitialAd = new GMInterstitialAd(activityRef.get(), adSlotId);
        //创建广告请求参数AdSlot
        GMAdSlotInterstitial adSlot = new GMAdSlotInterstitial.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setImageAdSize(300, 300)//期望模板渲染尺寸
                .setVolume(0.5f)//声音播放的音量
                .build();
        //请求广告
        interstitialAd.loadAd(adSlot, loadCallback);
    }
}
