/*
 * Receives ad load requests and routes each one to the loader for its ad format. Every load method
 * first checks the request parameter and the listener. An empty unit id is answered at once with
 * error 1001 through the listener, and nothing is loaded. A non-empty uid is passed to
 * PackageUtil2.setInstallSource. Full-screen and reward video go to AdCacheManager through
 * requestAd, with a flag telling them apart. Banners go to BannerAdManager with the caller's
 * Activity, and splash ads go to SplashAdLoader.
 */
package com.meta.android.bobtail.manager.core;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.meta.android.bobtail.ads.api.ad.IBannerAd;
import com.meta.android.bobtail.ads.api.ad.IFullScreenVideoAd;
import com.meta.android.bobtail.ads.api.ad.IRewardVideoAd;
import com.meta.android.bobtail.ads.api.ad.ISplashAd;
import com.meta.android.bobtail.ads.api.base.IAdRequestManager;
import com.meta.android.bobtail.ads.api.base.IBaseAdInfo;
import com.meta.android.bobtail.ads.api.param.AdRequestParam;
import com.meta.android.bobtail.manager.core.banner.BannerAdManager;
import com.meta.android.bobtail.manager.core.download.AdCacheManager;
import com.meta.android.bobtail.manager.core.splash.SplashAdLoader;
import com.meta.android.bobtail.util.PackageUtil2;
import com.meta.android.bobtail.util.Preconditions;

public final class AdRequestManagerImpl implements IAdRequestManager {

    /**
     * The JVM runs InstanceHolder's static initializer only on first use, so the single instance
     * is created lazily and exactly once without explicit locking.
     */
    public static class InstanceHolder {
        private final static AdRequestManagerImpl INSTANCE = new AdRequestManagerImpl();

        public static AdRequestManagerImpl getInstance() {
            return INSTANCE;
        }
    }

    /**
     * The private constructor keeps getInstance as the only way to reach the instance.
     */
    private AdRequestManagerImpl() {
    }

    public static IAdRequestManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 校验请求参数和监听
     */
    private void validateRequest(@NonNull AdRequestParam adRequestParam, @NonNull IBaseAdInfo.AdLoadListener<?> baseAdLoadListener) {
        Preconditions.checkNotNull(adRequestParam, " ad request param can not be null");
        Preconditions.checkNotNull(baseAdLoadListener, " load ad listener can not be null");
    }

    private void requestAd(boolean isTypeVideo, AdRequestParam adRequestParam, IBaseAdInfo.AdLoadListener<?> adLoadListener) {
        // Runs before any getter is called on the parameter, so a null parameter or listener is
        // reported by Preconditions and is not first dereferenced below.
        validateRequest(adRequestParam, adLoadListener);

        // TextUtils.isEmpty is true for both null and "", so either one ends the request here with
        // code 1001. The error is delivered synchronously on the calling thread.
        if (TextUtils.isEmpty(adRequestParam.getUnitId())) {
            adLoadListener.onError(1001, "unitId empty");
            return;
        }

        //此属性对请求来说不是必须的，但是使用方传入的话就使用
        if (!TextUtils.isEmpty(adRequestParam.getUid())) {
            // A request with an empty uid skips this call, which leaves any uid given by an
            // earlier request in place.
            PackageUtil2.setInstallSource(adRequestParam.getUid());
        }

        // isTypeVideo is true only for the reward video path and false for full-screen video; the
        // same listener receives the load result.
        AdCacheManager.getInstance()
                .loadAd(isTypeVideo, adLoadListener, adRequestParam);
    }

    @Override
    public void loadBannerAd(Activity activity, @NonNull AdRequestParam adRequestParam, @NonNull IBannerAd.BannerLoadAdListener baseAdListener) {
        // Banners repeat the requestAd checks inline instead of calling it, because they need the
        // Activity and a different loader.
        validateRequest(adRequestParam, baseAdListener);

        if (TextUtils.isEmpty(adRequestParam.getUnitId())) {
            baseAdListener.onError(1001, "unitId empty");
            return;
        }
        //此属性对请求来说不是必须的，但是使用方传入的话就使用
        if (!TextUtils.isEmpty(adRequestParam.getUid())) {
            PackageUtil2.setInstallSource(adRequestParam.getUid());
        }

        // 请求广告
        BannerAdManager.getInstance().loadBanner(activity, adRequestParam, baseAdListener);
    }

    @Override
    public void loadFullScreenVideoAd(@NonNull AdRequestParam adRequestParam, @NonNull IFullScreenVideoAd.FullScreenVideoListener baseAdListener) {
        // false selects the full-screen video branch inside AdCacheManager.
        requestAd(false, adRequestParam, baseAdListener);
    }

    @Override
    public void loadRewardVideoAd(@NonNull AdRequestParam adRequestParam, @NonNull IRewardVideoAd.RewardVideoListener baseAdListener) {
        // true selects the reward video branch inside AdCacheManager.
        requestAd(true, adRequestParam, baseAdListener);
    }

    @Override
    public void loadSplashAd(@NonNull AdRequestParam adRequestParam, @NonNull ISplashAd.SplashAdListener baseAdListener) {
        validateRequest(adRequestParam, baseAdListener);

        if (TextUtils.isEmpty(adRequestParam.getUnitId())) {
            baseAdListener.onError(1001, "unitId empty");
            return;
        }
        if (!TextUtils.isEmpty(adRequestParam.getUid())) {
            PackageUtil2.setInstallSource(adRequestParam.getUid());
        }
        // Splash uses its own loader and the same validation, empty-unit-id and uid steps as the
        // other formats.
        SplashAdLoader.getInstance().loadAd(adRequestParam, baseAdListener);
    }
}
