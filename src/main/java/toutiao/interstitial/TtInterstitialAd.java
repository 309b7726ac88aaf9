/*
 * Loads one Toutiao interactive express interstitial through TTAdNative and shows it over the
 * Activity passed to loadAd. loadAd runs its body only once per instance. It builds a square
 * AdSlot and hands ExpressLoadListener to the SDK. That listener keeps the first ad, attaches an
 * interaction listener, and notifies the load callbacks and the event listener. showAd calls
 * render; a successful render then calls showInteractionExpressAd with the stored activity. showAd
 * also registers ExpressAdReleaser, which destroys the ad on release. Show, click and close events
 * go to both the show listener and the event listener. loadAd must receive an Activity context,
 * and it must run before showAd.
 */
package toutiao.interstitial;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.meta.android.jerry.protocol.ContextExtra;
import com.meta.android.jerry.protocol.LoadCallback;
import com.meta.android.jerry.protocol.ad.AdEventListener;
import com.meta.android.jerry.protocol.ad.AdInfo;
import com.meta.android.jerry.protocol.ad.IMultiInterstitialAd;
import com.meta.android.jerry.protocol.ad.multiinterstitial.JerryInterstitialAd;
import com.meta.android.sdk.common.log.Logger;
import com.meta.android.sdk.common.log.LoggerHelper;

