/*
 * Adapts an ElnoTo banner to the JerryBannerAd protocol. loadAd builds a BannerLoader around an
 * Activity, BannerLoadCallback records the result and any bidding price, and showAd hands the
 * loaded view to ViewAttacher on the main thread. The two inner listener objects are created once
 * per instance and reused, and they share the outer timing fields loadStartTime, onAdLoadedTime
 * and onAdShowTime, whose differences fill extraEventInfo. showAd works only after a successful
 * load, and a failed show or a close destroys the banner, so isAdReady stays false until a later
 * load sets bannerAd again.
 */
package app.ads.elnoto;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.ad.manager2.BannerLoader;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.meta.android.jerry.protocol.ContextExtra;
import com.meta.android.jerry.protocol.LoadCallback;
import com.meta.android.jerry.protocol.ad.AdEventListener;
import com.meta.android.jerry.protocol.ad.AdInfo;
import com.meta.android.jerry.protocol.ad.IMultiBannerAd;
import com.meta.android.jerry.protocol.ad.multibanner.JerryBannerAd;
import com.meta.android.sdk.common.log.LoggerHelper;

/**
 * GroMore平台Banner广告数据实现
 */
public class ElnoToBannerAd extends JerryBannerAd {
    /**
     * Built anew by each loadAd that gets an Activity; its bannerAd is read for readiness, the
     * view and the price, and is cleared on show failure or close.
     */
    public BannerLoader loader;

    /**
     * Created on the first loadAd and kept; only its outer callback is swapped per load, and
     * nothing in this class sets its loaded flag back to false.
     */
    public BannerLoadCallback loadCallback;

    /**
     * Handed to the loader at load time so the SDK's show events reach it; showAd rebinds its
     * multiListener for each show.
     */
    public BannerAdListener2 showListener;

    /**
     * Listener from the latest loadAd; the inner callbacks run later and report to it after a null
     * check.
     */
    public AdEventListener eventListener;

    /**
     * Extra from the latest showAd, passed to eventListener with every show, refresh, click, close
     * and show-error event.
     */
    public ContextExtra contextExtra;

    /**
     * Main-looper handler, so the banner view is added to the container on the UI thread whatever
     * thread showAd runs on.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ElnoToBannerAd(AdInfo adInfo) {
        super(adInfo);
    }

    /**
     * 判断广告数据是否准备就绪
     */
    @Override
    public boolean isAdReady() {
        // All four checks matter: loaded alone would still pass after a close, because the
        // teardown clears loader.bannerAd but not the flag.
        return loadCallback != null && loadCallback.loaded && loader != null && loader.bannerAd != null;
    }

    /**
     * 加载广告
     *
     * @param context           上下文
     * @param loaderCallback    广告加载结果回调监听
     * @param loadEventListener 广告事件监听器
     */
    @Override
    public void loadAd(Context context, LoadCallback loaderCallback, AdEventListener loadEventListener) {
        LoggerHelper.getInstance().d("ElnoToBannerAd", "loadAd", adInfo);
        // Both load outcomes subtract this from their own time to get the load duration.
        this.loadStartTime = System.currentTimeMillis();

        this.eventListener = loadEventListener;

        // 保存数据加载是否成功的标志
        if (loadCallback == null) {
            loadCallback = new BannerLoadCallback();
        }
        // Rebinding per load makes the reused callback answer the caller of the latest loadAd.
        loadCallback.callback = loaderCallback;

        // The show listener is reused too; showAd resets showReported and clickReported for each
        // show.
        if (showListener == null) {
            showListener = new BannerAdListener2();
        }

        // GroMore数据加载必须使用activity的context，如果传递的不是activity的context，直接回调错误
        if (context instanceof Activity) {
            // The loader gets both reused listener objects, so its load and show events reach the
            // inner classes below.
            loader = new BannerLoader((Activity) context, loadCallback, showListener);
            // Width and height come from AdInfo, so the request uses the size the caller
            // configured.
            loader.loadAd(adInfo.getUnitId(), adInfo.getWidth(), adInfo.getHeight());
        } else {
            LoggerHelper.getInstance().d("ElnoToBannerAd", "loadAd error", adInfo);

            // With no Activity nothing is requested; both listeners hear of the failure at once,
            // the event listener with code 10008.
            if (loaderCallback != null) {
                loaderCallback.onLoadFail("param error");
            }

            if (loadEventListener != null) {
                loadEventListener.onAdLoadError(this, 10008, "param error");
            }
        }
    }

