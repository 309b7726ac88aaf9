/*
 * Wraps one cached full-screen video ad for the host app. It stores the caller's interaction and
 * APK download listeners. On showAd it copies play parameters into the ad's extra info, reports a
 * show request, and checks the cache before launching BobFullScreenActivity. The activity later
 * finds this object through AdCacheManager and reads the listeners back through the getters, so
 * listeners set before showAd are the ones the page uses. Apart from the listeners, the only
 * changing state is expiredReported, which limits the expired event to one report per instance.
 */
package com.meta.android.bobtail.manager.core.fullscreen;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.meta.android.bobtail.ads.api.ad.IFullScreenVideoAd;
import com.meta.android.bobtail.ads.api.listener.ApkDownloadListener;
import com.meta.android.bobtail.ads.api.listener.IAdInteractionListener;
import com.meta.android.bobtail.ads.api.param.AdVideoPlayParam;
import com.meta.android.bobtail.event.monitor.AdEventDispatcher;
import com.meta.android.solvario.manager.bean.ad.DefaultAdBean;
import com.meta.android.bobtail.manager.core.download.AdCacheManager;
import com.meta.android.bobtail.manager.core.download.AdVideoLauncher;
import com.meta.android.bobtail.manager.core.marker.FullScreenAdApi;
import com.meta.android.bobtail.ui.activity.BobFullScreenActivity;
import com.meta.android.bobtail.util.Logger2;

import java.util.Map;

/**
 * 全屏视频-实现类
 */
public final class FullScreenVideoImpl implements IFullScreenVideoAd, FullScreenAdApi {

    private DefaultAdBean adBean;
    private IAdInteractionListener.IVideoAdInteractionListener.IFsVideoInteractionListener interactionListener;
    private ApkDownloadListener apkDownloadListener;
    private boolean expiredReported = false; // 标记是否已上报，避免重复上报
    private final String slotId;


    public FullScreenVideoImpl(DefaultAdBean adBean, String slotId) {
        this.adBean = adBean;
        this.slotId = slotId;
    }

    public ApkDownloadListener getApkDownloadListener() {
        return apkDownloadListener;
    }

    @Override
    public void setInteractionListener(@NonNull IAdInteractionListener.IVideoAdInteractionListener.IFsVideoInteractionListener listener) {
        this.interactionListener = listener;
    }

    public IAdInteractionListener.IVideoAdInteractionListener.IFsVideoInteractionListener getInteractionListener() {
        return interactionListener;
    }

    @Override
    public boolean isAdReady() {
        // Uses the same availability test as the 1004 branch of checkAndLaunch, so a true result
        // means showAd will not fail as expired unless the ad expires in between.
        return AdCacheManager.getInstance().isAdAvailable(adBean) && adBean != null;
    }

    @Override
    public void setApkDownLoadListener(@NonNull ApkDownloadListener apkDownloadListener) {
        this.apkDownloadListener = apkDownloadListener;
    }

    @Override
    public void showAd(@NonNull Activity act, AdVideoPlayParam params) {
        // A null params is replaced by a default-built one so the getters below always have an
        // object to read.
        if (params == null) {
            // 构造一下
            params = new AdVideoPlayParam.Builder().build();
        }
        Logger2.getInstance().debug("RewardVideoImpl", params);
        adBean.getBaseAdExtraInfoBean().setGamePackageName(params.getGamePackageName());

        Map<String, Object> extraInfo = params.getExtraInfo();
        if (extraInfo != null && extraInfo.size() > 0) {
            // The pos entry must be an Integer; any other type throws ClassCastException here,
            // while a missing or null entry leaves the stored pos unchanged.
            if (extraInfo.get("pos") != null) {
                adBean.getBaseAdExtraInfoBean().setPos(((Integer) extraInfo.get("pos")).intValue());
            }
        }
        // The show request is reported before the checks run, so it is recorded even when the show
        // then fails with 1003 or 1004.
        AdEventDispatcher.reportShowRequest(adBean);
        checkAndLaunch(act, params);
    }

    private void checkAndLaunch(@NonNull Activity act, AdVideoPlayParam params) {
        // The checks run in a fixed order: a missing media URL fails with 1003 before expiry is
        // examined, so an ad with no URL never triggers the expired report.
        if (!AdCacheManager.getInstance().hasMediaUrl(adBean)) {
            if (interactionListener != null) {
                interactionListener.onAdShowError(1003,
                        "reward video not ready");
            }
            return;
        }
        if (!AdCacheManager.getInstance().isAdAvailable(adBean)) {
            // The expired event goes out only on the first failed attempt; later attempts on this
            // instance still get the 1004 callback but no new report.
            if (!expiredReported) {
                expiredReported = true;
                AdEventDispatcher.reportExpired(adBean);
            }
            // With no listener set, both failures return silently and the caller gets no signal.
            if (interactionListener != null) {
                interactionListener.onAdShowError(1004,
                        "reward video expired");
            }
            return;
        }
        // The activity is started only when both checks pass, with slotId passed along.
        AdVideoLauncher.startVideoActivity(act, slotId, params, BobFullScreenActivity.class);
    }

}
