/*
 * Loads a full-screen video ad for an Activity through the mediation SDK and releases it later.
 * The constructor stores a weak Activity reference and the caller's load callback. loadAd builds
 * the ad and a slot, then hands that callback to the SDK, which reports results through it.
 * configCallback is a second entry point that reruns loadAd from the adSlotId and orientation
 * fields. destroy tears down the ad and the config registration.
 */
package app.ad.manager2;

import android.app.Activity;

import com.meta.android.jerry.protocol.base.MetaApp;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;
import com.meta.android.sdk.common.log.LoggerHelper;

import java.lang.ref.WeakReference;

public class FullVideoAdManager {
    public GMFullVideoAd fullVideoAd;
    public GMFullVideoAdLoadCallback loadCallback;

    public final WeakReference<Activity> activityRef;
    public String adSlotId;
    public int orientation;
    /**
     * Reads the public adSlotId and orientation fields, not the arguments of any earlier loadAd
     * call, so the caller must set both before the SDK fires this.
     */
    public GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            LoggerHelper.getInstance().e("AdFullVideoManager", "load ad 在config 回调中加载广告");
            //config配置拉取成功，开始加载广告
            loadAd(adSlotId, orientation);
        }
    };

    public FullVideoAdManager(Activity activity, final GMFullVideoAdLoadCallback callback){
        activityRef = new WeakReference<>(activity);
        loadCallback = callback;
    }

    public void destroy(){
        LoggerHelper.getInstance().d("AdFullVideoManager", "destroy");
        if (fullVideoAd != null) {
            //销毁广告
            fullVideoAd.destroy();
        }
        loadCallback = null;
        // Unregistering stops a late config fetch from starting another load after teardown.
        GMMediationAdSdk.unregisterConfigCallback(configCallback);
    }

    public final void loadAd(String adUnitId, int orientation) {
        LoggerHelper.getInstance().d("AdFullVideoManager", "loadAd", adUnitId, MetaApp.getUid());
        // Without a live Activity the load fails through the callback with code 10008, and no ad
        // object is created.
        if (activityRef == null || activityRef.get() == null) {
            if (loadCallback != null) {
                loadCallback.onFullVideoLoadFail(new AdError(10008, "param error"));
            }
            LoggerHelper.getInstance().d("AdFullVideoManager", "loadAd", "onFullVideoLoadFail");
            return;
        }
        // Each call replaces the previous fullVideoAd reference, so destroy() only reaches the
        // most recent one.
        fullVideoAd = new GMFullVideoAd(activityRef.get(), adUnitId);
        GMAdSlotFullVideo adSlot = new GMAdSlotFullVideo.Builder()
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())//优量汇模板广告的设置参数
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())//百度全屏视频广告的设置参数
                .setUserID(MetaApp.getUid())//用户id
                .setOrientation(orientation)//期望视频的播放方向
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(1)  //奖励的数量
                .build();
        //加载广告
        fullVideoAd.loadAd(adSlot, loadCallback);
    }
}
