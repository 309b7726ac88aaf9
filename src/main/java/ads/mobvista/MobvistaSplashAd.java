/*
 * Loads and shows an MBridge splash ad through the JerrySplashAd contract and runs the SDK work on
 * the main thread. loadAd accepts only an Activity. It stores the event listener and a new
 * SplashLoadListener holding the load callback, keeps the Activity weakly, then posts a
 * SplashLoader with this ad to the shared main-thread handler. showAd likewise posts a
 * SplashShower. The two inner listeners record SDK events as timing fields on extraEventInfo and
 * forward them to the load callback, the shared event listener and the multi-splash listener. Load
 * failure, show failure and dismissal each end with destroyHandler, which SplashLifecycleCallbacks
 * also calls on release.
 */
package ads.mobvista;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.mbridge.msdk.out.MBSplashHandler;
import com.mbridge.msdk.out.MBSplashLoadListener;
import com.mbridge.msdk.out.MBSplashShowListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.meta.android.jerry.protocol.ContextExtra;
import com.meta.android.jerry.protocol.LoadCallback;
import com.meta.android.jerry.protocol.ad.AdEventListener;
import com.meta.android.jerry.protocol.ad.AdInfo;
import com.meta.android.jerry.protocol.ad.IMultiSplashAd;
import com.meta.android.jerry.protocol.ad.multisplash.JerrySplashAd;
import com.meta.android.sdk.common.log.LoggerHelper;

import java.lang.ref.WeakReference;

public class MobvistaSplashAd extends JerrySplashAd {
    /**
     * Static, so every splash ad posts to one main-looper handler, and posted loads and shows run
     * in posting order on the UI thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public SplashLoadListener loadListener;
    public SplashShowListener showListener;
    /**
     * Shared by both inner listeners; it is set only in loadAd's Activity branch, so before a
     * valid load the callbacks skip it.
     */
    public AdEventListener eventListener;

    /**
     * destroyHandler resets this to null, and isAdReady treats null as not ready.
     */
    public MBSplashHandler splashHandler;

    /**
     * Weak, so holding this ad does not keep the load Activity alive; in this code it is only
     * logged on release.
     */
    public WeakReference<Activity> activityRef;

    public MobvistaSplashAd(AdInfo adInfo) {
        super(adInfo);
    }

    /**
     * Receives load results; its loadCallback is the one captured by the loadAd call that created
     * it.
     */
    public class SplashLoadListener implements MBSplashLoadListener {
        public LoadCallback loadCallback;

        @Override
        public void onLoadSuccessed(MBridgeIds mBridgeIds, int reqType) {
            LoggerHelper.getInstance()
                .d("MobvistaSplashAd", "on splash loaded",
                    adInfo.getProvider(), adInfo.getUnitId());
            // Load time is the gap from loadStartTime: started at 3,000 ms and loaded at 3,400 ms
            // records 400.
            onAdLoadedTime = System.currentTimeMillis();
            extraEventInfo.setLoadSuccessTime(onAdLoadedTime - loadStartTime);

            if (loadCallback != null) {
                loadCallback.onLoadSuccess();
            }
            if (eventListener != null) {
                eventListener.onAdLoadSuccess(MobvistaSplashAd.this);
            }
        }

        @Override
        public void onLoadFailed(MBridgeIds mBridgeIds, String message, int reqType) {
            LoggerHelper.getInstance()
                .d("MobvistaSplashAd", "onLoadFailed", message, reqType);
            onAdLoadedTime = System.currentTimeMillis();
            extraEventInfo.setLoadFailedTime(onAdLoadedTime - loadStartTime);
            if (loadCallback != null) {
                loadCallback.onLoadFail(message);
            }
            if (eventListener != null) {
                // The SDK's reqType is passed through as the error code.
                eventListener.onAdLoadError(MobvistaSplashAd.this, reqType, message);
            }
            // Destroying the handler after a failed load leaves splashHandler null, so isAdReady
            // returns false afterwards.
            MobvistaSplashAd.destroyHandler(MobvistaSplashAd.this);
        }

        @Override
        public void isSupportZoomOut(MBridgeIds mBridgeIds, boolean support) {

        }
    }

    public class SplashShowListener implements MBSplashShowListener {
        /**
         * Belongs to this show listener instance; it limits the event listener to one click
         * report.
         */
        public boolean clicked = false;
        public IMultiSplashAd.IMultiSplashAdListener multiListener;
        public ContextExtra contextExtra;

        @Override
        public void onShowSuccessed(MBridgeIds mBridgeIds) {
            LoggerHelper.getInstance()
                .d("MobvistaSplashAd", "onShowSuccessed");
            onAdShowTime = System.currentTimeMillis();
            extraEventInfo.setShowTimeGap(onAdShowTime - onAdLoadedTime);


            if (multiListener != null) {
                multiListener.onShow(getAdEventInfo());
            }
            if (eventListener != null) {
                eventListener.onShow(MobvistaSplashAd.this, contextExtra);
            }
        }

        @Override
        public void onShowFailed(MBridgeIds mBridgeIds, String message) {
            LoggerHelper.getInstance()
                .d("MobvistaSplashAd", "onShowFailed", message);
            // The error gap is measured from the load result time.
            extraEventInfo.setShowErrorTimeGap(System.currentTimeMillis() - onAdLoadedTime);

            if (multiListener != null) {
                multiListener.onShowError(0, message);
            }
            if (eventListener != null) {
                eventListener.onAdLoadError(MobvistaSplashAd.this, 0, message);
            }
            // A failed show also tears down the handler, so isAdReady is false afterwards.
            MobvistaSplashAd.destroyHandler(MobvistaSplashAd.this);
        }

