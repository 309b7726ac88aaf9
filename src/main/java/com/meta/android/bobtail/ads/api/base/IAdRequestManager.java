package com.meta.android.bobtail.ads.api.base;

import android.app.Activity;

import com.meta.android.bobtail.ads.api.ad.IBannerAd;
import com.meta.android.bobtail.ads.api.ad.IFullScreenVideoAd;
import com.meta.android.bobtail.ads.api.ad.IRewardVideoAd;
import com.meta.android.bobtail.ads.api.ad.ISplashAd;
import com.meta.android.bobtail.ads.api.param.AdRequestParam;

/**
 * Requests ads of the in-house ad server; each result comes to its listener on the main thread.
 */
public interface IAdRequestManager {
    void loadRewardVideoAd(AdRequestParam param, IRewardVideoAd.RewardVideoListener listener);

    void loadFullScreenVideoAd(AdRequestParam param, IFullScreenVideoAd.FullScreenVideoListener listener);

    void loadSplashAd(AdRequestParam param, ISplashAd.SplashAdListener listener);

    void loadBannerAd(Activity activity, AdRequestParam param, IBannerAd.BannerLoadAdListener listener);
}