    /**
     * 将广告展示在容器控件中
     *
     * @param group      容器控件
     * @param listener   此广告数据的事件回调监听
     * @param extra      组合公共数据类
     */
    @Override
    public void showAd(ViewGroup group, IMultiBannerAd.IMultiBannerAdListener listener, ContextExtra extra) {
        LoggerHelper.getInstance().d("ElnoToBannerAd", "showAd", adInfo);

        // Saved before the ready check, so the SDK show events that follow carry this show's
        // extra.
        this.contextExtra = extra;

        // Gap from load to this call; after a failed load onAdLoadedTime holds the failure time,
        // since onAdFailedToLoad writes it too.
        extraEventInfo.setInvokeShowTime(System.currentTimeMillis() - onAdLoadedTime);

        // 如果广告加载成功，则展示广告，否则直接回调错误
        if (isAdReady()) {
            // 绑定展示相关回调
            showListener.multiListener = listener;
            // With showReported false, the next onAdShow counts as the first show of this call and
            // sends onShow.
            showListener.showReported = showListener.clickReported = false;

            // 获取banner广告的View视图
            View gmBannerView = loader.bannerAd.getBannerView();
            // A ready ad can still return no view; that case reports 10005 to the caller's
            // listener only.
            if (gmBannerView != null) {
                // 在主线程将banner广告View添加到容器中
                mainHandler.post(new ViewAttacher(group, gmBannerView));
            } else {
                listener.onShowError(10005, "ad load fail");
            }
        } else {
            // Not ready covers no load yet, a pending or failed load, or a banner destroyed by
            // close or show failure.
            listener.onShowError(10001, "ad not ready");
            if (eventListener != null) {
                eventListener.onShowError(this, 10001, "ad not ready", extra);
            }
        }

        // Reported after either branch, so every show attempt is counted, successful or not.
        if (eventListener != null) {
            eventListener.onAppInvokeShow(this, extra);
        }
    }

    /**
     * 加载广告时是否需要Activity的context
     *
     * @return true：需要
     */
    @Override
    public boolean needActivityContext() {
        // Tells callers to pass an Activity, since loadAd fails with 10008 otherwise.
        return true;
    }

    /**
     * Turns the ElnoTo load result into the loaded flag, load timings and outer callbacks. For
     * bidding units it also sets the price.
     */
    public class BannerLoadCallback implements GMBannerAdLoadCallback {

        /**
         * Outer callback of the latest loadAd; loadAd rebinds it each time.
         */
        public LoadCallback callback;

        /**
         * Set only on success; isAdReady reads it.
         */
        public boolean loaded = false;

        /**
         * banner广告加载成功回调
         */
        @Override
        public void onAdLoaded() {
            LoggerHelper.getInstance().d("ElnoToBannerAd", "onAdLoaded");

            // Also the base for showAd's invoke time and the first show gap in onAdShow.
            onAdLoadedTime = System.currentTimeMillis();
            extraEventInfo.setLoadSuccessTime(onAdLoadedTime - loadStartTime);

            loaded = true;

            // The flag is already true when the outer callbacks run.
            if (callback != null) {
                callback.onLoadSuccess();
            }

            if (eventListener != null) {
                eventListener.onAdLoadSuccess(ElnoToBannerAd.this);
            }

            // The price comes from getPreEcpm. Decimal text such as "12.5" gives 12; null or text
            // that is no number leaves the price at 10.
            if (adInfo.isBidding()) {
                // 10 is the fallback price; the cast truncates toward zero, so "0.9" gives 0. The
                // NullPointerException catch also covers a null loader or bannerAd.
                int ecpm = 10;
                try {
                    ecpm = (int) Double.parseDouble(loader.bannerAd.getPreEcpm());
                } catch (NumberFormatException | NullPointerException e) {
                    LoggerHelper.getInstance().d("ElnoToBannerAd", "biddingEcpm error", e);
                    e.printStackTrace();
                }

                LoggerHelper.getInstance().d("ElnoToBannerAd", "biddingEcpm", ecpm);
                setPrice(ecpm);
            }
        }

        /**
         * 广告加载失败回调通知信息
         */
        @Override
        public void onAdFailedToLoad(AdError adError) {
            LoggerHelper.getInstance().d("ElnoToBannerAd", "onAdFailedToLoad", adError.toString());

            // onAdLoadedTime takes the failure time too, and showAd measures its invoke time from
            // it.
            onAdLoadedTime = System.currentTimeMillis();
            extraEventInfo.setLoadFailedTime(onAdLoadedTime - loadStartTime);

            if (callback != null) {
                // The outer callback gets only the message; the event listener also gets the SDK
                // error code.
                callback.onLoadFail(adError.message);
            }

            if (eventListener != null) {
                eventListener.onAdLoadError(ElnoToBannerAd.this, adError.code, adError.message);
            }
        }
    }

