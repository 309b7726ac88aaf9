package app.ad.manager2;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;
import com.meta.android.sdk.common.log.LoggerHelper;

/**
 * Loads one GroMore banner for an activity, as the interstitial and splash managers beside it do: at
 * once when the SDK's config is there, otherwise when its config callback comes.
 */
public class BannerLoader {

    public GMBannerAd bannerAd;
    public GMBannerAdLoadCallback loadCallback;
    public final GMBannerAdListener showListener;
    public Activity activity;
    public String adSlotId;
    public int width;
    public int height;

    public BannerLoader(Activity activity, GMBannerAdLoadCallback loadCallback, GMBannerAdListener showListener) {
        this.activity = activity;
        this.loadCallback = loadCallback;
        this.showListener = showListener;
    }

    public GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            LoggerHelper.getInstance().d("AdBannerManager", "load ad 在config 回调中加载广告");
            GMMediationAdSdk.unregisterConfigCallback(this);
            load();
        }
    };

    public final void loadAd(String adSlotId, int width, int height) {
        this.adSlotId = adSlotId;
        this.width = width;
        this.height = height;
        if (GMMediationAdSdk.configLoadSuccess()) {
            load();
        } else {
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    private void load() {
        // The activity was dropped (the banner closed or failed): report failure with code 10008.
        if (activity == null) {
            if (loadCallback != null) {
                loadCallback.onAdFailedToLoad(new AdError(10008, "param error"));
            }
            return;
        }
        bannerAd = new GMBannerAd(activity, adSlotId);
        bannerAd.setAdBannerListener(showListener);
        GMAdSlotBanner adSlot = new GMAdSlotBanner.Builder().setImageAdSize(width, height).build();
        bannerAd.loadAd(adSlot, loadCallback);
    }
}
