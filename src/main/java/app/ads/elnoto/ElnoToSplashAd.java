/*
 * Connects a Jerry splash slot to the bytedance mediation GMSplashAd: loadAd checks for an
 * Activity, and splashAdLoad builds a fresh SplashAdManager around the two inner listeners and
 * starts the load. SplashLoadListener turns the load result into readiness, timings and a bidding
 * price. SplashAdListener forwards show, click, close and skip events with the contextExtra saved
 * by showAd, and destroys the manager when the ad ends. The outer fields loadStartTime,
 * onAdLoadedTime and onAdShowTime are shared across these steps, so loadAd must run before showAd.
 */
package app.ads.elnoto;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.meta.android.jerry.protocol.ContextExtra;
import com.meta.android.jerry.protocol.LoadCallback;
import com.meta.android.jerry.protocol.ad.AdEventListener;
import com.meta.android.jerry.protocol.ad.AdInfo;
import com.meta.android.jerry.protocol.ad.IMultiSplashAd;
import com.meta.android.jerry.protocol.ad.multisplash.JerrySplashAd;
import com.meta.android.sdk.common.log.LoggerHelper;

import app.ad.manager2.SplashAdManager;
import app.shared.ads.sdk.config.SdkSettings;

import java.lang.ref.WeakReference;

/**
 * Adapts a ElnoTo splash ad to the JerrySplashAd protocol. Each load or show result goes both to
 * the per-call callback and to the shared eventListener.
 */
public class ElnoToSplashAd extends JerrySplashAd {
    /**
     * Replaced on every loadAd; every load and show event is also sent here with this ad as its
     * source.
     */
    public AdEventListener eventListener;
    /**
     * A new manager is built on each splashAdLoad; the show failure, dismiss and skip handlers
     * destroy it.
     */
    public SplashAdManager splashManager;
    /**
     * Created on the first loadAd and reused afterwards, so its loaded flag carries over between
     * loads.
     */
    public SplashLoadListener loadListener;
    public SplashAdListener showListener;
    /**
     * Saved by showAd and passed with every show-side event sent to eventListener.
     */
    public ContextExtra contextExtra;

    public ElnoToSplashAd(AdInfo adInfo) {
        super(adInfo);
    }

    /**
     * loadAd fails with code 10008 unless the context it gets is an Activity.
     */
    @Override
    public boolean needActivityContext() {
        return true;
    }

    /**
     * 广告是否准备就绪可用于前台展示
     */
    @Override
    public boolean isAdReady() {
        // Requires both a load success (loaded) and a GMSplashAd held by the current manager.
        return loadListener != null && loadListener.loaded && splashManager != null && splashManager.splashAd != null;
    }

    @Override
    public void loadAd(Context context, LoadCallback loadCallback, AdEventListener listener) {
        LoggerHelper.getInstance().d("ElnoToSplashAd", "loadAd", adInfo);
        // Start point for the load success and load failure durations.
        loadStartTime = System.currentTimeMillis();
        eventListener = listener;
        if (loadListener == null) {
            loadListener = new SplashLoadListener();
        }
        // Swapped on each call, so only the most recent loadAd's callback gets the result.
        loadListener.loadCallback = loadCallback;
        if (showListener == null) {
            showListener = new SplashAdListener();
        }
        // A non-Activity context fails at once with 10008 to both receivers; onAdLoad is then
        // never sent, because only splashAdLoad sends it.
        if (context instanceof Activity) {
            splashAdLoad((Activity) context, listener);
        } else {
            LoggerHelper.getInstance().d("ElnoToSplashAd", "loadAd error", adInfo);
            if (loadCallback != null) {
                loadCallback.onLoadFail("param error");
            }
            if (listener != null) {
                listener.onAdLoadError(this, 10008, "param error");
            }
        }
    }