        @Override
        public void onAdClicked(MBridgeIds mBridgeIds) {
            LoggerHelper.getInstance()
                .d("MobvistaSplashAd", "onAdClicked");
            extraEventInfo.setClickTimeGap(System.currentTimeMillis() - onAdShowTime);
            if (multiListener != null) {
                multiListener.onShowClick();
            }
            // clicked is set only when an event listener exists, so clicks while eventListener is
            // null do not use up the one-time report.
            if (eventListener != null && !clicked) {
                clicked = true;
                eventListener.onShowClick(MobvistaSplashAd.this, contextExtra);
            }
        }

        @Override
        public void onDismiss(MBridgeIds mBridgeIds, int type) {
            LoggerHelper.getInstance()
                .d("MobvistaSplashAd", "onDismiss", type);
            extraEventInfo.setShowCloseTimeGap(System.currentTimeMillis() - onAdShowTime);
            // Type 2 or 3 reports close followed by complete, type 1 reports skip, and any other
            // value reports nothing beyond the close gap; every path then destroys the handler.
            switch (type) {
                case 2:
                case 3:
                    if (multiListener != null) {
                        multiListener.onShowClose();
                    }
                    if (eventListener != null) {
                        eventListener.onShowClose(MobvistaSplashAd.this, contextExtra);
                        eventListener.onShowComplete(MobvistaSplashAd.this, contextExtra);
                    }
                    break;
                case 1:
                    if (multiListener != null) {
                        multiListener.onShowSkip();
                    }
                    if (eventListener != null) {
                        // 点击 skip 回调
                        eventListener.onShowSkip(MobvistaSplashAd.this, contextExtra);
                    }
                    break;
            }
            MobvistaSplashAd.destroyHandler(MobvistaSplashAd.this);
        }

        @Override
        public void onAdTick(MBridgeIds mBridgeIds, long msLeft) {

        }

        @Override
        public void onZoomOutPlayStart(MBridgeIds mBridgeIds) {

        }

        @Override
        public void onZoomOutPlayFinish(MBridgeIds mBridgeIds) {

        }
    }

    public static void destroyHandler(MobvistaSplashAd splashAd) {
        // Repeat calls are harmless: the null check and reset mean that a dismissal followed by a
        // lifecycle release calls onDestroy only once per handler.
        if (splashAd.splashHandler != null) {
            splashAd.splashHandler.onDestroy();
            splashAd.splashHandler = null;
        }
    }


    /*
     * 开屏加载仅支持 Activity
     * */
    @Override
    public void loadAd(Context context, LoadCallback callback, AdEventListener adEventListener) {
        LoggerHelper.getInstance()
            .d("MobvistaSplashAd", "loadAd", adInfo, context);
        // 记录加载开始时间
        loadStartTime = System.currentTimeMillis();
        if (context instanceof Activity && getAdInfo() != null) {
            eventListener = adEventListener;
            // Each load gets a new load listener bound to this call's callback, while the event
            // listener is kept on the ad itself.
            loadListener = new SplashLoadListener();
            loadListener.loadCallback = callback;
            activityRef =
                new WeakReference<>(((Activity) context));
            try {
                // The try covers only posting; anything thrown later while SplashLoader runs
                // happens on the main thread, outside this catch.
                mainHandler.post(new SplashLoader(this, context, adEventListener));
            } catch (Throwable throwable) {
                LoggerHelper.getInstance()
                    .d("MobvistaSplashAd", "load exception:", throwable.getMessage());
                //开屏广告加载异常，回调给业务层
                if (null != callback) {
                    callback.onLoadFail("param error");
                }
                if (null != adEventListener) {
                    // A posting failure reports code 10008 with the exception message, while the
                    // callback gets the fixed param error text.
                    adEventListener.onAdLoadError(this, 10008,
                        throwable.getMessage());
                }
            }
        } else {
            LoggerHelper.getInstance()
                .d("MobvistaSplashAd", "loadAd",
                    "context is null or is not activity");
            //不满足开屏广告加载条件，回调给业务层
            if (null != callback) {
                callback.onLoadFail("param error");
            }
            if (null != adEventListener) {
                adEventListener.onAdLoadError(this, 10008,
                    "param error");
            }
        }
    }

    @Override
    public void showAd(ViewGroup contentView, IMultiSplashAd.IMultiSplashAdListener multiListener,
                       ContextExtra contextExtra) {
        LoggerHelper.getInstance()
            .d("MobvistaSplashAd", "showAd", this);

        // The invoke gap counts from the last load result: loaded at 2,000 ms and showAd at 2,500
        // ms records 500.
        extraEventInfo.setInvokeShowTime(System.currentTimeMillis() - onAdLoadedTime);

        if (eventListener != null) {
            eventListener.onAppInvokeShow(this, contextExtra);
        }
        // The show parameters go to SplashShower on the main thread; no readiness check is made
        // before posting.
        mainHandler.post(new SplashShower(this, contentView, multiListener, contextExtra));
    }

    @Override
    public boolean needActivityContext() {
        return true;
    }

    @Override
    public boolean isAdReady() {
        // True only while a handler exists and reports ready; after destroyHandler this is false.
        return splashHandler != null && splashHandler.isReady();
    }
}
