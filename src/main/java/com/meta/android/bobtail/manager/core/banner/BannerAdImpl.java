/*
 * A loaded banner ad that wraps one BannerBean in a BannerAdView built for a given Activity. The
 * constructor registers application-wide lifecycle callbacks; when that Activity is destroyed,
 * they unregister themselves and cancel the refresh timer. The host's interaction listener is
 * wrapped, so show and show-error events can start periodic refresh once setRefresh has been
 * called, and close cancels it. On each refresh tick, a banner that is not covered asks
 * BannerAdManager for a new BannerBean and puts it into the same view. getBannerView returns null
 * once the bean is outside its effective time.
 */
package com.meta.android.bobtail.manager.core.banner;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meta.android.bobtail.ads.api.ad.IBannerAd;
import com.meta.android.bobtail.ads.api.listener.ApkDownloadListener;
import com.meta.android.bobtail.ads.api.listener.IAdInteractionListener;
import com.meta.android.bobtail.ads.api.param.AdRequestParam;
import com.meta.android.bobtail.event.monitor.AdEventDispatcher;
import com.meta.android.bobtail.manager.bean.ad.BannerBean;
import com.meta.android.bobtail.manager.core.AdSdkConfigHolder;
import com.meta.android.bobtail.ui.view.BannerAdView;
import com.meta.android.bobtail.util.Logger2;

import java.util.Timer;
import java.util.TimerTask;

public class BannerAdImpl implements IBannerAd {
    private final BannerBean bannerBean;
    private final Activity activity;
    private final BannerAdView bannerView;

    private BannerInteractionWrapper interactionWrapper;

    private final AdRequestParam requestParam;

    /**
     * Created on first scheduling. It is cancelled and set to null when the ad closes or its
     * Activity is destroyed.
     */
    private Timer refreshTimer;

    /**
     * Defaults to 30 seconds; setRefresh replaces it with a value clamped to between 30 and 120
     * seconds.
     */
    private long refreshIntervalMillis = 30 * 1000;

    /**
     * Only setRefresh sets this, so without a setRefresh call the banner never refreshes.
     */
    private boolean refreshEnabled = false;

    /**
     * Set to true on the first scheduling and not cleared in this class, so each instance
     * schedules at most one repeating task.
     */
    private boolean refreshing = false;

    /**
     * Makes the expired event report at most once per instance, even though getBannerView can be
     * called many times.
     */
    private boolean expiredReported;

    public BannerAdImpl(Activity activity, BannerBean bannerBean, AdRequestParam requestParam) {
        this.activity = activity;
        this.bannerBean = bannerBean;
        // The view is built with the holder's context, which is the application context after
        // init. The Activity is passed in separately below.
        bannerView = new BannerAdView(AdSdkConfigHolder.getInstance().getContext(), bannerBean);
        this.requestParam = requestParam;

        // Registered before the view gets its data, so the cleanup on destroy is in place from
        // construction.
        registerLifecycleCallbacks();
        bannerView.setBannerData(bannerBean, requestParam);
        bannerView.setActivity(activity);
    }

