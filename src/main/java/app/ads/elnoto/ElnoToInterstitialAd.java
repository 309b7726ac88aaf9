/*
 * Adapts an ElnoTo interstitial to the JerryInterstitialAd protocol. loadAd keeps a weak reference
 * to the Activity, builds an InterstitialAdManager and either loads at once or registers the
 * manager's config callback to wait for the mediation config; InterstitialLoadCallback records the
 * result and any bidding price. showAd attaches the reused InterstitialAdListener to the SDK ad
 * and shows it on the stored Activity or the current one. The inner objects share the outer timing
 * fields and report to eventListener and the per-show multiListener, and a failed show or close
 * destroys the SDK ad and detaches the manager.
 */
package app.ads.elnoto;

import android.app.Activity;
import android.content.Context;

import app.ad.manager2.InterstitialAdManager;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdListener;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback;
import com.meta.android.jerry.protocol.ContextExtra;
import com.meta.android.jerry.protocol.LoadCallback;
import com.meta.android.jerry.protocol.ad.AdEventListener;
import com.meta.android.jerry.protocol.ad.AdInfo;
import com.meta.android.jerry.protocol.ad.IMultiInterstitialAd;
import com.meta.android.jerry.protocol.ad.multiinterstitial.JerryInterstitialAd;
import com.meta.android.jerry.protocol.util.ActivityHolder;
import com.meta.android.sdk.common.log.LoggerHelper;

import java.lang.ref.WeakReference;

/**
 * ElnoTo interstitial implementation. It loads with an Activity context and shows on that
 * Activity, or on the current one when the first is gone.
 */
public class ElnoToInterstitialAd extends JerryInterstitialAd {
    /**
     * Built anew by each loadAd with an Activity; holds the SDK interstitial, the slot id and the
     * config callback.
     */
    public InterstitialAdManager loader;

    /**
     * Reused across loads; its loaded flag is one of the isAdReady checks.
     */
    public InterstitialLoadCallback loadCallback;

    /**
     * Not given to the manager at load; showAd attaches it to the SDK ad just before showing.
     */
    public InterstitialAdListener showListener;

    /**
     * Listener from the latest loadAd; each inner callback checks it for null.
     */
    public AdEventListener eventListener;

    /**
     * Extra from the latest showAd, passed back with show, click, close and show-error events.
     */
    public ContextExtra contextExtra;

    /**
     * Weak, so the ad does not keep the load Activity alive; showAd falls back to the current
     * Activity once it is cleared.
     */
    public WeakReference<Activity> activityRef;

    public ElnoToInterstitialAd(AdInfo adInfo) {
        super(adInfo);
    }

