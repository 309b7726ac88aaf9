/*
 * Adapts a loaded native ad into a banner that refreshes itself. loadAd must run before showAd: it
 * stores the context that showAd passes to BannerViewHolder, starts the native load and takes the
 * refresh interval from the ad info. showAd builds the holder, routes the native ad's interaction
 * events through ListenerForwarder and attaches the view. The first show or show error starts a
 * repeating RefreshTask through scheduleRefresh. The refreshScheduled flag it sets makes later
 * shows reach the banner listener as refresh shows instead of first shows.
 */
package com.meta.android.jerry.wrapper.tencent.banner;

import android.content.Context;
import android.view.ViewGroup;

import com.meta.android.jerry.protocol.ContextExtra;
import com.meta.android.jerry.protocol.LoadCallback;
import com.meta.android.jerry.protocol.ad.AdEventListener;
import com.meta.android.jerry.protocol.ad.AdInfo;
import com.meta.android.jerry.protocol.ad.IMultiBannerAd;
import com.meta.android.jerry.protocol.ad.multibanner.JerryNativeToBannerAd;
import com.meta.android.jerry.wrapper.tencent.nativead.TencentNativeAd;
import com.meta.android.sdk.common.log.LoggerHelper;

import java.util.Map;
import java.util.Timer;

public class TencentNativeBannerAd extends JerryNativeToBannerAd {

    public BannerViewHolder bannerView;
    public Context context;
    public ContextExtra contextExtra;
    public IMultiBannerAd.IMultiBannerAdListener bannerListener;
    /**
     * Set once by scheduleRefresh and never cleared in this class; it both prevents a second timer
     * task and switches onShow to onRefreshShow.
     */
    public boolean refreshScheduled = false;
    public Timer refreshTimer;
    /**
     * In seconds; stays 60 until loadAd replaces it with the ad info's value.
     */
    public int refreshInterval = 60;
    public final TencentNativeAd nativeAd;

    public TencentNativeBannerAd(AdInfo info) {
        super(info);
        nativeAd = new TencentNativeAd(info);
    }

    /**
     * 判断广告是否已经缓存
     */
    @Override
    public boolean isAdReady() {

        return nativeAd != null && nativeAd.isAdReady();

    }

    /**
     * 请求广告
     *
     * @param callback 回调
     */
    @Override
    public void loadAd(Context activity, LoadCallback callback, AdEventListener adListener) {
        LoggerHelper.getInstance().d("TencentNativeToBanner", "loadAd", this);

        this.context = activity;

        nativeAd.loadAd(activity, callback, adListener);
        refreshInterval = adInfo.getRefreshInterval();
        LoggerHelper.getInstance().d("TencentNativeToBanner", refreshInterval);

    }

    /**
     * 展示广告
     *
     * @param container     容器
     * @param bannerAdListener 回调
     */
    @Override
    public void showAd(ViewGroup container, IMultiBannerAd.IMultiBannerAdListener bannerAdListener, ContextExtra contextExtra) {
        LoggerHelper.getInstance().d("TencentNativeToBanner", "showAd", this);

        this.bannerListener = bannerAdListener;
        this.contextExtra = contextExtra;
        // Records how long after the load finished the app asked to show.
        extraEventInfo.setInvokeShowTime(System.currentTimeMillis() - this.onAdLoadedTime);
        // When the ad is not ready, the listener gets error 10001 and no view is built.
        if (nativeAd == null || nativeAd.adDataList == null || !nativeAd.isAdReady()) {
            if (bannerListener != null) {
                bannerListener.onShowError(10001, "ad not ready");
            }
        } else {
            bannerView = new BannerViewHolder(context, this, container);
            TencentNativeAd.InteractionListener listener = this.nativeAd.eventListener;
            // The forwarder is installed on the native ad's interaction listener, so reports made
            // through that listener pass through this banner's refresh logic before reaching
            // bannerListener.
            this.nativeAd.eventListener.multiAdListener = new ListenerForwarder();
            this.nativeAd.eventListener.contextExtra = contextExtra;
            // Set after the holder binds its views; the holder's SDK listeners read these fields
            // per event, so they see the assignment.
            bannerView.adListener = listener;
            bannerView.videoListener = this.nativeAd.mediaListener;
            bannerView.show();
            this.setShown(true);

            LoggerHelper.getInstance().d("TencentNativeToBanner", "showAd", this.toString(), this.getId(), bannerListener, adInfo.getProvider(), adInfo.getUnitId());
        }

        // The app's show request is reported whether or not the ad was ready.
        if (nativeAd.adListener != null) {
            nativeAd.adListener.onAppInvokeShow(nativeAd, contextExtra);
        }

    }