import ads.manager.listener.InterstitialAdListener;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TtInterstitialAd extends JerryInterstitialAd {
    public static final String TAG = TtInterstitialAd.class.getSimpleName();
    /**
     * Set on the first click, so the event listener gets onShowClick at most once per instance,
     * while the show listener gets every click. No code here resets it.
     */
    public boolean clickReported;

    /**
     * Created once by the first loadAd call. It receives the SDK load result and reaches the outer
     * ad's fields through getOuter.
     */
    public class ExpressLoadListener implements TTAdNative.NativeExpressAdListener {
        /**
         * Stays null until showAd succeeds, so interaction events before then reach only the event
         * listener.
         */
        public IMultiInterstitialAd.IMultiInterstitialAdListener showListener;
        /**
         * Being a set, a callback added twice is stored once. Only the callback from the first
         * loadAd call is ever added.
         */
        public final Set<LoadCallback> loadCallbacks = new HashSet<>();
        /**
         * Becomes true only after a non-empty ad list arrives; isAdReady and showAd both require
         * it.
         */
        public boolean loaded = false;

        @Override
        public void onError(int code, String message) {
            LoggerHelper.getInstance().d(TAG, "onError", code, message);
            // 广告加载失败
            if (loadCallbacks != null && loadCallbacks.size() > 0) {
                // Each callback gets only the message; the numeric code goes to the event listener
                // alone.
                for (LoadCallback loadCallback : loadCallbacks) {
                    loadCallback.onLoadFail(message);
                }
            }
            AdEventListener eventListener = getOuter().eventListener;
            if (eventListener != null) {
                // Elapsed time since loadAd: a load started at 1000 ms that fails at 1450 ms
                // records 450.
                getOuter().extraEventInfo.setLoadFailedTime(System.currentTimeMillis() - getOuter().loadStartTime);
                eventListener.onAdLoadError(getOuter(), code, message);
            }
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
            LoggerHelper.getInstance().d(TAG, "onNtExpressVnLoad");
            // Only the first ad is used, matching the AdSlot count of 1. A null or empty list goes
            // through onError with code 10003.
            if (list != null && list.size() > 0) {
                getOuter().expressAd = list.get(0);
                loaded = true;
                // Attached before the load callbacks fire, so every later show, click, render and
                // close event is handled.
                getOuter().expressAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        LoggerHelper.getInstance().d(TAG, "onClicked", view, type);
                        // Gap from the inherited onAdShowTime to the click; a show at 5000 ms and
                        // a click at 8200 ms give 3200.
                        getOuter().extraEventInfo.setClickTimeGap(System.currentTimeMillis() - getOuter().onAdShowTime);
                        if (showListener != null) {
                            showListener.onShowClick();
                        }
                        if (getOuter().eventListener != null) {
                            if(!getOuter().clickReported) {
                                getOuter().clickReported = true;
                                getOuter().eventListener.onShowClick(getOuter(), getOuter().contextExtra);
                            }
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        LoggerHelper.getInstance().d(TAG, "onShow", view, type);
                        if (showListener != null) {
                            // The show listener receives the ad event info map, while the event
                            // listener receives the context extra from showAd.
                            showListener.onShow(getOuter().getAdEventInfo());
                        }
                        if (getOuter().eventListener != null) {
                            getOuter().eventListener.onShow(getOuter(), getOuter().contextExtra);
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        LoggerHelper.getInstance().d(TAG, "onRenderFail", view, msg, code);

                        if (showListener != null) {
                            showListener.onShowError(code, msg);
                        }
                        if (getOuter().eventListener != null) {
                            getOuter().eventListener.onShowError(getOuter(), code, msg, getOuter().contextExtra);
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        LoggerHelper.getInstance().d(TAG, "onRenderSuccess", view, width, height);
                        // This is where the ad actually appears, over the activity from loadAd. If
                        // loadAd got a non-Activity context, activityRef is null, nothing is shown
                        // and no error is reported.
                        if (getOuter().expressAd != null && getOuter().activityRef != null) {
                            getOuter().expressAd.showInteractionExpressAd(getOuter().activityRef.get());
                        }
                    }

                    @Override
                    public void onAdDismiss() {
                        LoggerHelper.getInstance().d(TAG, "onDismiss");

                        if (showListener != null) {
                            showListener.onShowClose();
                        }
                        if (getOuter().eventListener != null) {
                            getOuter().eventListener.onShowClose(getOuter(), getOuter().contextExtra);
                        }
                    }
                });
                // Load callbacks are notified before the event listener.
                if (loadCallbacks.size() > 0) {
                    for (LoadCallback loadCallback : loadCallbacks) {
                        loadCallback.onLoadSuccess();
                    }
                }
                AdEventListener eventListener = getOuter().eventListener;
                if (eventListener != null) {
                    eventListener.onAdLoadSuccess(getOuter());
                    // onAdLoadSuccess and onAdCached are reported back to back, in that order.
                    eventListener.onAdCached(getOuter());
                }
            } else {
                // An empty result reuses the failure path, so callers see an ordinary load error.
                onError(10003, "ad list empty");
            }
        }

        /**
         * Gives the anonymous interaction listener access to the outer instance's fields.
         */
        final TtInterstitialAd getOuter() {
            return TtInterstitialAd.this;
        }
    }

    public TTAdNative adNative;
    public TTNativeExpressAd expressAd;
    public AdEventListener eventListener;
    public ContextExtra contextExtra;
    public ExpressLoadListener loadListener;
    /**
     * Set only when loadAd receives an Activity. It is weak so the ad does not keep that activity
     * alive.
     */
    public WeakReference<Activity> activityRef;

    public TtInterstitialAd(AdInfo adInfo, TTAdNative adNative) {
        super(adInfo);
        this.adInfo = adInfo;
        this.adNative = adNative;
    }

    @Override
    public boolean isAdReady() {
        // Becomes false again once ExpressAdReleaser destroys the ad and nulls expressAd.
        return loadListener != null && expressAd != null && loadListener.loaded;
    }

    @Override
    public void loadAd(Context context, LoadCallback loadCallback, AdEventListener adEventListener) {
        Logger logger = LoggerHelper.getInstance();
        logger.d(TAG, "loadAd");
        // Updated on every call, even repeat calls that skip the load below, so the load-failure
        // time is measured from the latest call.
        loadStartTime = System.currentTimeMillis();
        // Only the first call loads. Later calls add no callback and replace no listener, so their
        // callbacks are never notified.
        if (loadListener == null) {
            loadListener = new ExpressLoadListener();
            loadListener.loadCallbacks.add(loadCallback);
            eventListener = adEventListener;
            if (context instanceof Activity) {
                activityRef = new WeakReference<>((Activity) context);
            }
            AdSlot.Builder builder = new AdSlot.Builder()
                    // 广告位id
                    .setCodeId(adInfo.getUnitId())
                    .setSupportDeepLink(true)
                    .setAdCount(1);

            // The slot is square and uses the smaller dimension: 600x400 requests 400x400. If
            // either dimension is zero or negative, the slot falls back to 300x300.
            if (adInfo.getWidth() > 0 && adInfo.getHeight() > 0) {
                logger.d(TAG, "loadConfig", adInfo.getWidth(), adInfo.getHeight());
                float size = Math.min(adInfo.getWidth(), adInfo.getHeight());
                builder.setExpressViewAcceptedSize(size, size);
            } else {
                builder.setExpressViewAcceptedSize(300, 300);
                logger.d(TAG, "loadConfig error");
            }
            AdSlot adSlot = builder.build();

            logger.d(TAG, "load id : ", adInfo.getProvider(), adInfo.getUnitId(), "toutiao InterstitialAd");
            // Asynchronous; the outcome arrives through loadListener's onNativeExpressAdLoad or
            // onError.
            adNative.loadInteractionExpressAd(adSlot, loadListener);
            if (eventListener != null) {
                // Fires as soon as the request is issued, before any load result.
                eventListener.onAdLoad(this);
            }
        }
    }

    /**
     * If the ad is not ready, the listener must be an InterstitialAdListener for the error cast to
     * succeed.
     */
    @Override
    public void showAd(IMultiInterstitialAd.IMultiInterstitialAdListener listener, ContextExtra contextExtra) {
        LoggerHelper.getInstance().d(TAG, "showAd", this);
        this.contextExtra = contextExtra;
        if (expressAd != null && loadListener != null && loadListener.loaded) {
            // render() then leads to onRenderSuccess, which shows the ad, or to onRenderFail,
            // which reports a show error. The releaser is registered only if the weak activity and
            // its application are still available.
            loadListener.showListener = listener;
            // 渲染广告
            expressAd.render();
            // 注册
            if (activityRef != null && activityRef.get() != null && activityRef.get().getApplication() != null) {
                // Bound to the activity from loadAd, so the express ad is destroyed when the
                // adapter releases.
                ExpressAdReleaser spotListener = new ExpressAdReleaser(this);
                spotListener.setActivity(activityRef.get());
                activityRef.get().getApplication().registerActivityLifecycleCallbacks(spotListener);
            }
        } else {
            ((InterstitialAdListener) listener).onShowError(10003, "ad video error");
        }
        // Reported whether or not the ad could be shown.
        if (eventListener != null) {
            eventListener.onAppInvokeShow(this, contextExtra);
        }
    }

    @Override
    public boolean needActivityContext() {
        return true;
    }
}