    private void registerLifecycleCallbacks() {
        if (activity != null) {
            Logger2.getInstance().debug("BannerAdImpl", "currentActivity is " + activity);
            Application application = null;
            // When getApplication returns null, the base context is cast to Application instead.
            if (activity.getApplication() == null) {
                application = (Application) activity.getBaseContext();
            } else {
                application = activity.getApplication();
            }
            // Captured in a final local so the anonymous callback can unregister itself later.
            final Application app = application;
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    Logger2.getInstance().debug("BannerAdImpl", "onActivityCreated----" + activity);
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    Logger2.getInstance().debug("BannerAdImpl", "onActivityStarted");
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    Logger2.getInstance().debug("BannerAdImpl", "onActivityResumed----" + activity);
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    Logger2.getInstance().debug("BannerAdImpl", "onActivityPaused----" + activity);
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    Logger2.getInstance().debug("BannerAdImpl", "onActivityStopped");
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    Logger2.getInstance().debug("BannerAdImpl", "onActivityDestroyed----" + activity);
                    // These callbacks fire for every Activity in the app, so cleanup runs only for
                    // the Activity this banner was created with.
                    if (BannerAdImpl.this.activity == activity) {
                        app.unregisterActivityLifecycleCallbacks(this);
                        if (refreshTimer != null) {
                            refreshTimer.cancel();
                            refreshTimer = null;
                        }
                    }
                }
            });
        }
    }

    @Override
    public void setInteractionListener(@NonNull IAdInteractionListener.IBannerAdInteractionListener interactionListener) {
        interactionWrapper = new BannerInteractionWrapper(interactionListener);
        if (bannerView != null) {
            bannerView.setInteractionListener(interactionWrapper);
        }
    }

    @Override
    public View getBannerView() {
        if (bannerView != null) {
            // Reported on every call, including calls that then find the ad expired.
            AdEventDispatcher.reportShowRequest(bannerBean);
            if (!BannerAdManager.getInstance().isWithinEffectiveTime(bannerBean)) {
                if (!expiredReported) {
                    expiredReported = true;
                    AdEventDispatcher.reportExpired(bannerBean);
                }
                if (interactionWrapper != null) {
                    // Every expired call sends error 1004 to the listener, while the expired event
                    // itself is reported only once. The wrapper then schedules refresh if it is
                    // enabled.
                    interactionWrapper.onAdShowError(1004, "reward video expired");
                }
                return null;
            }
            return bannerView;
        }
        return null;
    }

    @Override
    public boolean isAdReady() {
        return bannerView != null;
    }

    /**
     * Receives the outcome of a refresh load requested from BannerAdManager.
     */
    public interface BannerRefreshCallback {
        @MainThread
        void onLoaded(@Nullable BannerBean bannerBean);

        @MainThread
        void onError(int error, String msg);
    }

    /**
     * An inner, non-static class, so it shares refreshTimer, refreshing and the view with the
     * enclosing banner.
     */
    public class BannerInteractionWrapper implements IAdInteractionListener.IBannerAdInteractionListener {

        private final IAdInteractionListener.IBannerAdInteractionListener delegate;

        public BannerInteractionWrapper(IAdInteractionListener.IBannerAdInteractionListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onAdClicked() {
            Logger2.getInstance().debug("BannerAdImpl", "onAdClicked");
            if (delegate != null) {
                delegate.onAdClicked();
            }
        }

        @Override
        public void onAdClose() {
            Logger2.getInstance().debug("BannerAdImpl", "onAdClose");
            if (delegate != null) {
                delegate.onAdClose();
            }
            // Closing stops future refresh ticks. The refreshing flag stays true, so a later show
            // does not schedule refresh again.
            if (refreshTimer != null) {
                refreshTimer.cancel();
                refreshTimer = null;
            }
        }

        @Override
        public void onAdShow() {
            Logger2.getInstance().debug("BannerAdImpl", "onAdShow");
            if (delegate != null) {
                delegate.onAdShow();
            }
            // Refresh starts after the first successful show.
            scheduleRefresh();
        }

        @Override
        public void onAdShowError(int error, String msg) {
            Logger2.getInstance().debug("BannerAdImpl", "onAdShowError");
            if (delegate != null) {
                delegate.onAdShowError(error, msg);
            }
            // A failed show also starts refresh, so an expired banner can still be replaced by a
            // newly loaded one.
            scheduleRefresh();
        }

        private void scheduleRefresh() {
            if (refreshEnabled && !refreshing) {
                refreshing = true;
                if (refreshTimer == null) {
                    refreshTimer = new Timer();
                }
                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        Logger2.getInstance().debug("BannerAdImpl", "startRefreshBanner");
                        if (bannerView != null) {
                            // A covered banner skips this tick, but the timer keeps running and
                            // checks again on the next interval.
                            boolean hidden = bannerView.isCovered();
                            Logger2.getInstance().debug("BannerAdImpl", "是否遮挡======>" + hidden);
                            if (!hidden) {
                                refreshBanner();
                            }
                        }
                    }
                };
                // Fixed-delay repeat: for example, after setRefresh(45) the first refresh comes 45
                // s after scheduling and then roughly every 45 s. The task runs on the Timer's own
                // thread.
                refreshTimer.schedule(timerTask, refreshIntervalMillis, refreshIntervalMillis);
            }
        }

        private void refreshBanner() {
            BannerAdManager.getInstance().loadBannerWithCallback(requestParam, new BannerRefreshCallback() {
                @Override
                public void onLoaded(@Nullable BannerBean bannerBean) {
                    if (bannerView != null) {
                        Logger2.getInstance().debug("BannerAdImpl", "refreshBannerAdLoaded");
                        // The new bean is put into the existing view, and the action controller is
                        // set up again for it, so the host's View reference stays valid.
                        bannerView.setBannerData(bannerBean, requestParam);
                        bannerView.initActionController();
                    }
                }

                @Override
                public void onError(int error, String msg) {
                    // A failed refresh is only logged; the banner already shown stays in place.
                    Logger2.getInstance().debug("BannerAdImpl", "refreshBannerError---" + msg);
                }
            });
        }
    }

    @Override
    public void setApkDownLoadListener(@NonNull ApkDownloadListener apkDownloadListener) {
        if (bannerView != null) {
            bannerView.setDownLoadListener(apkDownloadListener);
        }
    }

    @Override
    public void setPackageName(String downLoadUrl) {
        // Null or empty arguments are ignored. The value is stored as the bean's package name.
        if (bannerBean != null && !TextUtils.isEmpty(downLoadUrl)) {
            bannerBean.getBaseAdExtraInfoBean().setPackageName(downLoadUrl);
        }
    }

    @Override
    public void setRefresh(int interval) {
        // Any call turns refresh on, even with a zero or negative interval, which is then raised
        // to 30 seconds.
        refreshEnabled = true;

        long time = interval * 1000;

        // 刷新间隔限制在30秒到120秒之间
        if (time < 30 * 1000L) {
            refreshIntervalMillis = 30 * 1000L;
        } else if (time > 120 * 1000L) {
            refreshIntervalMillis = 2 * 60 * 1000L;
        } else {
            refreshIntervalMillis = time;
        }
    }
}