    /**
     * 展示广告视图
     *
     * @param viewGroup        用于展示广告视图的容器（必填）
     * @param callback         广告行为回调监听（未设置无法获取广告点击、关闭等行为状态）
     * @param referenceContext 随广告事件一同上报的上下文信息
     */
    @Override
    public void showAd(ViewGroup viewGroup, IMultiSplashAd.IMultiSplashAdListener callback, ContextExtra referenceContext) {
        LoggerHelper.getInstance().d("ElnoToSplashAd", "showAd", adInfo);
        contextExtra = referenceContext;
        // Measured from onAdLoadedTime, which load success and load failure both set.
        extraEventInfo.setInvokeShowTime(System.currentTimeMillis() - onAdLoadedTime);
        if (showListener != null && isAdReady()) {
            showListener.showCallback = callback;
            // Cleared for each show, so the first click of this show reaches eventListener again.
            showListener.clickReported = false;
            splashManager.splashAd.showAd(viewGroup);
            LoggerHelper.getInstance().d("ElnoToSplashAd", "showAd start", adInfo);
        } else {
            // Code 10001 goes to both receivers when the ad is not ready or loadAd never created
            // the show listener.
            if (callback != null) {
                callback.onShowError(10001, "ad not ready");
            }
            if (eventListener != null) {
                eventListener.onShowError(this, 10001, "ad not ready", referenceContext);
            }
        }
        // Sent after either branch, so on the not-ready path eventListener gets onShowError first
        // and then onAppInvokeShow.
        if (eventListener != null) {
            eventListener.onAppInvokeShow(this, referenceContext);
        }
    }

    public class SplashLoadListener implements GMSplashAdLoadCallback {
        public LoadCallback loadCallback;
        public boolean loaded = false;

        @Override
        public void onSplashAdLoadSuccess() {
            LoggerHelper.getInstance().d("ElnoToSplashAd", "onSplashAdLoadSuccess");
            // onAdLoadedTime is the base for showAd's invoke delay and for the show and show-error
            // gaps.
            onAdLoadedTime = System.currentTimeMillis();
            extraEventInfo.setLoadSuccessTime(onAdLoadedTime - loadStartTime);
            // Set before the callbacks run, so a showAd made from inside them already finds the ad
            // ready.
            loaded = true;
            if (loadCallback != null) {
                loadCallback.onLoadSuccess();
            }
            if (eventListener != null) {
                eventListener.onAdLoadSuccess(ElnoToSplashAd.this);
            }
            // Decimal text such as "12.5" gives 12; if the pre-eCPM is null or no number, the bid
            // price stays at 10. The price is set only after the success callbacks have already
            // run.
            if (adInfo.isBidding()) {
                int biddingEcpm = 10;
                try {
                    biddingEcpm = (int) Double.parseDouble(splashManager.splashAd.getPreEcpm());
                } catch (NumberFormatException | NullPointerException e) {
                    LoggerHelper.getInstance().d("ElnoToSplashAd", "biddingEcpm error", e);
                    e.printStackTrace();
                }
                LoggerHelper.getInstance().d("ElnoToSplashAd", "biddingEcpm", biddingEcpm);
                setPrice(biddingEcpm);
            }
        }

        @Override
        public void onSplashAdLoadFail(AdError adError) {
            LoggerHelper.getInstance().d("ElnoToSplashAd", "onSplashAdLoadFail", adError);
            // Failure also stamps onAdLoadedTime, so later gaps are measured from the failure
            // time.
            onAdLoadedTime = System.currentTimeMillis();
            extraEventInfo.setLoadFailedTime(onAdLoadedTime - loadStartTime);
            if (loadCallback != null) {
                loadCallback.onLoadFail(adError.message);
            }
            if (eventListener != null) {
                eventListener.onAdLoadError(ElnoToSplashAd.this, adError.code, adError.message);
            }
        }

        /**
         * A timeout goes only to loadCallback: no timing is recorded, loaded stays unchanged, and
         * eventListener is not told.
         */
        @Override
        public void onAdLoadTimeout() {
            LoggerHelper.getInstance().d("ElnoToSplashAd", "onAdLoadTimeout");
            if (loadCallback != null) {
                loadCallback.onLoadTimeout();
            }
        }
    }

    /**
     * Each handler reports to showCallback first and then to eventListener; the callback is
     * attached by showAd.
     */
    public class SplashAdListener implements GMSplashAdListener {
        public IMultiSplashAd.IMultiSplashAdListener showCallback;
        /**
         * The eventListener gets at most one click per show, while showCallback gets every click.
         * The flag is set only when an eventListener exists, and showAd clears it.
         */
        public boolean clickReported = false;

        @Override
        public void onAdShow() {
            LoggerHelper.getInstance().d("ElnoToSplashAd", "onAdShow");
            // onAdShowTime is the base for the click, close and skip gaps.
            onAdShowTime = System.currentTimeMillis();
            extraEventInfo.setShowTimeGap(onAdShowTime - onAdLoadedTime);
            if (showCallback != null) {
                showCallback.onShow(ElnoToSplashAd.this.getAdEventInfo());
            }
            if (eventListener != null) {
                eventListener.onShow(ElnoToSplashAd.this, contextExtra);
            }
        }