    /**
     * 判断广告数据是否准备就绪
     */
    @Override
    public boolean isAdReady() {
        // Beyond the loaded flag, readiness also depends on ElnoTo's own isReady for the
        // interstitial.
        return loadCallback != null && loadCallback.loaded && loader != null && loader.interstitialAd != null && loader.interstitialAd.isReady();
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
        LoggerHelper.getInstance().d("ElnoToInterstitialAd", "loadAd", adInfo);

        // Both load outcomes subtract this to get the load duration.
        loadStartTime = System.currentTimeMillis();

        // Stored so the inner callbacks, which run later, can report to it.
        this.eventListener = loadEventListener;

        // The callback and listener objects are reused across loads. Only the outer LoadCallback
        // is rebound, and loaded is not reset; showAd resets clickReported.
        if (loadCallback == null) {
            loadCallback = new InterstitialLoadCallback();
        }
        // Rebinding per load makes the reused callback answer the caller of the latest loadAd.
        loadCallback.callback = loaderCallback;

        if (showListener == null) {
            showListener = new InterstitialAdListener();
        }

        // GroMore数据加载必须使用activity的context，如果传递的不是activity的context，直接回调错误
        if (context instanceof Activity) {
            // Kept for showAd, which shows on this Activity while it is still alive.
            activityRef = new WeakReference<>((Activity) context);

            // 创建插屏广告管理器
            loader = new InterstitialAdManager((Activity) context, loadCallback);
            String unitId = loader.adSlotId = adInfo.getUnitId();

            // config配置已存在时直接加载，否则先等待config配置回调
            if (GMMediationAdSdk.configLoadSuccess()) {
                LoggerHelper.getInstance()
                        .d("AdInterstitialManager",
                        "load ad \u5f53\u524dconfig\u914d\u7f6e\u5b58\u5728\uff0c\u76f4\u63a5\u52a0\u8f7d\u5e7f\u544a");
                loader.loadAd(unitId);
            } else {
                LoggerHelper.getInstance()
                        .d("AdInterstitialManager",
                        "load ad \u5f53\u524dconfig\u914d\u7f6e\u4e0d\u5b58\u5728\uff0c\u6b63\u5728\u8bf7\u6c42config\u914d\u7f6e....");
                // No load call is made on this path; the config callback is registered here and
                // unregistered again by the show failure and close handlers.
                GMMediationAdSdk.registerConfigCallback(loader.configCallback);
            }

            // onAdLoad marks the request as started on either config path; success or failure
            // comes later through InterstitialLoadCallback.
            if (loadEventListener != null) {
                loadEventListener.onAdLoad(this);
            }
        } else {
            LoggerHelper.getInstance().d("ElnoToInterstitialAd", "loadAd error", adInfo);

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
     * 展示插屏广告
     *
     * @param listener 此广告数据的事件回调监听
     * @param extra    组合公共数据类
     */
    @Override
    public void showAd(IMultiInterstitialAd.IMultiInterstitialAdListener listener, ContextExtra extra) {
        LoggerHelper.getInstance().d("ElnoToInterstitialAd", "showAd", adInfo);

        // Saved before the ready check, so the SDK events of this show carry this extra.
        this.contextExtra = extra;

        // Gap from load to this call; after a failed load onAdLoadedTime holds the failure time.
        extraEventInfo.setInvokeShowTime(System.currentTimeMillis() - onAdLoadedTime);

        // 如果广告加载成功，则展示广告，否则直接回调错误
        if (showListener != null && isAdReady()) {
            // 绑定展示相关回调
            showListener.multiListener = listener;
            // Reset so eventListener gets the first click of this show; no show flag is kept,
            // since onInterstitialShow reports each show.
            showListener.clickReported = false;

            // Attached at show time, so this show's SDK events reach the multiListener just bound.
            loader.interstitialAd.setAdInterstitialListener(showListener);

            // Shows on the load Activity if it is alive, else on ActivityHolder's current context,
            // else reports 10010 to the caller's listener only.
            if (activityRef != null && activityRef.get() != null) {
                loader.interstitialAd.showAd(activityRef.get());
            } else if (ActivityHolder.getInstance().getCurrentContext() != null) {
                loader.interstitialAd.showAd(ActivityHolder.getInstance().getCurrentContext());
                LoggerHelper.getInstance().d("ElnoToInterstitialAd", "showAd start", adInfo);
            } else {
                listener.onShowError(10010, "activity error");
            }
        } else {
            // Not ready covers no load yet, a pending or failed load, or ElnoTo's isReady
            // returning false.
            listener.onShowError(10001, "ad not ready");
            if (eventListener != null) {
                eventListener.onShowError(this, 10001, "ad not ready", extra);
            }
        }

        // Reported after either branch, so every show attempt is counted; contextExtra is the
        // extra just saved.
        if (eventListener != null) {
            eventListener.onAppInvokeShow(this, contextExtra);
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
    public class InterstitialLoadCallback implements GMInterstitialAdLoadCallback {

        /**
         * Outer callback of the latest loadAd; loadAd rebinds it each time.
         */
        public LoadCallback callback;

        /**
         * Set only on success; nothing in this class sets it back to false.
         */
        public boolean loaded = false;

        /**
         * 插屏广告加载成功回调，竞价广告会上报ecpm
         */
        @Override
        public void onInterstitialLoad() {
            LoggerHelper.getInstance().d("ElnoToInterstitialAd", "onInterstitialLoad");
            // Also the base for showAd's invoke time and the show gap.
            onAdLoadedTime = System.currentTimeMillis();
            extraEventInfo.setLoadSuccessTime(onAdLoadedTime - loadStartTime);

            loaded = true;

            // The flag is already true when the outer callbacks run.
            if (callback != null) {
                callback.onLoadSuccess();
            }

            if (eventListener != null) {
                eventListener.onAdLoadSuccess(ElnoToInterstitialAd.this);
            }

            // Decimal text such as "12.5" gives 12; null or text that is no number leaves the
            // price at 10.
            if (adInfo.isBidding()) {
                // 10 is the fallback price; the cast truncates toward zero, so "0.9" gives 0. The
                // NullPointerException catch also covers a null loader or interstitialAd.
                int ecpm = 10;
                try {
                    ecpm = (int) Double.parseDouble(loader.interstitialAd.getPreEcpm());
                } catch (NumberFormatException | NullPointerException e) {
                    LoggerHelper.getInstance().d("ElnoToInterstitialAd", "biddingEcpm error", e);
                    e.printStackTrace();
                }

                LoggerHelper.getInstance().d("ElnoToInterstitialAd", "biddingEcpm", ecpm);
                setPrice(ecpm);
            }
        }

        /**
         * 广告加载失败回调通知信息
         * @param adError 错误信息
         */
        @Override
        public void onInterstitialLoadFail(AdError adError) {
            LoggerHelper.getInstance().d("ElnoToInterstitialAd", "onInterstitialLoadFail", adError);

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
                eventListener.onAdLoadError(ElnoToInterstitialAd.this, adError.code, adError.message);
            }
        }
    }

    /**
     * Forwards ElnoTo interstitial events to the per-show multiListener and to eventListener.
     */
    public class InterstitialAdListener implements GMInterstitialAdListener {
        /**
         * Bound by showAd before each show, together with attaching this listener to the SDK ad.
         */
        public IMultiInterstitialAd.IMultiInterstitialAdListener multiListener;

        // 标记广告是否点击成功过
        public boolean clickReported = false;

        /**
         * 广告的展示回调
         */
        @Override
        public void onInterstitialShow() {
            LoggerHelper.getInstance().d("ElnoToInterstitialAd", "onInterstitialShow");

            // Each call sets the show time and the gap from load and reports onShow to both
            // listeners, with no first-show guard.
            onAdShowTime = System.currentTimeMillis();

            extraEventInfo.setShowTimeGap((onAdShowTime - onAdLoadedTime));

            if (multiListener != null) {
                multiListener.onShow(getAdEventInfo());
            }

            if (eventListener != null) {
                eventListener.onShow(ElnoToInterstitialAd.this, contextExtra);
            }
        }

        /**
         * Records the failure time in onAdShowTime, so a later click or close gap starts from it,
         * then reports the SDK error to both listeners and tears down.
         */
        @Override
        public void onInterstitialShowFail(AdError adError) {
            LoggerHelper.getInstance().d("ElnoToInterstitialAd", "onInterstitialShowFail", adError);

            onAdShowTime = System.currentTimeMillis();
            extraEventInfo.setShowErrorTimeGap((onAdShowTime - onAdLoadedTime));

            if (multiListener != null) {
                multiListener.onShowError(adError.code, adError.message);
            }

            if (eventListener != null) {
                eventListener.onShowError(ElnoToInterstitialAd.this, adError.code, adError.message, contextExtra);
            }

            // Teardown destroys the SDK ad and drops the manager's Activity reference, load
            // callback and config callback registration; loader.interstitialAd itself stays set.
            if (loader != null) {
                GMInterstitialAd interstitialAd = loader.interstitialAd;
                if (interstitialAd != null) {
                    interstitialAd.destroy();
                }
                loader.activityRef = null;
                loader.loadCallback = null;
                GMMediationAdSdk.unregisterConfigCallback(loader.configCallback);
            }
        }

        /**
         * 广告的点击回调
         */
        @Override
        public void onInterstitialAdClick() {
            LoggerHelper.getInstance().d("ElnoToInterstitialAd", "onInterstitialAdClick");

            // Gap from the latest show or show failure to this click.
            extraEventInfo.setClickTimeGap(System.currentTimeMillis() - onAdShowTime);

            if (multiListener != null) {
                multiListener.onShowClick();
            }

            // multiListener gets every click, while eventListener gets only the first click of
            // each show.
            if (!clickReported && eventListener != null) {
                clickReported = true;
                eventListener.onShowClick(ElnoToInterstitialAd.this, contextExtra);
            }
        }

        /**
         * 广告点击跳出应用回调
         */
        @Override
        public void onAdLeftApplication() {
            LoggerHelper.getInstance().d("ElnoToInterstitialAd", "onAdLeftApplication");
        }

        /**
         * 广告展示弹窗时的通知
         */
        @Override
        public void onAdOpened() {
            LoggerHelper.getInstance().d("ElnoToInterstitialAd", "onAdOpened");
        }

        /**
         * 关闭广告之后的回调
         */
        @Override
        public void onInterstitialClosed() {
            LoggerHelper.getInstance().d("ElnoToInterstitialAd", "onInterstitialClosed");

            // Gap from the latest show to the close.
            extraEventInfo.setShowCloseTimeGap(System.currentTimeMillis() - onAdShowTime);

            if (multiListener != null) {
                multiListener.onShowClose();
            }

            if (eventListener != null) {
                eventListener.onShowClose(ElnoToInterstitialAd.this, contextExtra);
            }

            // Same teardown as a failed show, run after both listeners have heard of the close.
            if (loader != null) {
                GMInterstitialAd interstitialAd = loader.interstitialAd;
                if (interstitialAd != null) {
                    interstitialAd.destroy();
                }
                loader.activityRef = null;
                loader.loadCallback = null;
                GMMediationAdSdk.unregisterConfigCallback(loader.configCallback);
            }
        }
    }
}