    public class ListenerForwarder implements IMultiBannerAd.IMultiBannerAdListener {
        @Override
        public void onRefreshShow(Map<String, String> value) {
            LoggerHelper.getInstance().d("TencentNativeToBanner", "onRefreshShow");
            if (TencentNativeBannerAd.this.bannerListener != null) {
                TencentNativeBannerAd.this.bannerListener.onRefreshShow(value);
            }
        }

        @Override
        public void onShow(Map<String, String> value) {
            LoggerHelper.getInstance().d("TencentNativeToBanner", "onShow");

            if (TencentNativeBannerAd.this.bannerListener != null) {
                // A show while refreshScheduled is still false is reported as onShow.
                // scheduleRefresh below then sets the flag, so any later onShow arrives as
                // onRefreshShow.
                if (TencentNativeBannerAd.this.refreshScheduled) {
                    TencentNativeBannerAd.this.bannerListener.onRefreshShow(value);
                } else {
                    TencentNativeBannerAd.this.bannerListener.onShow(value);
                }
            }

            scheduleRefresh(TencentNativeBannerAd.this);
        }

        @Override
        public void onShowError(int code, String message) {
            LoggerHelper.getInstance().d("TencentNativeToBanner", "onShowError", code, message);
            if (TencentNativeBannerAd.this.bannerListener != null) {
                TencentNativeBannerAd.this.bannerListener.onShowError(code, message);
            }

            // A show error also starts refreshing, so the banner can still be replaced on a later
            // tick.
            scheduleRefresh(TencentNativeBannerAd.this);
        }

        @Override
        public void onShowClose() {
            LoggerHelper.getInstance().d("TencentNativeToBanner", "onShowClose");
            if (TencentNativeBannerAd.this.bannerListener != null) {
                TencentNativeBannerAd.this.bannerListener.onShowClose();
            }
        }

        @Override
        public void onShowClick() {
            LoggerHelper.getInstance().d("TencentNativeToBanner", "onShowClick");
            if (TencentNativeBannerAd.this.bannerListener != null) {
                TencentNativeBannerAd.this.bannerListener.onShowClick();
            }
        }
    }

    public interface AdLoadCallback {}

    /**
     * Only the first call per banner schedules a task; later calls return at once.
     */
    public static void scheduleRefresh(TencentNativeBannerAd bannerAd) {
        if (!bannerAd.refreshScheduled) {
            bannerAd.refreshScheduled = true;
            if (bannerAd.refreshTimer == null) {
                bannerAd.refreshTimer = new Timer();
            }

            RefreshTask refreshTask = new RefreshTask(bannerAd);
            // Intervals from 30 to 120 seconds are used as both delay and period: 45 gives 45000
            // ms, while 10 or 150 fall back to 60000 ms.
            if (bannerAd.refreshInterval >= 30 && bannerAd.refreshInterval <= 120) {
                bannerAd.refreshTimer.schedule(refreshTask, (long) (bannerAd.refreshInterval * 1000), (long) (bannerAd.refreshInterval * 1000));
            } else {
                bannerAd.refreshTimer.schedule(refreshTask, 60000L, 60000L);
            }

        }
    }
}
