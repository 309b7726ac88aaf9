/*
 * Adapts a ByteDance open ad SDK native express banner to the Jerry banner protocol. loadAd builds
 * an AdSlot and issues a single request per instance, and ExpressLoadListener receives the result.
 * showAd stores the container and the protocol listener, then triggers render. The listener wires
 * click, show, render, download and dislike callbacks onto the loaded ad, records timing gaps in
 * extraEventInfo, and forwards events to both the IMultiBannerAdListener and the AdEventListener.
 * A successful render posts BannerViewAttach to the main thread, and the dislike and release paths
 * clear the shared ttAd and container.
 */
package ads.banner.express;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import ads.manager.listener.BannerAdListener2;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.meta.android.jerry.protocol.ContextExtra;
import com.meta.android.jerry.protocol.LoadCallback;
import com.meta.android.jerry.protocol.ad.AdEventListener;
import com.meta.android.jerry.protocol.ad.AdInfo;
import com.meta.android.jerry.protocol.ad.IMultiBannerAd;
import com.meta.android.jerry.protocol.ad.multibanner.JerryBannerAd;
import com.meta.android.sdk.common.log.LoggerHelper;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ExpressBannerAd extends JerryBannerAd {
    public static final String TAG = ExpressBannerAd.class.getSimpleName();

    /**
     * Used only to issue the load request; the caller supplies it at construction.
     */
    public TTAdNative ttAdNative;
    /**
     * The single loaded ad. It is null before load, after an empty result, and after dislike or
     * release destroys it.
     */
    public TTNativeExpressAd ttAd;

    public View adView;

    /**
     * Target view group for the rendered ad. showAd sets it, dislike or release nulls it, and
     * onRenderSuccess checks it before attaching.
     */
    public ViewGroup container;

    /**
     * Carousel refresh interval in seconds. loadAd assigns it from adInfo after issuing the
     * request, and the load callback reads it to set the slide interval.
     */
    public int refreshInterval = 60;

    /**
     * Main-looper handler, so the view attach runs on the UI thread whichever thread
     * onRenderSuccess arrives on.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Latches after the first click, so eventListener.onShowClick is reported once per instance
     * while adListener.onShowClick fires on every click.
     */
    public boolean clicked;
    public AdEventListener eventListener;
    public ContextExtra contextExtra;

    /**
     * Weak, so the banner does not keep the activity alive. It is set from the first Activity
     * context passed to loadAd and is not replaced later.
     */
    public WeakReference<Activity> activityRef;

    public ExpressBannerAd(AdInfo adInfo, TTAdNative ttAdNative) {
        super(adInfo);
        this.ttAdNative = ttAdNative;
    }

    /**
     * An Activity context is wanted because loadAd keeps it for the dislike callback and for
     * lifecycle registration.
     */
    @Override
    public boolean needActivityContext() {
        return true;
    }

    @Override
    public boolean isAdReady() {
        if (ttAd != null) {
            return listener.loaded;
        }
        LoggerHelper.getInstance().d(TAG, "isAdReady", "ttBannerAd or listener null");
        return false;
    }

    @Override
    public void loadAd(Context context, LoadCallback callback, AdEventListener eventListener) {
        LoggerHelper.getInstance().d(TAG, "loadAd");
        // The timestamp is taken on every call, even when the guard below skips the request, so
        // later load gaps are measured from the latest call.
        loadStartTime = System.currentTimeMillis();
        if (activityRef == null) {
            if (context instanceof Activity) {
                activityRef = new WeakReference<>((Activity) context);
            }
        }
        // Loads only once per instance: a repeat call finds listener set, issues no request and
        // does not add its callback, so that callback never hears the result.
        if (listener == null) {
            listener = new ExpressLoadListener();
            listener.loadCallbacks.add(callback);
            this.eventListener = eventListener;
            AdSlot.Builder builder = new AdSlot.Builder()
                    .setCodeId(adInfo.getUnitId())
                    .setSupportDeepLink(true)
                    .setAdCount(1);
            // Both dimensions must be positive to use the configured size; for example, width 320
            // with height 0 falls back to 305 x 50.
            if (adInfo.getWidth() > 0 && adInfo.getHeight() > 0) {
                LoggerHelper.getInstance().d(TAG, "loadConfig", adInfo.getWidth(), adInfo.getHeight());
                builder.setExpressViewAcceptedSize(adInfo.getWidth(), adInfo.getHeight());
            } else {
                builder.setExpressViewAcceptedSize(305, 50);
                LoggerHelper.getInstance().d(TAG, "loadConfig default size 305 * 50");
            }
            AdSlot adSlot = builder.build();
            LoggerHelper.getInstance().d(TAG, "load id : ", adInfo.getProvider(), adInfo.getUnitId(), adInfo.getRefreshInterval(), "toutiao bannerAd");
            // The result arrives later on listener, through onNativeExpressAdLoad or onError.
            ttAdNative.loadBannerExpressAd(adSlot, listener);
            refreshInterval = adInfo.getRefreshInterval();
            // onAdLoad marks only the request start; success or failure is reported later from the
            // listener.
            if (eventListener != null) {
                eventListener.onAdLoad(this);
            }
        }
    }

    @Override
    public void showAd(ViewGroup container, IMultiBannerAd.IMultiBannerAdListener adListener, ContextExtra extra) {
        this.contextExtra = extra;
        this.container = container;
        LoggerHelper.getInstance().d(TAG, "showAd", this.container, ttAd);
        listener.adListener = adListener;
        if (ttAd != null) {
            ttAd.render();
        } else {
            ((BannerAdListener2) adListener).onShowError(10003, "ad video error");
        }
        // Invoke-show time is the gap since the load result arrived. For example, a result at 1000
        // ms and a show at 4500 ms gives 3500.
        extraEventInfo.setInvokeShowTime(System.currentTimeMillis() - onAdLoadedTime);
        if (eventListener != null) {
            eventListener.onAppInvokeShow(this, extra);
        }
    }

    public ExpressLoadListener listener;

    /**
     * Receives the load result and holds the per-load flags, the registered load callbacks and the
     * protocol listener that showAd hands in.
     */
    public class ExpressLoadListener implements TTAdNative.NativeExpressAdListener{

        public boolean loaded = false;
        public boolean shown = false;
        /**
         * A set, so one callback instance is not notified twice; only the callback from loadAd's
         * first call is ever added.
         */
        public Set<LoadCallback> loadCallbacks = new HashSet<>();

        public IMultiBannerAd.IMultiBannerAdListener adListener;

        @Override
        public void onError(int code, String message) {
            LoggerHelper.getInstance().d(TAG, "onError" , code, message);
            // A failure also stamps onAdLoadedTime, so the fail gap is measured the same way as
            // the success gap.
            onAdLoadedTime = System.currentTimeMillis();
            extraEventInfo.setLoadFailedTime(onAdLoadedTime - loadStartTime);
            if (loadCallbacks.size() > 0) {
                for (LoadCallback loadCallback : loadCallbacks) {
                    loadCallback.onLoadFail(message);
                }
            }
            if (eventListener != null) {
                eventListener.onAdLoadError(ExpressBannerAd.this, code, message);
            }
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
            LoggerHelper.getInstance().d(TAG, "onNtExpressVnLoad");
            // Only the first ad is used, since the slot asks for a count of one. A null or empty
            // list fires no callback, so load callbacks hear neither success nor failure.
            if( ads != null && ads.size() != 0){
                ttAd = ads.get(0);
                LoggerHelper.getInstance().d(TAG, "onNtExpressVnLoad", ttAd);
                onAdLoadedTime = System.currentTimeMillis();
                extraEventInfo.setLoadSuccessTime(onAdLoadedTime - loadStartTime);
                if (ttAd != null) {
                    // Converts seconds to milliseconds: a refreshInterval of 60 sets 60000.
                    ttAd.setSlideIntervalTime(refreshInterval * 1000);
                    ttAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            LoggerHelper.getInstance().d(TAG, "onClicked");
                            extraEventInfo.setClickTimeGap(System.currentTimeMillis() - onAdShowTime);
                            if (adListener != null) {
                                adListener.onShowClick();
                            }
                            if (eventListener != null && !clicked) {
                                clicked = true;
                                eventListener.onShowClick(ExpressBannerAd.this, contextExtra);
                            }
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            LoggerHelper.getInstance().d(TAG, "onShow");
                            // Keeps the previous show time so that refreshed shows can measure the
                            // gap between consecutive shows.
                            long lastShowTime = onAdShowTime;
                            onAdShowTime = System.currentTimeMillis();
                            // The first show records the gap from load and fires onShow once;
                            // later calls record the gap from the previous show. Both cases then
                            // fire the refresh-show events, so the first show also counts as a
                            // refresh show.
                            if (!shown) {
                                getBanner().extraEventInfo.setShowTimeGap(onAdShowTime - onAdLoadedTime);
                                shown = true;
                                if (adListener != null) {
                                    adListener.onShow(getBanner().getAdEventInfo());
                                }
                                LoggerHelper.getInstance().d(TAG, "onShow");
                                if (eventListener != null) {
                                    eventListener.onShow(ExpressBannerAd.this, contextExtra);
                                }

                            } else {
                                getBanner().extraEventInfo.setShowTimeGap(onAdShowTime - lastShowTime);
                            }
                            if (adListener != null) {
                                adListener.onRefreshShow(getBanner().getAdEventInfo());
                            }
                            if (eventListener != null) {
                                eventListener.onBannerRefreshShow(ExpressBannerAd.this, contextExtra);
                            }

                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            LoggerHelper.getInstance().d(TAG, "onRenderFail", msg, code);
                            if (adListener != null) {
                                adListener.onShowError(code, msg);
                            }
                            if (eventListener != null) {
                                eventListener.onShowError(ExpressBannerAd.this, code, msg, contextExtra);
                            }
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            adView = view;
                            LoggerHelper.getInstance().d(TAG, "onRenderSuccess", adView, width, height);
                            ExpressBannerAd banner = getBanner();
                            // A missing container (showAd not yet called, or cleared by dislike or
                            // release) or a null view leaves nothing to attach. This is reported
                            // as error 10003 to adListener only; eventListener hears nothing.
                            if (banner.container == null || view == null) {
                                if (adListener != null) {
                                    adListener.onShowError(10003, "ad video error");
                                }
                            } else {
                                // Attaching is deferred to the main thread through
                                // BannerViewAttach, which also registers cleanup with the
                                // activity.
                                handler.post(new BannerViewAttach(ExpressLoadListener.this, view));
                            }

                        }
                    });

                    // Download progress is only logged; nothing is forwarded to either listener.
                    ttAd.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {
                            LoggerHelper.getInstance().d(TAG, "onIdle");
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            LoggerHelper.getInstance().d(TAG, "onDownloadActive", totalBytes, currBytes, fileName, appName);
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            LoggerHelper.getInstance().d(TAG, "onDownloadPaused", totalBytes, currBytes, fileName, appName);
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            LoggerHelper.getInstance().d(TAG, "onDownloadFailed", totalBytes, currBytes, fileName, appName);
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            LoggerHelper.getInstance().d(TAG, "onInstalled", fileName, appName);
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            LoggerHelper.getInstance().d(TAG, "onDownloadFinished", totalBytes, fileName, appName);
                        }
                    });

                    // The dislike callback is registered only while an activity is still
                    // reachable; otherwise the ad gets no dislike handling here.
                    if (activityRef!= null && activityRef.get() != null) {
                        ttAd.setDislikeCallback(activityRef.get(), new TTAdDislike.DislikeInteractionCallback() {
                            @Override
                            public void onShow() {
                                LoggerHelper.getInstance().d(TAG, "Dislike onShow");
                            }

                            @Override
                            public void onSelected(int position, String value, boolean enforce) {
                                LoggerHelper.getInstance().d(TAG, "onSelected", position, value);
                                // The close gap is measured from the latest show, which includes
                                // carousel refreshes.
                                extraEventInfo.setShowCloseTimeGap(System.currentTimeMillis() - onAdShowTime);
                                if (adListener != null) {
                                    adListener.onShowClose();
                                }
                                // Destroying and clearing ttAd makes isAdReady return false and
                                // makes a later showAd report an error. Dropping container leaves
                                // a later render with nowhere to attach.
                                if (ttAd != null) {
                                    ttAd.destroy();
                                    ttAd = null;
                                }
                                container = null;
                                if (eventListener != null) {
                                    eventListener.onShowClose(ExpressBannerAd.this, contextExtra);
                                }

                            }

                            @Override
                            public void onCancel() {
                                LoggerHelper.getInstance().d(TAG, "onCancel");
                            }
                        });
                    }

                    // loaded is set only after all callbacks are wired, so isAdReady cannot report
                    // an ad whose listeners are not yet attached.
                    loaded = true;
                    if (loadCallbacks.size() > 0) {
                        for (LoadCallback loadCallback : loadCallbacks) {
                            loadCallback.onLoadSuccess();
                        }
                    }
                    if (eventListener != null) {
                        eventListener.onAdLoadSuccess(ExpressBannerAd.this);
                    }
                }
            }
        }

        /**
         * Gives the posted runnable and the show callbacks access to the enclosing banner
         * instance.
         */
        final ExpressBannerAd getBanner () {
            return ExpressBannerAd.this;
        }
    }


}