    /**
     * Forwards ElnoTo show events to the per-show multiListener, which showAd binds, and to
     * eventListener.
     */
    public class BannerAdListener2 implements GMBannerAdListener {
        /**
         * Bound by showAd before each show; null until the first showAd, so earlier events reach
         * only eventListener.
         */
        public IMultiBannerAd.IMultiBannerAdListener multiListener;

        // 标记广告是否曝光过
        public boolean showReported = false;

        // 标记广告是否点击成功过
        public boolean clickReported = false;

        /**
         * 广告的展示回调
         */
        @Override
        public void onAdShow() {
            LoggerHelper.getInstance().d("ElnoToBannerAd", "onAdShow");

            // The previous show time is kept to measure the gap between banner refreshes.
            long lastShowTime = onAdShowTime;
            onAdShowTime = System.currentTimeMillis();
            // First show after showAd measures from load and sends onShow once; later calls are
            // refreshes, e.g. shows at 1000 and 31000 ms record a gap of 30000.
            if (!showReported) {
                extraEventInfo.setShowTimeGap((onAdShowTime - onAdLoadedTime));
                showReported = true;

                if (multiListener != null) {
                    multiListener.onShow(getAdEventInfo());
                }

                if (eventListener != null) {
                    eventListener.onShow(ElnoToBannerAd.this, contextExtra);
                }
            } else {
                extraEventInfo.setShowTimeGap(onAdShowTime - lastShowTime);
            }

            // Refresh events fire on every call, the first show included.
            if (multiListener != null) {
                multiListener.onRefreshShow(getAdEventInfo());
            }

            if (eventListener != null) {
                eventListener.onBannerRefreshShow(ElnoToBannerAd.this, contextExtra);
            }
        }

        /**
         * 广告曝光失败
         *
         * @param adError 包含了相关的错误信息
         */
        @Override
        public void onAdShowFail(AdError adError) {
            LoggerHelper.getInstance().d("ElnoToBannerAd", "onAdShowFail", adError.toString());

            // onAdShowTime takes the failure time, so a later click or close gap is measured from
            // it.
            onAdShowTime = System.currentTimeMillis();
            extraEventInfo.setShowErrorTimeGap(onAdShowTime - onAdLoadedTime);

            if (multiListener != null) {
                multiListener.onShowError(adError.code, adError.message);
            }

            if (eventListener != null) {
                eventListener.onShowError(ElnoToBannerAd.this, adError.code, adError.message, contextExtra);
            }

            // Teardown: the banner is destroyed and the loader drops its Activity, load callback
            // and config callback, so isAdReady turns false until another load.
            if (loader != null) {
                GMBannerAd bannerAd = loader.bannerAd;
                if (bannerAd != null) {
                    bannerAd.destroy();
                }
                loader.bannerAd = null;
                loader.activity = null;
                loader.loadCallback = null;
                GMMediationAdSdk.unregisterConfigCallback(loader.configCallback);
            }
        }

        /**
         * 广告的点击回调
         */
        @Override
        public void onAdClicked() {
            LoggerHelper.getInstance().d("ElnoToBannerAd", "onAdClicked");

            // Gap from the latest onAdShow or show failure to this click.
            extraEventInfo.setClickTimeGap(System.currentTimeMillis() - onAdShowTime);

            if (multiListener != null) {
                multiListener.onShowClick();
            }

            // multiListener gets every click, while eventListener gets only the first click of
            // each show.
            if (!clickReported && eventListener != null) {
                clickReported = true;
                eventListener.onShowClick(ElnoToBannerAd.this, contextExtra);
            }
        }

        /**
         * 广告点击跳出应用回调
         */
        @Override
        public void onAdLeftApplication() {
            LoggerHelper.getInstance().d("ElnoToBannerAd", "onAdLeftApplication");
        }

        /**
         * 广告展示弹窗时的通知
         */
        @Override
        public void onAdOpened() {
            LoggerHelper.getInstance().d("ElnoToBannerAd", "onAdOpened");
        }

        /**
         * 关闭广告之后的回调
         */
        @Override
        public void onAdClosed() {
            LoggerHelper.getInstance().d("ElnoToBannerAd", "onAdClosed");

            // Gap from the latest show to the close.
            extraEventInfo.setShowCloseTimeGap(System.currentTimeMillis() - onAdShowTime);

            if (multiListener != null) {
                multiListener.onShowClose();
            }

            if (eventListener != null) {
                eventListener.onShowClose(ElnoToBannerAd.this, contextExtra);
            }

            // Same teardown as a failed show, so the next showAd needs a new load.
            if (loader != null) {
                GMBannerAd bannerAd = loader.bannerAd;
                if (bannerAd != null) {
                    bannerAd.destroy();
                }
                loader.bannerAd = null;
                loader.activity = null;
                loader.loadCallback = null;
                GMMediationAdSdk.unregisterConfigCallback(loader.configCallback);
            }
        }
    }
}
