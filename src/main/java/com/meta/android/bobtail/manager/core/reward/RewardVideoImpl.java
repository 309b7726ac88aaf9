/*
 * Wraps one cached rewarded video ad. It keeps the caller's interaction and APK download
 * listeners. On showAd it copies play parameters into the ad's extra info, reports a show request,
 * and checks the cache before launching BobRewardVideoActivity. That activity finds this object
 * through AdCacheManager and pulls the listeners back through the getters, so the listeners must
 * be set before showing. reset drops the ad and both listeners, so showAd must not be called
 * afterwards because it dereferences the ad right away.
 */
package com.meta.android.bobtail.manager.core.reward;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.meta.android.bobtail.ads.api.ad.IRewardVideoAd;
import com.meta.android.bobtail.ads.api.listener.ApkDownloadListener;
import com.meta.android.bobtail.ads.api.listener.IAdInteractionListener;
import com.meta.android.bobtail.ads.api.param.AdVideoPlayParam;
import com.meta.android.bobtail.event.monitor.AdEventDispatcher;
import com.meta.android.bobtail.manager.bean.ad.RewardVideoBean;
import com.meta.android.bobtail.manager.core.download.AdCacheManager;
import com.meta.android.bobtail.manager.core.download.AdVideoLauncher;
import com.meta.android.bobtail.manager.core.marker.RewardVideoAdApi;
import com.meta.android.bobtail.ui.activity.BobRewardVideoActivity;
import com.meta.android.bobtail.util.Logger2;

import java.util.Map;

/**
 * 激励视频-实现类
 */
public final class RewardVideoImpl implements IRewardVideoAd, RewardVideoAdApi {

    private RewardVideoBean adBean;
    private IAdInteractionListener.IVideoAdInteractionListener.IRewardVideoInteractionListener interactionListener;
    private ApkDownloadListener apkDownloadListener;
    /**
     * Stays true after the first expired report until reset clears it.
     */
    private boolean expiredReported = false; // 标记是否已上报，避免重复上报
    private final String slotId;

    public RewardVideoImpl(RewardVideoBean adBean, String slotId) {
        this.adBean = adBean;
        this.slotId = slotId;
    }

    public ApkDownloadListener getApkDownloadListener() {
        return apkDownloadListener;
    }

    @Override
    public void setInteractionListener(@NonNull IAdInteractionListener.IVideoAdInteractionListener.IRewardVideoInteractionListener listener) {
        this.interactionListener = listener;
    }

    public IAdInteractionListener.IVideoAdInteractionListener.IRewardVideoInteractionListener getInteractionListener() {
        return interactionListener;
    }

    /**
     * Releases every reference held here and re-arms expiredReported; a later showAd would fail at
     * once on the null ad.
     */
    public void reset() {
        this.adBean = null;
        this.interactionListener = null;
        this.apkDownloadListener = null;
        this.expiredReported = false;
    }

    @Override
    public boolean isAdReady() {
        // Shares its availability test with the 1004 branch of checkAndLaunch, so true means that
        // check will pass if nothing expires in between.
        return AdCacheManager.getInstance().isAdAvailable(adBean) && adBean != null;
    }

    @Override
    public void setApkDownLoadListener(@NonNull ApkDownloadListener apkDownloadListener) {
        this.apkDownloadListener = apkDownloadListener;
    }

    @Override
    public void showAd(@NonNull Activity act, AdVideoPlayParam params) {
        // A null params is swapped for a default-built one so the reads below have an object.
        if (params == null) {
            // 构造一下
            params = new AdVideoPlayParam.Builder().build();
        }
        Logger2.getInstance().debug("RewardVideoImpl", params);
        adBean.getBaseAdExtraInfoBean().setGamePackageName(params.getGamePackageName());

        Map<String, Object> extraInfo = params.getExtraInfo();
        if (extraInfo != null && extraInfo.size() > 0) {
            // Only an Integer is accepted for pos; another type throws ClassCastException, and an
            // absent or null value keeps the previous pos.
            if (extraInfo.get("pos") != null) {
                adBean.getBaseAdExtraInfoBean().setPos(((Integer) extraInfo.get("pos")).intValue());
            }
        }
        // Reported before validation, so a show request is logged even when the attempt then
        // fails.
        AdEventDispatcher.reportShowRequest(adBean);
        checkAndLaunch(act, params);
    }

    private void checkAndLaunch(@NonNull Activity act, AdVideoPlayParam params) {
        // A missing media URL is checked first and yields 1003, so such an ad never reaches the
        // expiry check or its report.
        if (!AdCacheManager.getInstance().hasMediaUrl(adBean)) {
            if (interactionListener != null) {
                interactionListener.onAdShowError(1003,
                        "reward video not ready");
            }
            return;
        }
        if (!AdCacheManager.getInstance().isAdAvailable(adBean)) {
            // Only the first expired attempt is reported; repeats get the 1004 callback alone
            // until reset re-arms the flag.
            if (!expiredReported) {
                expiredReported = true;
                AdEventDispatcher.reportExpired(adBean);
            }
            if (interactionListener != null) {
                interactionListener.onAdShowError(1004,
                        "reward video expired");
            }
            return;
        }
        // Reached only when the URL exists and the ad is still available.
        AdVideoLauncher.startVideoActivity(act, slotId, params, BobRewardVideoActivity.class);
    }

}