        @Override
        public void onAdShowFail(AdError adError) {
            LoggerHelper.getInstance().d("ElnoToSplashAd", "onAdShowFail", adError);
            onAdShowTime = System.currentTimeMillis();
            extraEventInfo.setShowErrorTimeGap(onAdShowTime - onAdLoadedTime);
            if (showCallback != null) {
                showCallback.onShowError(adError.code, adError.message);
            }
            if (eventListener != null) {
                eventListener.onShowError(ElnoToSplashAd.this, adError.code, adError.message, contextExtra);
            }
            // Show failure, dismiss and skip all end by destroying the manager; the next loadAd
            // builds a new one.
            if (splashManager != null) {
                splashManager.destroy();
            }
        }

        @Override
        public void onAdClicked() {
            LoggerHelper.getInstance().d("ElnoToSplashAd", "onAdClicked");
            // If the ad is clicked again, the gap is still measured from the show, not from the
            // last click.
            extraEventInfo.setClickTimeGap(System.currentTimeMillis() - onAdShowTime);
            if (showCallback != null) {
                showCallback.onShowClick();
            }
            if (!clickReported) {
                if (eventListener != null) {
                    clickReported = true;
                    eventListener.onShowClick(ElnoToSplashAd.this, contextExtra);
                }
            }
        }

        @Override
        public void onAdDismiss() {
            LoggerHelper.getInstance().d("ElnoToSplashAd", "onAdDismiss");
            extraEventInfo.setShowCloseTimeGap(System.currentTimeMillis() - onAdShowTime);
            if (showCallback != null) {
                showCallback.onShowClose();
            }
            if (eventListener != null) {
                eventListener.onShowClose(ElnoToSplashAd.this, contextExtra);
            }
            if (splashManager != null) {
                splashManager.destroy();
            }
        }

        @Override
        public void onAdSkip() {
            LoggerHelper.getInstance().d("ElnoToSplashAd", "onAdSkip");
            extraEventInfo.setSkipTimeGap(System.currentTimeMillis() - onAdShowTime);
            if (showCallback != null) {
                showCallback.onShowSkip();
            }
            if (eventListener != null) {
                eventListener.onShowSkip(ElnoToSplashAd.this, contextExtra);
            }
            if (splashManager != null) {
                splashManager.destroy();
            }
        }
    }

    /**
     * The listeners are handed to a new SplashAdManager, and the manager's splashAdListener and
     * loadCallback are what get attached to GMSplashAd.
     */
    private void splashAdLoad(Activity activity, AdEventListener eventListener) {
        splashManager = new SplashAdManager(activity, loadListener, showListener);
        String adId = adInfo.getUnitId();
        LoggerHelper.getInstance().d("AdSplashManager", "loadSplashAd", adId);
        WeakReference<Activity> activityRef = splashManager.activityRef;
        // If the manager has no live Activity, the failure is reported with 10008 through the
        // manager's loadCallback and no load starts.
        if (activityRef != null && activityRef.get() != null) {
            (splashManager.splashAd = new GMSplashAd(splashManager.activityRef.get(), adId))
                    .setAdSplashListener(splashManager.splashAdListener);
            // Requests a 1080x1920 image with a 3000 ms timeout.
            GMAdSlotSplash adSlot = new GMAdSlotSplash.Builder().setImageAdSize(1080, 1920).setTimeOut(3000)
                    .setSplashButtonType(1).setDownloadType(1).setForceLoadBottom(false).build();
            // created but not handed to loadAd
            new PangleNetworkRequestInfo(SdkSettings.appId, "YOUR_PANGLE_SLOT_ID");
            // The result arrives through the manager's loadCallback.
            splashManager.splashAd.loadAd(adSlot, null, splashManager.loadCallback);
        } else {
            GMSplashAdLoadCallback loadCallback = splashManager.loadCallback;
            if (loadCallback != null) {
                loadCallback.onSplashAdLoadFail(new AdError(10008, "param error"));
            }
            LoggerHelper.getInstance().d("AdSplashManager", "loadAd", "onSplashAdLoadFail");
        }
        // Sent on both branches; on the failure branch it comes after the failure has been
        // reported.
        if (eventListener != null) {
            eventListener.onAdLoad(this);
        }
    }

}
